package unnamed;

import com.android.volley.VolleyError;

/**
 * The callbacks of the app's JSON API calls: one method each (onSuccess / onError), so that callers
 * write them as lambdas. They are Volley listeners too ({@link Callbacks}), so they go straight to
 * the request classes.
 */
public final class ResponseCallbacks {

    private ResponseCallbacks() {
    }

    /** Hears the parsed response of a call. */
    public interface SuccessCallback<T> extends Callbacks.ResponseListener<T> {
        @Override
        void onSuccess(T response);

        @Override
        default void onResponse(T response) {
            onSuccess(response);
        }
    }

    /** Hears the failure of a call. */
    public interface ErrorCallback extends Callbacks.ErrorListener {
        @Override
        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }
}
