package unnamed;

/** Hears the result of binding an account: success, and the error message when it failed. */
public interface BindCallback {
    void onResult(boolean success, String message);
}
