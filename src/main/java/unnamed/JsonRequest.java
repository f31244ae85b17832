/*
 * Volley request that sends a JSON object as an encoded body and hands listeners the reply as a
 * JSONObject. The body is encoded with GZEncodeUtils.aEn3, and parseNetworkResponse gunzips the
 * reply and passes it through aDe3. deliverResponse then accepts the reply only when its nested
 * result object reports success. Other failures reach listeners as a CommonServerError, built
 * either by buildServerError or by the overridden deliverError. getUrl adds one of two prefixes
 * according to setUseBaseUrl, and ExternalLogWriter records server errors, threshold checks and,
 * in debug mode, delivery failures.
 */
package unnamed;

import com.android.volley.NetworkResponse;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends com.android.volley.toolbox.JsonRequest<String> {
    /**
     * Value of the result field that, together with a zero errno, marks a reply as successful.
     */
    public static final int CODE_SUCCESS = 1;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String url;
    private String jsonParams;
    private boolean useBaseUrl = true;

    public JsonRequest(int method, String url, JSONObject params, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        // The listener receives the reply text re-parsed as a JSONObject. If that text is not
        // valid JSON, the error listener is called instead.
        super(method, url, GZEncodeUtils.aEn3(params.toString()), (response) -> {
            if (listener != null) {
                try {
                    JSONObject json = new JSONObject(response);
                    listener.onResponse(json);
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }

            }
        }, errorListener);
        this.url = url;
        // Keeps the unencoded parameters so that log lines show the readable request JSON.
        this.jsonParams = params.toString();
        applyRetryPolicy();
    }

    // 设置重试策略
    private void applyRetryPolicy() {
        // A 10 second timeout with zero retries, so a slow server causes a single failure rather
        // than repeated sends.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0.0F));
    }

    public JsonRequest(String url, JSONObject params, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        // Method -1 is Volley's deprecated GET-or-POST value.
        this(-1, url, params, listener, errorListener);
    }

    /**
     * Reads the error code and message from the given result object into a CommonServerError whose
     * status is the result code. It logs the exchange before returning the error.
     */
    public static CommonServerError buildServerError(String url, String jsonParams, JSONObject jsonResponse, String response, int code) {
        int errorCode = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse);
        error.setStatus(code);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(response);
        ExternalLogWriter.getSharedInstance().logJson(url, jsonParams, jsonResponse);
        return error;
    }

    /**
     * @param useBaseUrl 决定 getUrl 使用哪一个地址前缀
     */
    public void setUseBaseUrl(boolean useBaseUrl) {
        this.useBaseUrl = useBaseUrl;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                // Unlike the later failures, this goes through the overridden deliverError, so
                // listeners receive the wrapped CommonServerError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject jsonResponse = new JSONObject(response);
            if (DebugConfig.isDebugEnabled()) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                msg = "\n" + String.format(msg, url, jsonParams, jsonResponse.toString());
            }
            int result = 0;
            // getJSONObject throws if the nested result object is missing, which ends in a
            // ParseError below. Both numeric fields default to 0 when absent. For example, result
            // 1 with no errno succeeds, while result 1 with errno 5 fails.
            JSONObject model = jsonResponse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = model.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errno = model.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            if (result == CODE_SUCCESS && errno == 0) {
                super.deliverResponse(response);
            } else {
                CommonServerError error = buildServerError(url, jsonParams, model, response, result);
                // Calls the parent directly, bypassing this class's deliverError, so the listener
                // gets the detailed error from buildServerError.
                super.deliverError(error);
            }
            // Runs after either delivery, so both successful and failed replies are checked
            // against the log threshold.
            ExternalLogWriter.getSharedInstance().logIfOverThreshold(url, jsonParams, model);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        // The prefix is chosen on every call, so setUseBaseUrl affects any URL read after it.
        if (useBaseUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    @Override
    public void deliverError(VolleyError error) {

        // Replaces the original error with a fresh CommonServerError. Its response is a small JSON
        // object holding a flag set to 1 and, when the HTTP body parses as JSON, that body. A body
        // that is not JSON is silently left out.
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
            //ignore
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {

            try {
                // new String reads the raw body with the platform default charset.
                errorJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {
            }

        }

        CommonServerError e = new CommonServerError();
        e.setResponse(errorJson.toString());
        super.deliverError(e);

        if (DebugConfig.isDebugEnabled()) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            msg = String.format(msg, url, jsonParams, error.toString());
            String line = "\n" + msg;
            ExternalLogWriter.getSharedInstance().appendLogLine(url, msg);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Runs before deliverResponse. The body is gunzipped and then passed through aDe3, and
            // a failure in either step becomes a ParseError.
            String parsed = GzipUtils.gunzipToString(response.data);
            String uncompressed = GZEncodeUtils.aDe3(parsed);
            return Response.success(uncompressed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
