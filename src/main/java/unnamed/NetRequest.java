/*
 * Sends a Volley JsonObjectRequest configured through a fluent builder. Callers get a
 * RequestBuilder2 from requestBuilder or create, set url, body, method, retry policy and listeners
 * under any of several alias names, then build a NetRequest and call request, send or execute. The
 * built request reads the builder's fields when it sends, so the builder holds all settings. After
 * prepare, build sends the request itself, and no separate request call is needed.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON request of the ad core's report / config calls: a JSON body, a JSON answer. */
public class NetRequest {

    /**
     * The builder is kept by reference, not copied. Setter calls made on the builder after build
     * still change what request sends.
     */
    private final RequestBuilder2 builder;

    private NetRequest(RequestBuilder2 builder) {
        this.builder = builder;
    }

    /**
     * Passes a null queue, so request falls back to the queue that ApiRequest5 returns for this
     * context.
     */
    public static RequestBuilder2 requestBuilder(Context context) {
        return RequestBuilder2.create(context, null);
    }

    /** Sends the request. */
    public void request() {
        // If no body was set, params goes to Volley as null. The method is POST unless method or
        // setMethod changed it.
        JsonObjectRequest request = new JsonObjectRequest(builder.method, builder.url, builder.params,
                response -> {
                    if (builder.successListener != null) {
                        builder.successListener.onResponse(response);
                    }
                },
                error -> {
                    if (builder.errorListener != null) {
                        builder.errorListener.onErrorResponse(error);
                    }
                });
        // Without an explicit policy, Volley's DefaultRetryPolicy applies, with its default
        // timeout and retry count.
        request.setRetryPolicy(builder.retryPolicy != null ? builder.retryPolicy : new DefaultRetryPolicy());
        // A queue passed to create is used first; otherwise the queue ApiRequest5 gives for the
        // builder's context is used.
        RequestQueue queue = builder.queue != null ? builder.queue : ApiRequest5.queue(builder.context);
        queue.add(request);
    }

    /**
     * Alias of request; execute below is another.
     */
    public void send() {
        request();
    }

    public void execute() {
        request();
    }

    /** Builds a NetRequest (both naming styles of the callers: url / setUrl, json / setParams...). */
    public static class RequestBuilder2 {
        private final Context context;
        private final RequestQueue queue;
        private String url;
        private JSONObject params;
        /**
         * The value is one of Volley's Request.Method constants, POST by default.
         */
        private int method = com.android.volley.Request.Method.POST;
        private com.android.volley.RetryPolicy retryPolicy;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        /** set by prepare(): build() sends the request */
        private boolean sendAtBuild;

        /**
         * Private: instances come only from create, which requestBuilder also calls.
         */
        private RequestBuilder2(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        public static RequestBuilder2 create(Context context, RequestQueue queue) {
            return new RequestBuilder2(context, queue);
        }

        public RequestBuilder2 url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            return url(url);
        }

        public RequestBuilder2 json(JSONObject params) {
            this.params = params;
            return this;
        }

        public RequestBuilder2 setParams(JSONObject params) {
            return json(params);
        }

        public RequestBuilder2 method(int method) {
            this.method = method;
            return this;
        }

        public RequestBuilder2 setMethod(int method) {
            return method(method);
        }

        public RequestBuilder2 setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * Callers must pass a Listener that accepts a JSONObject, since that is what the request
         * delivers. The raw type only silences the generic check.
         */
        @SuppressWarnings("unchecked")
        public RequestBuilder2 success(Response.Listener listener) {
            this.successListener = listener;
            return this;
        }

        public RequestBuilder2 setSuccessListener(Response.Listener listener) {
            return success(listener);
        }

        public RequestBuilder2 fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public RequestBuilder2 setErrorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        /**
         * Each build makes a new NetRequest over this same builder, so two builds send identical
         * settings.
         */
        public NetRequest build() {
            NetRequest built = new NetRequest(this);
            // Only prepare sets this flag. Without it, the caller must call request, send or
            // execute.
            if (sendAtBuild) {
                built.request();
            }
            return built;
        }

        // the other names callers give the body and listener setters
        public RequestBuilder2 params(JSONObject params) {
            return json(params);
        }

        public RequestBuilder2 setJsonBody(JSONObject params) {
            return json(params);
        }

        public RequestBuilder2 jsonBody(JSONObject params) {
            return json(params);
        }

        public RequestBuilder2 setBody(JSONObject params) {
            return json(params);
        }

        public RequestBuilder2 requestData(JSONObject params) {
            return json(params);
        }

        public RequestBuilder2 setRequestData(JSONObject params) {
            return json(params);
        }

        /** An array body goes out wrapped in an object, as the app's other requests send arrays. */
        public RequestBuilder2 setJsonArrayBody(JSONArray array) {
            // JsonObjectRequest takes an object body, so the helper's wrapper object becomes
            // params and replaces any body set before.
            return json(DeviceInfoHelper.wrapArrayInObject(array));
        }

        public RequestBuilder2 successListener(Response.Listener listener) {
            return success(listener);
        }

        public RequestBuilder2 onSuccess(Response.Listener listener) {
            return success(listener);
        }

        public RequestBuilder2 listener(Response.Listener listener) {
            return success(listener);
        }

        public RequestBuilder2 setResponseListener(Response.Listener listener) {
            return success(listener);
        }

        public RequestBuilder2 errorListener(Response.ErrorListener listener) {
            return fail(listener);
        }

        public RequestBuilder2 onError(Response.ErrorListener listener) {
            return fail(listener);
        }

        /** The request is a JSON request already. */
        public RequestBuilder2 asJsonRequest() {
            // Returns the builder unchanged, since NetRequest only ever makes JsonObjectRequests.
            return this;
        }

        /** After prepare() the request is made at build() (EventReporter5 ends its chains with prepare().build()). */
        public RequestBuilder2 prepare() {
            // This only sets the flag, and nothing is sent until build. The flag is never cleared,
            // so every later build on this builder also sends.
            sendAtBuild = true;
            return this;
        }

        /** The options set so far stand as they are (JsonModelRequests calls it before build()). */
        public RequestBuilder2 applyOption() {
            // Returns the builder unchanged.
            return this;
        }
    }
}
