/*
 * Sends JSON POST requests asynchronously through one lazily created OkHttpClient and hands the
 * parsed reply to a success listener or an error listener. enqueuePost builds the body, optionally
 * encoded with GZEncodeUtils, enqueues the call and, in the callback, parses the reply into a
 * JSONObject and reads a nested status object from it. Only a status equal to SUCCESS_CODE
 * together with an error code of 0 reaches the success listener; network failures, parse failures,
 * a missing body and other statuses each become a CommonServerError for the error listener. The
 * public log and error helpers forward to private versions that do nothing outside debug mode.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by every request; it stays null until the first getClient call.
     */
    private static OkHttpClient client;

    /**
     * Builds the client on first use, with a 10 second connect timeout and retry on connection
     * failure, and returns that same instance on later calls.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true) //设置出现错误进行重新连接。
                    .build();
        }
        return client;
    }

    public static void logResponse(Call call, JSONObject requestParamsJson, JSONObject newParams) {
        logSuccess(call, requestParamsJson, newParams);
    }

    public static CommonServerError createServerError(JSONObject statusObj, String response, int code) {
        return buildServerError(statusObj, response, code);
    }

    public static void logError(Call call, JSONObject requestParamsJson, Exception e) {
        logFailure(call, requestParamsJson, e);
    }

    /**
     * Value the status object's status field must equal for a reply to count as success;
     * onResponse also requires an error code of 0.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Gzip variant of enqueuePost; the returned Call can be used by the caller to cancel the
     * request.
     */
    public static Call postGzip(String url, JSONObject requestParams, Callbacks.ResponseListener<JSONObject> listener,
                                Callbacks.ErrorListener errorListener) {
        return enqueuePost(true, url, requestParams, listener, errorListener);
    }

    /**
     * Returns at once unless DebugConfig reports debug mode; otherwise it assembles the method,
     * URL, request parameters (empty text when they are null) and the exception message as
     * strings.
     */
    private static void logFailure(@NonNull Call call, JSONObject requestParamsJson, Exception e) {
        if (!DebugConfig.isDebug()) {
            return;
        }

        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logFormat = StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = call.request();
        String methodStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();

        String urlPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        urlPrefix = urlPrefix + (request.url());

        String param = StringDecoder.decode(new byte[]{}, new byte[]{});
        param = param + (requestParamsJson == null ? "" : requestParamsJson.toString());

        String errorStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        errorStr = errorStr + (e.getMessage());

        String line = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same steps as logFailure, but the last string carries the parsed response object instead of
     * an exception message.
     */
    private static void logSuccess(@NonNull Call call, JSONObject requestParamsJson, JSONObject newParams) {
        if (!DebugConfig.isDebug()) {
            return;
        }

        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logFormat = StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = call.request();
        String methodStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();

        String urlPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        urlPrefix = urlPrefix + (request.url());

        String param = StringDecoder.decode(new byte[]{}, new byte[]{});
        param = param + (requestParamsJson == null ? "" : requestParamsJson.toString());

        String errorStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        errorStr = errorStr + (newParams);

        String line = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * optInt and optString give 0 and an empty string for missing keys instead of throwing;
     * statusObj itself must not be null, and code is stored as the error's status.
     */
    private static CommonServerError buildServerError(JSONObject statusObj, String response, int code) {
        int errorCode = statusObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = statusObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + statusObj);
        error.setStatus(code);
        error.setErrorCode(errorCode);
        error.setMessage(msg);
        error.setResponse(response);
        return error;
    }

    /**
     * With null requestParams no body is attached, so OkHttp sends a GET instead of a POST. The
     * call is returned right after being enqueued, and the listeners run later on OkHttp's
     * callback thread.
     */
    public static Call enqueuePost(boolean isGzip, String url, JSONObject requestParams, Callbacks.ResponseListener<JSONObject> l,
                                   Callbacks.ErrorListener errorListener) {
        Request.Builder requestBilder = new Request.Builder().url(url);
        if (requestParams != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody requestBody;
            if (isGzip) {
                // In gzip mode the body holds GZEncodeUtils' encoding of the JSON text rather than
                // the text itself.
                requestBody = RequestBody.create(GZEncodeUtils.aEn3(requestParams.toString()), mediaType);
            } else {
                requestBody = RequestBody.create(requestParams.toString(), mediaType);
            }
            requestBilder.post(requestBody);
        }
        final Request request = requestBilder.build();

        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //debug时打印log
                HttpJsonClient.logError(call, requestParams, e);

                // Network-level failure: the error carries only the exception's text as its
                // response, with no status or error code set.
                if (errorListener != null) {
                    CommonServerError sError = new CommonServerError();
                    sError.setResponse(e.toString());
                    errorListener.onError(sError);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                JSONObject jsonObject = null;
                ResponseBody body = response.body();
                CommonServerError error = null;
                if (body != null) {
                    String respStr = null;
                    JSONObject statusObj = null;
                    int errorCode = 0;
                    int status = 0;
                    try {
                        // body.string() reads the whole body, and it can be read only once, so
                        // every later step works on respStr.
                        respStr = body.string();
                        if (isGzip) {
                            // In gzip mode a reply whose text starts and ends with the two decoded
                            // markers is parsed as plain JSON. Any other reply is decoded with
                            // aDe3 first, and if that result is not valid JSON, the raw text is
                            // parsed instead.
                            if ((respStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) && respStr.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                jsonObject = new JSONObject(respStr);
                            } else {
                                try {
                                    String decompressString = GZEncodeUtils.aDe3(respStr);
                                    jsonObject = new JSONObject(decompressString);
                                } catch (JSONException e1) {
                                    jsonObject = new JSONObject(respStr);
                                }
                            }
                        } else {
                            jsonObject = new JSONObject(respStr);
                        }

                        // getJSONObject throws when the status object is absent or not an object,
                        // which sends control to the catch below. optInt yields 0 for a missing
                        // status, so such a reply is treated as a failure rather than a success.
                        statusObj = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        status = statusObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorCode = statusObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        error = new CommonServerError();
                        if (jsonObject != null) {
                            error.setMessage(jsonObject.toString());
                        } else {
                            error.setMessage(e.getMessage());
                        }
                    }

                    if (error != null) {
                        HttpJsonClient.logError(call, requestParams, error);
                        if (errorListener != null) {
                            errorListener.onError(error);
                        }
                    } else if (status == SUCCESS_CODE && errorCode == 0) {
                        HttpJsonClient.logResponse(call, requestParams, jsonObject);
                        if (l != null) {
                            l.onSuccess(jsonObject);
                        }
                    } else {
                        HttpJsonClient.logResponse(call, requestParams, jsonObject);
                        if (errorListener != null) {
                            // statusObj is non-null here because getJSONObject succeeded; the
                            // reply's status value is passed as the error's status.
                            CommonServerError sError = HttpJsonClient.createServerError(statusObj,
                                    jsonObject.toString(), status);
                            errorListener.onError(sError);
                        }
                    }
                } else {
                    // Response with no body: a fixed message is logged and delivered to the error
                    // listener.
                    error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    HttpJsonClient.logError(call, requestParams, error);
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                }


            }
        });
        return call;
    }
}
