package unnamed;

/**
 * A result callback that takes the value as a plain object (the caller casts it) and hears every failure,
 * whichever name the sender reports it under (onError / onFailed / onFailure), in {@link #onFailure} and
 * from there in {@link #handleFailure}.
 */
@SuppressWarnings("rawtypes")
public interface Callback2 extends ResultCallback6 {

    @Override
    default void onError(String message) {
        onFailure(message);
    }

    @Override
    default void onFailed(String message) {
        onFailure(message);
    }

    @Override
    default void onFailure(String message) {
        handleFailure(message);
    }

    default void handleFailure(String message) {
    }
}
