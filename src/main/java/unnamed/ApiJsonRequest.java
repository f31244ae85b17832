/*
 * Sends a JSON request that carries a token header, reads the response body through
 * FileUtils4.gunzipToString, and unwraps a status/message/data envelope before the listener sees
 * anything. The constructor prepares the token once: when it is a JSON object holding one specific
 * field, that field is removed. Volley calls parseNetworkResponse to turn bytes into a JSONObject,
 * then deliverResponse, which passes it to handleResponse. handleResponse compares the status with
 * mSuccessCode and either delivers the data (or an empty object) or sends a YGServerError through
 * deliverError. When the token is non-empty, getHeaders replaces the default headers with the
 * token header alone.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.NetworkResponse;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 请求
 */
public class ApiJsonRequest extends JsonObjectRequest {

    /**
     * Default success status. optInt yields 0 when the status field is missing, so with this
     * default such a response counts as success.
     */
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_ERROR = -1;

    public static final int CODE_TOKEN_EXPIRED = -2;

    public static final int CODE_PARAM_ERROR = -3;

    public static final int CODE_SERVER_ERROR = -4;

    /**
     * Header value sent by getHeaders: the raw token, or its JSON form with one field removed.
     */
    private String mToken;

    /**
     * Status value handleResponse treats as success, fixed at construction.
     */
    private int mSuccessCode = CODE_SUCCESS;

    public ApiJsonRequest(int method, String url, JSONObject requestBody, String token,
            Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        // Delegates with CODE_SUCCESS as the success status.
        this(method, url, requestBody, token, listener, errorListener, CODE_SUCCESS);
    }

    /**
     * successCode lets a caller accept a status other than 0 as success, for example an endpoint
     * that reports 1 on success.
     */
    public ApiJsonRequest(int method, String url, JSONObject requestBody, String token,
            Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener, int successCode) {
        super(method, url, requestBody, listener, errorListener);
        mToken = token;
        try {
            // The token is parsed as JSON only to strip a field. A non-JSON token throws
            // JSONException, which is printed, and mToken keeps the raw token unchanged.
            JSONObject jsonObject = new JSONObject(token);
            // 去掉指定字段后再作为请求头使用
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mToken = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The elapsed time is printed with a suffix only when it exceeds a fixed threshold; the
        // returned result does not depend on it.
        long currentTimeMillis = System.currentTimeMillis();
        Response<JSONObject> result;
        try {
            // Any failure in unpacking, decoding or JSON parsing falls to the catch and becomes a
            // ParseError response, so the error listener is called instead of deliverResponse.
            String jsonString = FileUtils4.gunzipToString(response.data);
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            Response<JSONObject> errorResult = Response.error(new ParseError(je));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360300L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorResult;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        // With a token, the returned map holds only the token header and does not merge
        // super.getHeaders(), so base-class headers are dropped.
        if (!TextUtils.isEmpty(mToken)) {
            Map<String, String> header = new HashMap<>();
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mToken);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360300L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return header;
        }
        Map<String, String> headers = super.getHeaders();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // Status checking happens here, after Volley already counted the network result as a
        // success, so a failing status still reaches the error listener through deliverError.
        handleResponse((JSONObject) response);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }
        try {
            int statusCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Worked example: with mSuccessCode 0, a status of 0 takes this branch, while a status
            // of -2 builds a YGServerError with code -2 and the response's message.
            if (statusCode == mSuccessCode) {
                String message = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns "" for an absent field, so a missing message, an empty one, or
                // one equal to the fixed marker gives the listener a new empty JSONObject instead
                // of the data field.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message) || "".equals(message)) {
                    super.deliverResponse(new JSONObject());
                } else {
                    // optJSONObject returns null when the field is missing or is not an object,
                    // and that null is what the listener receives.
                    JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    super.deliverResponse(data);
                }
            } else {
                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError error = new YGServerError();
                error.setErrorCode(statusCode);
                error.setMessage(msg);
                deliverError(error);
            }
        } catch (Exception e) {
            if (AppLog.isEnabled()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            // Copies the original stack trace so the ParseError points at the real failure site.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBodyContentType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Overrides the content type that JsonObjectRequest would report with a fixed string.
        String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentType;
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        // The body is whatever JsonObjectRequest serialized from requestBody, returned unchanged.
        byte[] data = super.getBody();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

}
