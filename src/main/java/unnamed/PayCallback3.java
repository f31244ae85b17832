package unnamed;

/** Hears the result of a WeChat payment: success, or the failed status code and message. */
public interface PayCallback3 {

    void onSuccess();

    void onError(int code, String message);

    /** A payment that did not succeed, with WeChat's status code. */
    default void onResult(int code, String message) {
        onError(code, message);
    }
}
