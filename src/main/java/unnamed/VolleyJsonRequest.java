/*
 * Builds and sends a Volley request with a JSON body on top of ApiRequester, using a nested
 * Builder that collects the settings and two extra JSON listeners. Builder.build passes itself to
 * the constructor, which hands the wrapped ApiRequester.Builder to the superclass and installs an
 * inherited successListener that passes results to both stored listeners. createRequest makes a
 * CompressedJsonRequest whose success and error callbacks go through handleSuccess and
 * handleError, which write verbose logs and then call the inherited successListener or
 * errorListener. buildParams caches the params it builds in lastResponse, and the secondary
 * listener later receives that cached object, so it gets null if buildParams never ran on this
 * instance.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every accessor, setter and callback here wraps its work in the same timing check: it measures
 * elapsed milliseconds and prints only when they exceed a fixed threshold, and that branch never
 * changes a returned value or stored field.
 */
public final class VolleyJsonRequest extends ApiRequester {

    /**
     * Comes from Builder.errorListener; although typed as a ResponseListener, it is called only on
     * success, and it receives lastResponse rather than the server reply.
     */
    private final Callbacks.ResponseListener<JSONObject> secondaryListener;
    /**
     * Receives the server's JSONObject on success, always after the secondary listener has run.
     */
    private final Callbacks.ResponseListener<JSONObject> responseListener;
    /**
     * Written only by buildParams, so it holds the params object built locally, not data read from
     * the network.
     */
    private JSONObject lastResponse;

