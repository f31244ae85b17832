package unnamed;

/**
 * Internal utility for dispatching callbacks safely to the main thread.
 * Ensures that all result notifications happen on the UI thread.
 */
public class CallbackDispatcher {

    /**
     * Notify success callback on the main thread.
     *
     * @param callback the callback holder, can be null
     * @param value    the success value to deliver
     * @param <T>      value type
     */
    public static <T> void notifySuccess(ResultCallback6<T> callback, T value) {
        if (callback != null) {
            ThreadUtils2.runOnMain(() -> {
                callback.onSuccess(value);
            });
        }
    }

    /**
     * Notify error callback on the main thread.
     *
     * @param callback the callback holder, can be null
     * @param message  the error message
     */
    public static void notifyError(ResultCallback6 callback, String message) {
        if (callback != null) {
            ThreadUtils2.runOnMain(() -> {
                callback.onError(message);
            });
        }
    }
}
