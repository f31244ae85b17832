package unnamed;

/**
 * Hears the result of a request: success with a value, or an error / failure message. Callers name the
 * callbacks differently (onSuccess / onResult, onError / onFailed / onBidError / onFailure); each name hands
 * on to the next, so a listener overrides the one it uses.
 */
public interface ResultCallback6<T> {

    default void onSuccess(T result) {
        onResult(result);
    }

    default void onResult(T result) {
    }

    default void onError(String message) {
        onFailed(message);
    }

    default void onFailed(String message) {
        onBidError(message);
    }

    default void onBidError(String message) {
    }

    default void onFailure(String message) {
        onError(message);
    }
}
