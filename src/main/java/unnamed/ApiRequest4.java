/*
 * Base for Volley requests that are configured through the nested builder and then queued. A
 * subclass's build() passes the builder to the constructor, which copies every field. execute()
 * builds the signed body string with buildRequestBody(false) and the params object with
 * buildParams(), hands both to the subclass's createRequest, and adds the returned request to the
 * queue. The body must be built without error before anything is queued.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the concrete subclass itself and U is the type the response listener receives, so a builder
 * for one subclass can only build that subclass.
 */
public abstract class ApiRequest4<T extends ApiRequest4<T, U>, U> {

    /**
     * Nothing here checks the annotation; the value is whatever the builder holds, null if neither
     * setUrl nor url was called.
     */
    @NonNull public String url;
    public Context context;
    public JSONObject params;
    public RequestQueue requestQueue;
    public Callbacks.ResponseListener<U> listener;
    public Callbacks.ErrorListener errorListener;

    /**
     * Despite its name this is a Volley RetryPolicy, filled by setCallback, setRetryPolicy or
     * retryPolicy on the builder.
     */
    public RetryPolicy callback;

    public int retryCount;
    public int timeout;
    public JSONArray jsonArray;
    public boolean shouldCache;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Assigns references, not copies, so the request shares the builder's JSONObject, JSONArray,
     * listeners and queue; editing those objects afterwards changes what a later execute() sends.
     */
    public ApiRequest4(RequestBuilder2<T, U> builder) {
        this.params = builder.params;
        this.jsonArray = builder.jsonArray;
        this.url = builder.url;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.callback = builder.callback;
        this.requestQueue = builder.requestQueue;
        this.retryCount = builder.retryCount;
        this.timeout = builder.timeout;
        this.shouldCache = builder.shouldCache;
    }

    /** Other names of {@link #execute()} that callers use. */
    public final void send() { execute(); }

    public final void request() { execute(); }

    /**
     * Only JSONException is caught: it is printed, nothing is queued, and neither listener is
     * called from here. Other exceptions, such as a NullPointerException when requestQueue is
     * null, reach the caller.
     */
    public final void execute() {
        long t = System.currentTimeMillis();

        try {
            // The body is built first and with isCook false, so this path always uses
            // Convert.encodeGzip rather than Convert.encrypt.
            Request<?> request = createRequest(
                    buildRequestBody(false),
                    buildParams()
            );
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Elapsed milliseconds for the call, printed with a decoded suffix only when above the
        // fixed threshold; many methods in these files end with the same pattern.
        long t_end = System.currentTimeMillis() - t;
        if (t_end > 1715155360293L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public abstract Request<?> createRequest(String bodyStr, JSONObject paramsCookFinal);


    /**
     * Picks the array when it holds at least one element, otherwise the params object. Example: a
     * two-item array goes through wrapArrayInObject; a null or empty array falls back to
     * wrapJson(params).
     */
    public JSONObject buildParams() {
        long t_start = System.currentTimeMillis();
        JSONObject params;
        if (jsonArray != null && jsonArray.length() > 0) {
            params = DeviceInfoHelper.wrapArrayInObject(jsonArray);
        } else {
            params = DeviceInfoHelper.wrapJson(this.params);
        }

        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360293L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }

    /**
     * Starts from the device info object for the context, adds the server time, encodes that
     * object, stores the encoded string back into it, signs it, and returns its JSON text. A
     * JSONException from a put reaches execute().
     */
    public String buildRequestBody(boolean isCook) throws JSONException {
        long t_start = System.currentTimeMillis();
        JSONObject bodyJson =
                DeviceInfoHelper.collectDeviceInfo(context);
        bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerTimeUtil.getServerTime());

        // Encoding runs before the encoded field is added, so the encoded value covers the device
        // info and server time but not itself.
        String body = isCook ? Convert.encrypt(bodyJson) : Convert.encodeGzip(bodyJson);
        bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        // Signing comes after both puts so it sees the time and encoded fields; moving it earlier
        // would sign an object without them.
        SignedRequestHelper.addSignature(bodyJson);
        String bodyStr = bodyJson.toString();

        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360293L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));


        return bodyStr;
    }



