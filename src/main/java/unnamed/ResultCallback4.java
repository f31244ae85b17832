package unnamed;

/** Hears whether an operation succeeded, with its result text. */
public interface ResultCallback4 {
    void onResult(boolean success, String result);
}
