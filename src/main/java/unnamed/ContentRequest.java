/*
 * Sends an API request as an OkHttp POST and turns the gzipped JSON reply into success or error
 * callbacks. execute builds the request: buildParams supplies the POST body and encodeBody(false),
 * with the builder's extras merged in, supplies a single header. The enqueued callback routes
 * through the static dispatch helpers to handleResponse or notifyError, which read the inherited
 * successListener and errorListener fields. cancel stops the in-flight call and clears both
 * listeners, so any result that arrives later is dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listeners and url used here are inherited from ApiRequester; set the listeners before
 * calling execute or results are silently discarded.
 */
public final class ContentRequest extends ApiRequester {

    /**
     * Kept so encodeBody can read the builder's extras map each time it runs.
     */
    private AdRequestBuilder requestParams;
    /**
     * Holds the call from the most recent execute; each execute replaces it, and cancel acts only
     * on this one.
     */
    private Call call;

    /**
     * The builder's delegate configures the base requester, while the builder itself is retained
     * for its extras.
     */
    public ContentRequest(AdRequestBuilder builder) {
        super(builder.delegate);
        this.requestParams = builder;
    }

    @Override
    public String encodeBody(boolean encodeDeviceInfo) throws JSONException {
                                        long t = System.currentTimeMillis();
        String body = super.encodeBody(encodeDeviceInfo);
        Map<String, String> extras = requestParams.extras;
        if (TextUtils.isEmpty(body) || extras == null) {
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return body;
        }
        JSONObject jsonObject = null;
        // A failure partway through the loop is only printed, so keys added before it stay in the
        // object that gets serialized.
        try {
            jsonObject = new JSONObject(body);
            Set<String> keySet = extras.keySet();
            for (String key : keySet) {
                // Keys produced by the base encoding win over extras with the same name.
                if (!jsonObject.has(key)) {
                    jsonObject.put(key, extras.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bodyNew = jsonObject.toString();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return bodyNew;
    }

    /**
     * Static entry point used from the OkHttp callback to reach the private error path.
     */
    public static void dispatchFailure(ContentRequest request, Exception error) {
                                        long t = System.currentTimeMillis();
        request.notifyError(error);
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Static entry point used from the OkHttp callback to reach the private response parser.
     */
    public static void dispatchResponse(ContentRequest request, Response response) throws IOException {
                                        long t = System.currentTimeMillis();
        request.handleResponse(response);
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Does nothing without an error listener, and forwards only when ContentErrors produces a
     * non-null VolleyError, so some exceptions can end up reported to no one.
     */
    private void notifyError(Exception error) {
                                        long t = System.currentTimeMillis();
        if (errorListener == null) {
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        VolleyError volleyError = ContentErrors.toVolleyError(error);
        if (volleyError != null) {
            errorListener.onError(volleyError);
        }
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Reads the whole body into memory, gunzips it to text and parses it as JSON. If the code
     * field equals CODE_SUCCESS, the nested data object goes to the success listener; otherwise
     * the code and message are wrapped in a YGServerError. A missing code field reads as 0 with
     * optInt.
     */
    private void handleResponse(Response response) throws IOException {
                                        long t = System.currentTimeMillis();
        ResponseBody responseBody = response.body();
        // A response without a body is reported as an error instead of being parsed.
        if (responseBody == null) {
            notifyError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        byte[] bytes = responseBody.bytes();
        String result = FileUtils4.gunzipToString(bytes);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == ApiJsonRequest.CODE_SUCCESS) {
                // optJSONObject yields null when the field is absent or not an object, so the
                // success listener can receive null.
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Copied into a local so a cancel that clears the field between the null check and
                // the call cannot cause a null dereference.
                Callbacks.ResponseListener<JSONObject> listener = this.successListener;
                if (listener != null) {
                    listener.onSuccess(data);
                }
            } else {
                String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(message);
                notifyError(error);
            }
        } catch (JSONException e) {
            // Malformed JSON is reported through the error listener instead of being thrown to the
            // OkHttp thread.
            notifyError(e);
        }
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Encodes the body without device info and places it in one header. Any encoding failure or
     * empty result yields an empty header set, so the request still goes out.
     */
    private Headers buildHeaders() {
                                        long t = System.currentTimeMillis();
        String body = null;
        try {
            body = encodeBody(false);
        } catch (Exception e) {
            LogUtil.logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (body == null || body.isEmpty()) {
            Headers result = Headers.of();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return result;
        }
        // addUnsafeNonAscii accepts non-ASCII values that OkHttp's regular add would reject, so a
        // body containing such characters does not throw here.
        Headers headers = new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), body).build();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return headers;
    }

    private RequestBody buildRequestBody() {
                                        long t = System.currentTimeMillis();
        MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The POST body comes from buildParams, separately from the encodeBody text used for the
        // header.
        RequestBody body = RequestBody.create(mediaType, buildParams().toString());
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return body;
    }

    /**
     * Builds a fresh request on every execute, so both the body and the header reflect the
     * requester's state at that moment.
     */
    private Request buildRequest() {
                                        long t = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return request;
    }

    /**
     * Asynchronous: enqueue returns immediately and both callbacks run on an OkHttp worker thread,
     * so listeners are invoked off the main thread.
     */
    public final void execute() {
                                        long t = System.currentTimeMillis();
        Request request = buildRequest();
        call = HttpClientProvider.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                                        long t = System.currentTimeMillis();
                dispatchFailure(ContentRequest.this, e);
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                                        long t = System.currentTimeMillis();
                // Responses for a cancelled call are dropped; a cancelled call reaches onFailure
                // instead, where the listeners cleared by cancel make notifyError a no-op.
                if (call.isCanceled()) {
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return;
                }
                ContentRequest.dispatchResponse(ContentRequest.this, response);
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
}

    /**
     * Clears the listeners even when no call is active, so a later execute delivers nothing until
     * new listeners are set.
     */
    public final void cancel() {
                                        long t = System.currentTimeMillis();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        errorListener = null;
        successListener = null;
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setSuccessListener(Callbacks.ResponseListener<JSONObject> callback) {
                                        long t = System.currentTimeMillis();
        this.successListener = callback;
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setErrorListener(Callbacks.ErrorListener errorListener) {
                                        long t = System.currentTimeMillis();
        this.errorListener = errorListener;
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Delegates to the base parameters unchanged; buildRequestBody serializes whatever this
     * returns.
     */
    @Override
    public JSONObject buildParams() {
                                        long t = System.currentTimeMillis();
        JSONObject params = super.buildParams();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365203L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return params;
    }
}
