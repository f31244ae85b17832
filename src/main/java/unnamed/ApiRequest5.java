/*
 * Builds a one-shot GET request for a URL and sends it on a queue that all instances share. The
 * response text or the Volley error goes to whichever listener was set. The builder only fills
 * fields; nothing is sent until send() or execute() is called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/** A plain GET request of a tracking / bid-notice url: the response text goes to the success listener. */
public class ApiRequest5 {

    /**
     * Created by queue() on first use and then kept for the life of the process; access is guarded
     * by the class lock.
     */
    private static RequestQueue sharedQueue;

    /** The request queue of the ad core's small requests. */
    static synchronized RequestQueue queue(Context context) {
        if (sharedQueue == null) {
            // Built from the application context, so the caller's own context is never handed to
            // the shared queue.
            sharedQueue = VolleyManager.createRequestQueue(context.getApplicationContext(), 2);
        }
        return sharedQueue;
    }

    /** Hears the response text. */
    public interface SuccessListener {
        void onResponse(String response);
    }

    /** Hears the failure. */
    public interface ErrorListener {
        void onError(VolleyError error);
    }

    private final Context context;
    private final String url;
    private final SuccessListener successListener;
    private final ErrorListener errorListener;

    private ApiRequest5(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private SuccessListener successListener;
        private ErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder successListener(SuccessListener listener) {
            this.successListener = listener;
            return this;
        }

        public Builder errorListener(ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * These set* methods are aliases of url, successListener and errorListener, and the last
         * call for a field wins: url("a") followed by setBody("b") sends to b.
         */
        public Builder setRequestUrl(String url) {
            return url(url);
        }

        public Builder setResponseListener(SuccessListener listener) {
            return successListener(listener);
        }

        public Builder setErrorListener(ErrorListener listener) {
            return errorListener(listener);
        }

        /** The request's address (BidLoader's win / loss notices send their URL as the "body"). */
        public Builder setBody(String url) {
            return url(url);
        }

        public Builder setSuccessListener(SuccessListener listener) {
            return successListener(listener);
        }

        /**
         * Takes the builder's current values, so later setter calls on the same builder do not
         * change a request already built.
         */
        public ApiRequest5 build() {
            return new ApiRequest5(this);
        }
    }

    /** Sends the request. */
    public void send() {
        // Both listeners are optional; when one is null, that outcome is simply dropped.
        Response.Listener<String> onSuccess = response -> {
            if (successListener != null) {
                successListener.onResponse(response);
            }
        };
        Response.ErrorListener onError = error -> {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        };
        // Each call adds a new StringRequest, so calling send twice requests the URL twice.
        queue(context).add(new StringRequest(com.android.volley.Request.Method.GET, url, onSuccess, onError));
    }

    public void execute() {
        send();
    }
}
