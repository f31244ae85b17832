package unnamed;

/** Hears the result of a payment: success, or an error code and message. */
public interface PayCallback2 {

    void onSuccess();

    void onError(int code, String message);

    /** Success with the payment's token. */
    default void onSuccess(String token) {
        onSuccess();
    }

    default void onFailure(int code, String message) {
        onError(code, message);
    }

    default void onFailure(String message) {
        onError(-1, message);
    }
}
