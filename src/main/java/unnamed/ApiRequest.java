/*
 * Sends a JSON POST-style API call through Volley and hands the caller either a parsed JSONObject
 * or an error, with verbose logging of each stage when AppLog is enabled. The builder checks the
 * url and supplies empty params, and createRequest wraps the request in a JsonBodyRequest whose
 * callbacks lead back into deliverSuccess and deliverError. Inside JsonBodyRequest the flow runs
 * as follows: the body is encoded, the raw reply is turned into a String in parseNetworkResponse,
 * and then deliverResponse passes it to handleResponse. handleResponse compares a code field with
 * expectedCode, then either forwards a payload string to the constructor's listener, which parses
 * it into a JSONObject, or raises an error.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete request type whose builder is ApiRequestBuilder; its url, params, listeners, retry
 * policy and flags come from the ApiRequest4 base.
 */
public final class ApiRequest extends ApiRequest4<ApiRequest, JSONObject> {

    /**
     * Called only from ApiRequestBuilder.create, which has already set a default for params and
     * rejected a missing url.
     */
    public ApiRequest(RequestBuilder2<ApiRequest, JSONObject> requestBuilder) {
        super(requestBuilder);
        this.timeout = 0;
    }

    /**
     * Builds a new Volley request for one task each time it is called; it does not enqueue it. The
     * two lambdas bind taskId so that every result and error can be logged against the task that
     * produced it.
     */
    @Override
    public Request<?> createRequest(String taskId, JSONObject params) {
        long clock = System.currentTimeMillis();
        Callbacks.ResponseListener<JSONObject> responseListener = response -> ApiRequest.this.deliverSuccess(taskId, response);
        Callbacks.ErrorListener errorListener = error -> ApiRequest.this.deliverError(taskId, error);
        // The request is created fresh here, so changing the retry policy below affects only this
        // request.
        Request<String> request = new JsonBodyRequest(retryCount, url, params, taskId, this.shouldCache, responseListener, errorListener, timeout);
        // A policy held in callback replaces the default one completely, including its timeout and
        // retry count.
        if (this.callback != null) {
            request.setRetryPolicy(this.callback);
        } else {
            // default: 10 s timeout, one retry, no backoff growth
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1F));
        }
        // Each of these log lines is built only when logging is enabled, so toString on large
        // params costs nothing otherwise.
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.retryCount);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // When jsonArray is set it is logged in place of params; a null params is logged as an
            // empty string rather than "null".
            if (this.jsonArray != null) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.jsonArray.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.params != null ? this.params.toString() : "").toString());
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - clock;
        if (l > 1715155360299L) {
            System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Every request built from this builder runs on the queue returned by
     * VolleyManager.getSmallQueue for the given context.
     */
    public static RequestBuilder2<ApiRequest, JSONObject> newBuilder(Context context) {
        long clock = System.currentTimeMillis();
        RequestBuilder2<ApiRequest, JSONObject> ret = new ApiRequest.ApiRequestBuilder(context, VolleyManager.getSmallQueue(context));
        long l = System.currentTimeMillis() - clock;
        if (l > 1715155360299L) {
            System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Runs on the error path for network failures, parse failures and server error codes alike.
     * error may be null, in which case its message is logged as empty.
     */
    private void deliverError(String taskId, VolleyError error) {
        long clock = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.retryCount);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.params != null ? this.params.toString() : "").toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error != null ? error.getMessage() : "").toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // When no error listener is registered the error is logged and then dropped, and the
        // caller gets no signal at all.
        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
        long l = System.currentTimeMillis() - clock;
        if (l > 1715155360299L) {
            System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the JSONObject that JsonBodyRequest has already parsed from the payload string. It
     * is reached only when the server code matched and the payload parsed as JSON.
     */
    private void deliverSuccess(String taskId, JSONObject response) {
        long clock = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.retryCount);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.params != null ? this.params.toString() : "").toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(response != null ? response.toString() : "").toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without a listener the successful response is discarded after logging.
        if (this.listener != null) {
            this.listener.onResponse(response);
        }

        long l = System.currentTimeMillis() - clock;
        if (l > 1715155360299L) {
            System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builder bound to one Context and RequestQueue, as passed in by newBuilder.
     */
    public static class ApiRequestBuilder extends RequestBuilder2<ApiRequest, JSONObject> {
        public ApiRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Fills in defaults and validates the builder before it constructs the request, so
         * ApiRequest can assume params is never null.
         */
        public ApiRequest create() {
            long clock = System.currentTimeMillis();
            // A missing params becomes an empty JSON object, so the body is encoded from "{}"
            // rather than failing on a null.
            if (this.params == null) {
                this.params = new JSONObject();
            }
            // A null url is the only input rejected here; an empty string passes.
            if (this.url == null) {
                IllegalArgumentException l = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l2 = System.currentTimeMillis() - clock;
                if (l2 > 1715155360299L) {
                    System.out.println("" + l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw l;
            } else {
                ApiRequest apiRequest = new ApiRequest(this);
                long l = System.currentTimeMillis() - clock;
                if (l > 1715155360299L) {
                    System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return apiRequest;
            }
        }

        /**
         * Public entry point that delegates to create, so both share the same validation.
         */
        @Override
        public ApiRequest build() {
            long clock = System.currentTimeMillis();
            ApiRequest apiRequest = this.create();
            long l = System.currentTimeMillis() - clock;
            if (l > 1715155360299L) {
                System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return apiRequest;
        }
    }

    /**
     * Volley request that carries a JSON body and unwraps the server's envelope. Its String result
     * is passed to the listener only after handleResponse has checked the code field.
     */
    public static class JsonBodyRequest extends com.android.volley.toolbox.JsonRequest<String> {
        public static final int DEFAULT_CODE = 0;
        /**
         * The code value that marks a reply as successful; any other value becomes a
         * YGServerError.
         */
        private int expectedCode;
        /**
         * Value sent as a single request header when non-empty; see getHeaders.
         */
        private String authToken;
        /**
         * Set from the shouldCache argument; when true the response body is passed through
         * Convert.decode before handling.
         */
        private boolean convertResult;

        /**
         * The body is Convert.encode applied to jsonobject's string form. A null jsonobject
         * therefore throws NullPointerException here before any request exists.
         */
        public JsonBodyRequest(int method, String url, JSONObject jsonobject, String authToken, boolean shouldCache, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener, int expectedCode) {
            // This listener receives the payload string chosen by handleResponse and converts it
            // to a JSONObject. For example, a payload of {"id":1} reaches responseListener as that
            // object.
            super(method, url, Convert.encode(jsonobject.toString()), response -> {
                long clock = System.currentTimeMillis();
                if (responseListener != null) {
                    try {
                        responseListener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        // A payload that is not a JSON object, such as a bare word, is turned into
                        // a VolleyError and goes to errorListener instead of the success path.
                        errorListener.onError(new VolleyError(e));
                    }
                }
                long l = System.currentTimeMillis() - clock;
                if (l > 1715155360299L) {
                    System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, errorListener);
            this.expectedCode = 0;
            this.convertResult = shouldCache;
            if (AppLog.isEnabled()) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(jsonobject.toString()));
            }

            this.expectedCode = expectedCode;
            this.authToken = authToken;
            // when the header value is JSON, one key is stripped from it
            try {
                // If authToken is not a JSON object, the JSONException is swallowed and the value
                // is kept unchanged. If it is JSON without the key, it is also left as it was,
                // original formatting included.
                JSONObject e = new JSONObject(authToken);
                if (e.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    e.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.authToken = e.toString();
                }
            } catch (JSONException ignored) {
            }

        }

        /**
         * Unwraps the server envelope. It reads the code with optInt, so a missing or non-numeric
         * field counts as 0. With expectedCode 0, a reply {"msg":"x"} that has no code field
         * therefore takes the success branch.
         */
        public void handleResponse(String response) {
            long clock = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null body, which parseNetworkResponse can produce for an empty reply, delivers a
            // fixed fallback string instead of being parsed.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - clock;
                if (l > 1715155360299L) {
                    System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                try {
                    JSONObject json = new JSONObject(response);
                    int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Success branch: one string field of the envelope becomes the payload that
                    // the constructor's listener will parse.
                    if (errorCode == this.expectedCode) {
                        String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // optString never returns null. An absent field gives "", so an empty or
                        // placeholder value is replaced by a fixed default payload.
                        if (message != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message) && !"".equals(message)) {
                            super.deliverResponse(message);
                        } else {
                            super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // Failure branch: the server's code and message are carried in a
                        // YGServerError, so callers can branch on the numeric code.
                        String errorMessage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        YGServerError error1 = new YGServerError();
                        error1.setErrorCode(errorCode);
                        error1.setMessage(errorMessage);
                        this.deliverError(error1);
                    }
                } catch (Exception error) {
                    if (AppLog.isEnabled()) {
                        error.printStackTrace();
                    }

                    // Any failure while parsing the envelope, including a body that is not JSON,
                    // becomes a ParseError. Its stack trace is copied from the cause so that it
                    // points at the parse site.
                    ParseError error2 = new ParseError(error);
                    error2.setStackTrace(error.getStackTrace());
                    this.deliverError(error2);
                }

                long stop = System.currentTimeMillis() - clock;
                if (stop > 1715155360299L) {
                    System.out.println("" + stop + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }

        /**
         * Content type sent with the encoded body. It is a fixed value, independent of the params.
         */
        @Override
        public String getBodyContentType() {
            long clock = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - clock;
            if (l > 1715155360299L) {
                System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return contentType;
        }

        /**
         * Runs on Volley's worker thread and only turns bytes into a String; the envelope is
         * checked later in deliverResponse. new String uses the platform default charset.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long clock = System.currentTimeMillis();

            Response<String> objectResponse;
            try {
                String ret;
                // When Convert.decode returns null for a non-empty body, the raw text is used
                // instead. An empty body that decodes to null stays null and is handled in
                // handleResponse.
                if (this.convertResult) {
                    ret = Convert.decode(new String(response.data));
                    // fall back to the raw body when it cannot be converted
                    if (response.data.length > 0 && ret == null) {
                        ret = new String(response.data);
                    }
                } else {
                    ret = new String(response.data);
                }

                // The cache entry comes from the response headers, so whether it is cached and for
                // how long follows the server's cache headers.
                objectResponse = Response.success(ret, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Volley sends an error Response to the error listener, so neither handleResponse
                // nor the success listener runs.
                objectResponse = Response.error(new ParseError(e));
                long l = System.currentTimeMillis() - clock;
                if (l > 1715155360299L) {
                    System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return objectResponse;
            }

            long l = System.currentTimeMillis() - clock;
            if (l > 1715155360299L) {
                System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return objectResponse;
        }

        /**
         * Supplies either only the authToken header or the base class's headers, never both.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long clock = System.currentTimeMillis();
            // Empty or null authToken falls through to the default headers.
            if (!TextUtils.isEmpty(this.authToken)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);
                long l = System.currentTimeMillis() - clock;
                if (l > 1715155360299L) {
                    System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return map;
            }

            // Path taken when there is no token to send.
            Map<String, String> ret = super.getHeaders();
            long l = System.currentTimeMillis() - clock;
            if (l > 1715155360299L) {
                System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        /**
         * Volley calls this on the delivery thread with the parsed String. Routing it through
         * handleResponse is what applies the code check before the listener sees anything.
         */
        @Override
        public void deliverResponse(String response) {
            long clock = System.currentTimeMillis();
            this.handleResponse((String) response);
            long l = System.currentTimeMillis() - clock;
            if (l > 1715155360299L) {
                System.out.println("" + l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
