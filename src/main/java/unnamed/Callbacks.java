package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The response and error listeners of the app's Volley requests (Volley's Response.Listener and
 * Response.ErrorListener); onSuccess / onError are other names for onResponse / onErrorResponse.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /** Hears a parsed response. */
    public interface ResponseListener<T> extends Listener<T> {
        default void onSuccess(T response) {
            onResponse(response);
        }
    }

    /** Volley's response listener. */
    public interface Listener<T> extends Response.Listener<T> {
    }

    /** Hears a request failure. */
    public interface ErrorListener extends Response.ErrorListener {
        default void onError(VolleyError error) {
            onErrorResponse(error);
        }

        default void onFail(VolleyError error) {
            onErrorResponse(error);
        }
    }

    /** Hears the parsed response of a JSON API call. */
    public interface SuccessCallback<T> extends ResponseListener<T> {
    }

    /** Hears the failure of a JSON API call. */
    public interface ErrorCallback extends ErrorListener {
    }

    /** Hears a response whose type the caller casts itself. */
    @SuppressWarnings("rawtypes")
    public interface ResponseSuccessListener extends ResponseListener {
    }

    /** Hears the failure of a request built with a ResponseSuccessListener. */
    public interface ResponseErrorListener extends ErrorListener {
    }
}
