/*
 * A builder gathers the context, url and two optional listeners. execute wraps the listeners for
 * Volley and adds a GET StringRequest to the queue that ApiRequest5.queue(context) returns.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A GET request of a bidding / tracking url: the response text goes to onSuccess, a failure to onError. */
public class TrackingRequest {

    private final Context context;
    private final String url;
    private final ApiRequest5.SuccessListener onSuccess;
    private final ApiRequest5.ErrorListener onError;

    /**
     * Copies the builder's values once, so later changes to the builder do not reach a request
     * that is already built.
     */
    private TrackingRequest(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.onSuccess = builder.onSuccess;
        this.onError = builder.onError;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private ApiRequest5.SuccessListener onSuccess;
        private ApiRequest5.ErrorListener onError;

        /**
         * Package-private; callers outside the package go through newBuilder.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setOnSuccess(ApiRequest5.SuccessListener listener) {
            this.onSuccess = listener;
            return this;
        }

        public Builder setOnError(ApiRequest5.ErrorListener listener) {
            this.onError = listener;
            return this;
        }

        public TrackingRequest build() {
            return new TrackingRequest(this);
        }
    }

    /**
     * Each call adds a new request to the queue, so calling it twice sends two GETs. The results
     * arrive later through the listeners.
     */
    public void execute() {
        // A null onSuccess or onError just ignores that outcome, so leaving out either listener is
        // allowed.
        Response.Listener<String> success = response -> {
            if (onSuccess != null) {
                onSuccess.onResponse(response);
            }
        };
        Response.ErrorListener failure = error -> {
            if (onError != null) {
                onError.onError(error);
            }
        };
        // The url is passed as given, with no check for null or emptiness. Volley decides what
        // happens with a bad url.
        ApiRequest5.queue(context).add(new StringRequest(com.android.volley.Request.Method.GET, url, success, failure));
    }
}