    /**
     * Reached through Builder.build; null listeners are accepted because the success callback
     * checks each one before calling it.
     */
    public VolleyJsonRequest(Builder builder) {
        super(Builder.getParams(builder));
        this.responseListener = Builder.getResponseListener(builder);
        this.secondaryListener = Builder.getErrorListener(builder);

        // Passes the built params to the secondary listener, then the response to the main listener
        this.successListener = new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                long currentTimeMillis = System.currentTimeMillis();
                if (getSecondaryListener(VolleyJsonRequest.this) != null) {
                    getSecondaryListener(VolleyJsonRequest.this).onResponse(getLastResponse(VolleyJsonRequest.this));
                }
                if (getResponseListener(VolleyJsonRequest.this) != null) {
                    getResponseListener(VolleyJsonRequest.this).onResponse(jsonObject);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359561L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    /**
     * Static accessor used by the success callback; it returns the raw type, so callers get an
     * unchecked ResponseListener.
     */
    public static Callbacks.ResponseListener getSecondaryListener(VolleyJsonRequest volleyJsonRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ResponseListener<JSONObject> listener = volleyJsonRequest.secondaryListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Success path for the request tagged by str. It logs a fixed block of verbose lines with the
     * method, URL, params (empty text when params is null), tag and reply (empty text when the
     * reply is null), then forwards the reply unchanged to successListener.
     */
    private void handleSuccess(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        String paramsTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb6 = new StringBuilder();
        sb6.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = this.params;
        sb6.append(params != null ? params.toString() : "");
        AppLog.logVerbose(paramsTag, sb6.toString());
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (jSONObject != null ? jSONObject.toString() : ""));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Copies the inherited field into a local so the null check and the call use the same
        // reference; if it is null, the reply is logged and goes no further.
        Callbacks.ResponseListener<JSONObject> responseListener = this.successListener;
        if (responseListener != null) {
            responseListener.onResponse(jSONObject);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until buildParams has run on this instance; after several calls it returns the
     * most recent result.
     */
    public static JSONObject getLastResponse(VolleyJsonRequest volleyJsonRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject lastResponse = volleyJsonRequest.lastResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastResponse;
    }

    /**
     * Static accessor for the main listener used by the success callback, returned as a raw type.
     */
    public static Callbacks.ResponseListener getResponseListener(VolleyJsonRequest volleyJsonRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ResponseListener<JSONObject> listener = volleyJsonRequest.responseListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Error counterpart of handleSuccess: it writes the same log block but with the error message
     * (empty text when volleyError is null) and then forwards the original VolleyError to the
     * inherited errorListener. Neither of the two JSON listeners stored in this class is called on
     * this path.
     */
    private void handleError(String codeTag, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        String paramsTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb6 = new StringBuilder();
        sb6.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = this.params;
        sb6.append(params != null ? params.toString() : "");
        AppLog.logVerbose(paramsTag, sb6.toString());
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + codeTag);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (volleyError != null ? volleyError.getMessage() : ""));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Copied into a local for the same reason as in handleSuccess; a null listener means the
        // error is only logged.
        Callbacks.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onError(volleyError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to ApiRequester and caches the result before returning it, so whatever the
     * superclass builds is also what the secondary listener gets when a reply arrives. A later
     * call overwrites the cache.
     */
    @Override
    public JSONObject buildParams() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject buildParams = super.buildParams();
        this.lastResponse = buildParams;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildParams;
    }

    /**
     * Builds one Volley request per call. The jSONObject argument is the body handed to
     * CompressedJsonRequest, and codeTag is captured by both lambdas, so the logs written when the
     * reply or error arrives carry the same tag as the log written here.
     */
    @Override
    public Request<?> createRequest(String codeTag, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The inherited retries value is passed to CompressedJsonRequest as its own argument,
        // separate from the Volley RetryPolicy set just below.
        Request<JSONObject> jsonRequest = new CompressedJsonRequest(this.method, this.url, jSONObject, codeTag,
                jsonObject -> handleSuccess(codeTag, jsonObject),
                volleyError -> handleError(codeTag, volleyError), this.retries);
        // A retry policy set through the builder takes precedence; only a null one leads to the
        // default branch.
        RetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            jsonRequest.setRetryPolicy(retryPolicy);
        } else {
            // Volley's DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count
            // and a backoff multiplier: here 30000, 0 and 1.0, so the request is attempted once
            // and fails after about 30 seconds with no reply.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        // Logs jsonArray when it is non-null and params otherwise; this choice affects only the
        // log line, not the body passed to the request above.
        if (this.jsonArray != null) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.jsonArray.toString());
        } else {
            String paramsTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder sb6 = new StringBuilder();
            sb6.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject params = this.params;
            sb6.append(params != null ? params.toString() : "");
            AppLog.logVerbose(paramsTag, sb6.toString());
        }
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + codeTag);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonRequest;
    }

    /**
     * Fluent builder: each setter returns this so calls can be chained. Several setters forward to
     * a differently named method on the wrapped builder: setMethod calls setRetries, setTimeout
     * calls setMethod, setHeaders calls setErrorListener and setTag calls setUrl.
     */
    public static class Builder {

        /**
         * Created once per Builder from the Context, and handed to the superclass constructor
         * through getParams when build runs.
         */
        private final ApiRequester.Builder params;
        private Callbacks.ResponseListener<JSONObject> responseListener;
        private Callbacks.ResponseListener<JSONObject> errorListener;

        /**
         * The Context is used only to create the wrapped ApiRequester.Builder.
         */
        public Builder(Context context) {
            this.params = ApiRequester.createBuilder(context);
        }

        /**
         * Returns what setErrorListener stored; the constructor keeps it as the secondary
         * listener, which runs on success.
         */
        public static Callbacks.ResponseListener getErrorListener(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Callbacks.ResponseListener<JSONObject> listener = builder.errorListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        /**
         * Returns what setResponseListener stored; the constructor keeps it as the main success
         * listener.
         */
        public static Callbacks.ResponseListener getResponseListener(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Callbacks.ResponseListener<JSONObject> listener = builder.responseListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        /**
         * Gives the constructor the wrapped builder that the superclass is initialised from.
         */
        public static ApiRequester.Builder getParams(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            ApiRequester.Builder params = builder.params;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }

        /**
         * Each call constructs a new request from the builder's current state, so the same builder
         * can produce several requests.
         */
        public VolleyJsonRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            VolleyJsonRequest request = new VolleyJsonRequest(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Sets the listener that receives the server reply on success; passing null is allowed and
         * simply skips that call.
         */
        public Builder setResponseListener(Callbacks.ResponseListener<JSONObject> responseListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.responseListener = responseListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the object body to the wrapped builder through setParams.
         */
        public Builder setBody(JSONObject jsonObject) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setParams(jsonObject);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the int to the wrapped builder's setRetries, not to any method setting.
         */
        public Builder setMethod(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setRetries(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores a ResponseListener that runs on success with the cached params; it is not tied to
         * the error path, which uses setHeaders instead.
         */
        public Builder setErrorListener(Callbacks.ResponseListener<JSONObject> responseListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.errorListener = responseListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the int to the wrapped builder's setMethod, not to a timeout; the timeout comes
         * only from setRetryPolicy or the 30000 ms default in createRequest.
         */
        public Builder setTimeout(int timeout) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setMethod(timeout);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the policy to the wrapped builder; createRequest uses the inherited retryPolicy
         * when it is non-null and otherwise the single-attempt default.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards an array body to the wrapped builder; createRequest logs jsonArray in place of
         * params when it is non-null.
         */
        public Builder setArrayBody(JSONArray jSONArray) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setJsonArray(jSONArray);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the ErrorListener to the wrapped builder; handleError calls the inherited
         * errorListener with the VolleyError.
         */
        public Builder setHeaders(Callbacks.ErrorListener errorListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the string to the wrapped builder's setUrl, not to a tag; createRequest's
         * codeTag argument is separate.
         */
        public Builder setTag(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.params.setUrl(str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359561L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
