/*
 * Builds and sends JSON HTTP requests through a Volley queue. A caller gets a Builder from
 * createBuilder, sets the URL, method, payload, listeners and retry options, and calls build,
 * which copies the builder's values into an ApiRequester. sendEncrypted or sendPlain then
 * assembles the request in a fixed order: encodeBody produces the signed device-info string,
 * buildParams picks the JSON payload, and createRequest wraps both in an ApiJsonRequest that is
 * added to the queue. Responses and errors come back through handleSuccess and handleError, which
 * log the request's fields and then forward to the caller's listeners.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester {

    /**
     * Tag passed to every AppLog.logVerbose call in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Payload used by buildParams when jsonArray is null or empty; build replaces a null value
     * with an empty JSONObject, so it is non-null unless the public field is reassigned
     * afterwards.
     */
    public JSONObject params;
    /**
     * When non-null and holding at least one element, this takes precedence over params in
     * buildParams.
     */
    public JSONArray jsonArray;
    /**
     * Volley request method code; the builder's default of 1 is Request.Method.POST.
     */
    public int method;
    /**
     * Optional; when null, createRequest installs a DefaultRetryPolicy instead.
     */
    public RetryPolicy retryPolicy;
    /**
     * build throws if no URL was set, which is what backs this annotation for instances made
     * through the builder.
     */
    @NonNull
    public String url;
    public Callbacks.ResponseListener<JSONObject> successListener;
    public Callbacks.ErrorListener errorListener;
    /**
     * Read only by encodeBody, to collect device info.
     */
    public Context context;
    /**
     * Passed straight to the ApiJsonRequest constructor; it is separate from the retry count
     * inside the Volley retry policy.
     */
    public int retries;
    /**
     * Queue the send methods add requests to; createBuilder supplies the small queue from
     * VolleyManager.
     */
    public RequestQueue requestQueue;

    /**
     * Copies every builder value through the builder's static getters; within this class build is
     * the caller, after it has applied its params default and URL check.
     */
    public ApiRequester(Builder builder) {
        this.params = Builder.getParams(builder);
        this.jsonArray = Builder.getJsonArray(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.retries = Builder.getRetries(builder);
    }

    /**
     * Usual entry point: binds the new builder to VolleyManager's small queue, so every requester
     * built from it sends on that shared queue.
     */
    public static Builder createBuilder(Context context) {
        long start = System.currentTimeMillis();
        Builder result = Builder.create(context, VolleyManager.getSmallQueue(context));
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * apiName receives the encoded body string from createRequest, not an endpoint name, so that
     * log line prints the whole encoded payload. After logging, the response goes to
     * successListener if one was set; with no listener the response is only logged.
     */
    private void handleSuccess(final String apiName, JSONObject response) {
        long start = System.currentTimeMillis();
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + apiName);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (successListener != null) {
            successListener.onResponse(response);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors handleSuccess: logs error.getMessage() rather than the error object, guarding
     * against a null error, then forwards the error to errorListener if one was set.
     */
    private void handleError(final String apiName, VolleyError error) {
        long start = System.currentTimeMillis();
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + apiName);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as sendPlain but passes true to encodeBody, which selects Convert.encodeGzip. If
     * encodeBody throws JSONException, the stack trace is printed and nothing is queued, so
     * neither listener is ever called for this attempt.
     */
    public final void sendEncrypted() {
        long start = System.currentTimeMillis();
        try {
            String bodyStr = encodeBody(true);
            JSONObject body = buildParams();
            Request<?> request = createRequest(bodyStr, body);
            // The request runs asynchronously on the queue; results arrive later through the
            // handlers wired up in createRequest.
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An array with at least one element wins: jsonArray = [1,2] goes to wrapArrayInObject even if
     * params has keys, while a null or empty [] array falls through to wrapJson(params).
     */
    public JSONObject buildParams() {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = jsonArray != null && jsonArray.length() > 0
                ? DeviceInfoHelper.wrapArrayInObject(jsonArray)
                : DeviceInfoHelper.wrapJson(params);
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * finalParams is the string from encodeBody and jsonObject the result of buildParams; both go
     * to ApiJsonRequest along with method, url and retries. The anonymous listeners pass
     * finalParams as the apiName argument of the handlers, so success and error logs both repeat
     * the encoded body.
     */
    public Request<?> createRequest(String finalParams, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        Request<JSONObject> result = new ApiJsonRequest(method, url, jsonObject, finalParams, new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleSuccess(finalParams, response);
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(finalParams, error);
            }
        }, retries);
        // A caller-supplied policy replaces the default entirely; none of the default's values
        // carry over.
        if (retryPolicy != null) {
            result.setRetryPolicy(retryPolicy);
        } else {
            // Default: 10000 ms initial timeout, one retry, backoff multiplier 1.0.
            // DefaultRetryPolicy adds timeout times multiplier on each retry, so the single retry
            // waits 20000 ms.
            result.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // Logs jsonArray whenever it is non-null, including an empty array, in which case
        // buildParams has actually sent the wrapped params.
        if (jsonArray != null) {
            AppLog.logVerbose(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArray.toString());
        } else {
            AppLog.logVerbose(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        }
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finalParams);
        AppLog.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Order matters: the timestamp is added before encoding so the encoded string covers it, the
     * encoded string is then stored in the same object, and addSignature runs last on an object
     * holding both. gzip=true selects Convert.encodeGzip, false selects Convert.encode.
     * JSONException from the put calls propagates to the send methods, which catch it.
     */
    public String encodeBody(boolean gzip) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject body = DeviceInfoHelper.collectDeviceInfo(context);
        // Each call stamps its own time, so the body changes between sends even when the device
        // info is identical.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        String encrypted = gzip ? Convert.encodeGzip(body) : Convert.encode(body);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
        SignedRequestHelper.addSignature(body);
        // Serialized only after signing, so the returned string carries whatever addSignature
        // added to body.
        String str = body.toString();
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Non-gzip variant of sendEncrypted; the only difference is encodeBody(false), which selects
     * Convert.encode. The same JSONException handling applies: nothing is queued and no listener
     * fires.
     */
    public final void sendPlain() {
        long start = System.currentTimeMillis();
        try {
            String bodyStr = encodeBody(false);
            JSONObject body = buildParams();
            Request<?> request = createRequest(bodyStr, body);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1715155360295L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mutable, chainable builder; its constructor is private, so instances come from create, which
     * is also the only place the request queue is set since there is no setter for it.
     */
    public static class Builder {
        private String url;
        private JSONObject params;
        private JSONArray jsonArray;
        /**
         * 1 is Volley's Request.Method.POST, used unless setMethod is called.
         */
        private int method = 1;
        private RetryPolicy retryPolicy;
        private Context context;
        private Callbacks.ResponseListener<JSONObject> successListener;
        private Callbacks.ErrorListener errorListener;
        /**
         * Zero unless setRetries is called; passed unchanged to ApiJsonRequest.
         */
        private int retries = 0;
        private RequestQueue requestQueue;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Static accessors let the ApiRequester constructor read the private fields; each returns
         * its field unchanged, including null for anything never set.
         */
        public static RetryPolicy getRetryPolicy(Builder builder) {
            long start = System.currentTimeMillis();
            RetryPolicy result = builder.retryPolicy;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static String getUrl(Builder builder) {
            long start = System.currentTimeMillis();
            String result = builder.url;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static int getRetries(Builder builder) {
            long start = System.currentTimeMillis();
            int result = builder.retries;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns the raw ResponseListener type; the constructor assigns it to a typed field,
         * which compiles as an unchecked conversion.
         */
        public static Callbacks.ResponseListener getSuccessListener(Builder builder) {
            long start = System.currentTimeMillis();
            Callbacks.ResponseListener<JSONObject> result = builder.successListener;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            long start = System.currentTimeMillis();
            RequestQueue result = builder.requestQueue;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Context getContext(Builder builder) {
            long start = System.currentTimeMillis();
            Context result = builder.context;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Callbacks.ErrorListener getErrorListener(Builder builder) {
            long start = System.currentTimeMillis();
            Callbacks.ErrorListener result = builder.errorListener;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static JSONArray getJsonArray(Builder builder) {
            long start = System.currentTimeMillis();
            JSONArray result = builder.jsonArray;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static int getMethod(Builder builder) {
            long start = System.currentTimeMillis();
            int result = builder.method;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static JSONObject getParams(Builder builder) {
            long start = System.currentTimeMillis();
            JSONObject result = builder.params;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * The queue is attached here because no setter exists for it; a null queue is accepted and
         * only fails, with a NullPointerException, when a send method calls add.
         */
        public static Builder create(Context context, RequestQueue queue) {
            long start = System.currentTimeMillis();
            Builder result = new Builder(context);
            result.requestQueue = queue;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Like every setter here, stores its argument without checks and returns this for
         * chaining; a later call overwrites an earlier one.
         */
        public Builder setSuccessListener(Callbacks.ResponseListener<JSONObject> listener) {
            long start = System.currentTimeMillis();
            this.successListener = listener;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is allowed; build replaces it with an empty JSONObject.
         */
        public Builder setParams(JSONObject params) {
            long start = System.currentTimeMillis();
            this.params = params;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Not checked for negative values; ApiJsonRequest receives whatever is set.
         */
        public Builder setRetries(int retries) {
            long start = System.currentTimeMillis();
            this.retries = retries;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Takes a Volley Request.Method code; no validation is done, so an unknown code is only
         * detected, if at all, when the request is sent.
         */
        public Builder setMethod(int method) {
            long start = System.currentTimeMillis();
            this.method = method;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null, the default, makes createRequest fall back to its 10000 ms, one-retry policy.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long start = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A non-empty array overrides params in buildParams; an empty one leaves params in use.
         */
        public Builder setJsonArray(JSONArray array) {
            long start = System.currentTimeMillis();
            this.jsonArray = array;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setErrorListener(Callbacks.ErrorListener listener) {
            long start = System.currentTimeMillis();
            this.errorListener = listener;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Fills the params default before the URL check, so a builder that fails the check still
         * ends up with an empty params object. Throws IllegalArgumentException when url is null;
         * an empty string passes the check.
         */
        public ApiRequester build() {
            long start = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - start;
                if (time > 1715155360295L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            ApiRequester result = new ApiRequester(this);
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Must be given a non-null value before build, which rejects a null URL.
         */
        public Builder setUrl(String url) {
            long start = System.currentTimeMillis();
            this.url = url;
            long time = System.currentTimeMillis() - start;
            if (time > 1715155360295L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

}