    /**
     * Mutable builder read once by ApiRequest4's constructor; the subclass implements build().
     * Each setter stores its value and returns this so calls chain, but the return type is
     * RequestBuilder2, not the subclass builder.
     */
    public static abstract class RequestBuilder2<T extends ApiRequest4<T, U>, U> {
        public Context context;
        public JSONObject params;
        public JSONArray jsonArray;
        public Callbacks.ResponseListener<U> listener;
        public Callbacks.ErrorListener errorListener;
        public RequestQueue requestQueue;
        public String url;
        public RetryPolicy callback;

        public int retryCount = 1; // 默认重试一次
        public int timeout;
        public boolean shouldCache; // 是否缓存，默认 true

        /**
         * Only context, queue and the caching flag are set here; url, params, listeners and retry
         * policy stay null and timeout stays 0 until their setters run.
         */
        public RequestBuilder2(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            this.shouldCache = true; // 默认缓存
        }

        public RequestBuilder2<T, U> setUrl(String url) {
            long t_start = System.currentTimeMillis();
            this.url = url;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }
        public RequestBuilder2<T, U> setErrorListener(Callbacks.ErrorListener errorListener) {
            long t_start = System.currentTimeMillis();
            this.errorListener = errorListener;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public RequestBuilder2<T, U> setListener(Callbacks.ResponseListener<U> listener) {
            long t_start = System.currentTimeMillis();
            this.listener = listener;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        // 设置重试次数
        public RequestBuilder2<T, U> setRetryCount(int retryCount) {
            long t_start = System.currentTimeMillis();
            this.retryCount = retryCount;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        /**
         * An array set here with one or more elements makes buildParams ignore anything set
         * through setParams and its aliases.
         */
        public RequestBuilder2<T, U> setJsonArray(JSONArray jsonArray) {
            long t_start = System.currentTimeMillis();
            this.jsonArray = jsonArray;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }
        public RequestBuilder2<T, U> setParams(JSONObject params) {
            long t_start = System.currentTimeMillis();
            this.params = params;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public RequestBuilder2<T, U> setShouldCache(boolean shouldCache) {
            long t_start = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public RequestBuilder2<T, U> setCallback(RetryPolicy callback) {
            long t_start = System.currentTimeMillis();
            this.callback = callback;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }
        public RequestBuilder2<T, U> setTimeout(int timeoutMs) {
            long t_start = System.currentTimeMillis();
            this.timeout = timeoutMs;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360292L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        // other names the callers use for the setters above; the HTTP method is kept in retryCount,
        // which ApiRequest hands to its request as the method (1 = POST, the default)
        public RequestBuilder2<T, U> setMethod(int method) { return setRetryCount(method); }
        /**
         * Because setMethod and method write retryCount, whichever of them or setRetryCount is
         * called last decides the stored value.
         */
        public RequestBuilder2<T, U> method(int method) { return setRetryCount(method); }
        public RequestBuilder2<T, U> url(String url) { return setUrl(url); }
        /**
         * setRequestData, requestData, setJsonBody and setParams all replace the same params
         * field, so the last call wins.
         */
        public RequestBuilder2<T, U> setRequestData(JSONObject params) { return setParams(params); }
        public RequestBuilder2<T, U> requestData(JSONObject params) { return setParams(params); }
        public RequestBuilder2<T, U> setJsonBody(JSONObject params) { return setParams(params); }
        public RequestBuilder2<T, U> setSuccessListener(Callbacks.ResponseListener<U> listener) { return setListener(listener); }
        public RequestBuilder2<T, U> successListener(Callbacks.ResponseListener<U> listener) { return setListener(listener); }
        public RequestBuilder2<T, U> setFailListener(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public RequestBuilder2<T, U> failListener(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public RequestBuilder2<T, U> setFailureListener(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        /** Whether the response body is decoded (JsonBodyRequest's convertResult). */
        public RequestBuilder2<T, U> setEncryptEnabled(boolean encrypt) { return setShouldCache(encrypt); }
        public RequestBuilder2<T, U> setRetryPolicy(RetryPolicy policy) { return setCallback(policy); }
        public RequestBuilder2<T, U> retryPolicy(RetryPolicy policy) { return setCallback(policy); }

        /**
         * ApiRequest4's constructor copies this builder's fields when it runs, so setters called
         * after build() do not reach that request.
         */
        public abstract T build();
    }
}
