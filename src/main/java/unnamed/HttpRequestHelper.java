/*
 * Sends a JSON request through one shared OkHttp client and delivers the outcome to the caller's
 * listeners on the main thread. postRequest builds a single header from device info, a timestamp
 * and a Convert.sign signature. It wraps params in an outer JSON object, encodes the body with
 * Convert.encode, and enqueues the call on the client from getHttpClient. The callback decodes the
 * body with Convert.decode and branches on an integer status field. Success, server errors, a
 * missing body and parse failures each go to the response or error listener, after logging through
 * logRequest or logFailure, which print only when AppLog is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
    /**
     * Tag used by every AppLog call in this class.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getHttpClient call and shared by every later request.
     */
    private static OkHttpClient httpClient;

    /**
     * Writes the method, URL, params (empty text when null), header string and whole response JSON
     * as separate verbose lines, after two marker lines and before a closing one; nothing is built
     * when AppLog is disabled.
     */
    private static void printResponseLog(@NonNull Call call, String headerString, JSONObject params, JSONObject response) {

        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method and URL are read from the call's own request, so the log shows what was
            // actually sent.
            Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((params == null) ? "" : params.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerString);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Elapsed time is printed only when it exceeds a fixed threshold; most methods here end
        // with the same check.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360303L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from the success and server-error paths of postRequest's callback; the whole response
     * JSON is logged, not just the part handed to the listener.
     */
    public static void logRequest(Call call, String headerString, JSONObject params, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        printResponseLog(call, headerString, params, response);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360303L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as the call is enqueued; str is the target URL. A null listener also drops
     * the log for that outcome, because logging happens inside the task posted to the main thread.
     */
    public static void postRequest(Context context, final String str, final JSONObject params, final Callbacks.ResponseListener<JSONObject> responseListener, final Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        final JSONObject headerJson = DeviceInfoHelper.collectDeviceInfo(context);

        // The timestamp is put before signing, so it is part of the object passed to Convert.sign;
        // if a put throws, the header goes out without the remaining fields.
        try {
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String signature = Convert.sign(headerJson);
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        } catch (JSONException unused) {
        }
        // Serialized once and reused for the outgoing header and every log call, so the logs match
        // the header that was sent.
        final String headerString = headerJson.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the device-info value, which
        // Headers.Builder.add would reject with an exception.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerString);
        Request.Builder url = new Request.Builder().url(str);
        Headers headers = builder.build();
        url.headers(headers);
        // Without params no body is attached and Request.Builder keeps its default GET, so the
        // request is a POST only when params is non-null.
        if (params != null) {
            // params is nested under one key in a new wrapper; a failed put is only printed, and
            // the empty wrapper is still encoded and sent.
            JSONObject bodyJson = new JSONObject();
            try {
                bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is Convert.encode applied to the wrapper's JSON text, not the raw JSON.
            url.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(bodyJson.toString())));
        }
        Request request = url.build();
        // OkHttp runs the call and its callbacks on a background thread, so each listener call is
        // posted through ThreadUtils2.runOnMain.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException iOException) {
                long currentTimeMillis = System.currentTimeMillis();
                if (errorListener != null) {
                    ThreadUtils2.runOnMain(() -> {
						long currentTimeMillis2 = System.currentTimeMillis();
						HttpRequestHelper.logFailure(call, headerString, params, iOException);
						errorListener.onError(new VolleyError(iOException.getMessage()));
						long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
						if (currentTimeMillis3 > 1715155360302L) {
							System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					});
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360302L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body, which then goes through
                        // Convert.decode; text that does not parse as a JSON object throws and
                        // becomes a ParseError in the catch below.
                        final JSONObject responseJson = new JSONObject(Convert.decode(body.string()));
                        // optInt gives 0 when the field is missing or not numeric, so a response
                        // without it is treated as success.
                        int optInt = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (optInt == 0) {
                            final Callbacks.ResponseListener listener = responseListener;
                            if (listener != null) {
                                ThreadUtils2.runOnMain(() -> {
									long currentTimeMillis2 = System.currentTimeMillis();
									HttpRequestHelper.logRequest(call, headerString, params, responseJson);
									// The listener gets only the nested object under one key;
									// optJSONObject yields null when that key is absent or not an
									// object.
									listener.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
									long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
									if (currentTimeMillis3 > 1715155360302L) {
										System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
									}
								});
                            }
                        } else {
                            // Any non-zero status becomes a YGServerError carrying that code and
                            // the message field, which optString turns into empty text when it is
                            // absent.
                            String optString = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final YGServerError yGServerError = new YGServerError();
                            yGServerError.setErrorCode(optInt);
                            yGServerError.setMessage(optString);
                            final Callbacks.ErrorListener errorListener1 = errorListener;
                            if (errorListener1 != null) {
                                ThreadUtils2.runOnMain(() -> {
									long currentTimeMillis2 = System.currentTimeMillis();
									HttpRequestHelper.logRequest(call, headerString, params, responseJson);
									errorListener1.onError(yGServerError);
									long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
									if (currentTimeMillis3 > 1715155360302L) {
										System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
									}
								});
                            }
                        }
                    } else {
                        // The NullPointerException is never thrown; it only serves as the cause of
                        // the ParseError, whose stack trace is copied from it.
                        final NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final ParseError parseError = new ParseError(nullPointerException);
                        parseError.setStackTrace(nullPointerException.getStackTrace());
                        final Callbacks.ErrorListener errorListener2 = errorListener;
                        if (errorListener2 != null) {
                            ThreadUtils2.runOnMain(() -> {
								long currentTimeMillis2 = System.currentTimeMillis();
								HttpRequestHelper.logFailure(call, headerString, params, nullPointerException);
								errorListener2.onError(parseError);
								long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
								if (currentTimeMillis3 > 1715155360302L) {
									System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
								}
							});
                        }
                    }
                } catch (final Exception e) {
                    if (AppLog.isEnabled()) {
                        e.printStackTrace();
                    }
                    final ParseError parseError2 = new ParseError(e);
                    parseError2.setStackTrace(e.getStackTrace());
                    final Callbacks.ErrorListener errorListener3 = errorListener;
                    if (errorListener3 != null) {
                        ThreadUtils2.runOnMain(() -> {
							long currentTimeMillis2 = System.currentTimeMillis();
							HttpRequestHelper.logFailure(call, headerString, params, e);
							errorListener3.onError(parseError2);
							long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
							if (currentTimeMillis3 > 1715155360302L) {
								System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						});
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360302L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360303L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as printResponseLog, but the final field is the exception message; a null
     * message is printed as the text "null" by string concatenation.
     */
    private static void printFailureLog(@NonNull Call call, String headerString, JSONObject params, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((params == null) ? "" : params.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerString);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exc.getMessage());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360303L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the client with a 30-second connect timeout, a UrlTimingListener event factory and
     * retry on connection failure; read and write timeouts keep OkHttp's defaults.
     */
    public static OkHttpClient getHttpClient() {
        long currentTimeMillis = System.currentTimeMillis();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).eventListenerFactory(UrlTimingListener.get()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient okHttpClient = httpClient;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360303L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return okHttpClient;
    }

    /**
     * Called from the network-failure, missing-body and exception paths of postRequest's callback.
     */
    public static void logFailure(Call call, String headerString, JSONObject params, Exception exc) {
        long currentTimeMillis = System.currentTimeMillis();
        printFailureLog(call, headerString, params, exc);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360303L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
