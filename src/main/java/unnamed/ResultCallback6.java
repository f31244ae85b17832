package unnamed;

/** Hears the result of a request: success with a value, or an error / failure message. */
public interface ResultCallback6<T> {
    void onSuccess(T result);

    void onError(String message);

    default void onFailure(String message) {
        onError(message);
    }
}
