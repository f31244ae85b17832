package unnamed;

import com.android.volley.Response;

/** The request callbacks of the ad core's network calls: Volley's response and error listeners. */
public class RequestCallbacks {

    /** Hears a parsed response. */
    public interface ResponseListener<T> extends Response.Listener<T> {
    }

    /** Hears a request failure. */
    public interface ErrorListener extends Response.ErrorListener {
    }

    /** Hears a response whose type the caller casts itself. */
    @SuppressWarnings("rawtypes")
    public interface ResponseSuccessListener extends Response.Listener {
    }

    /** Hears the failure of a request built with a ResponseSuccessListener. */
    public interface ResponseErrorListener extends ErrorListener {
    }

    /** Hears a parsed response of a JSON API call. */
    public interface SuccessCallback<T> extends ResponseListener<T> {
    }

    /** Hears the failure of a JSON API call. */
    public interface ErrorCallback extends ErrorListener {
    }
}
