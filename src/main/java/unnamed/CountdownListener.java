package unnamed;

/** Hears the token fetch: the token, or "" when none came in time. */
public interface CountdownListener {
    void onResult(String token);
}
