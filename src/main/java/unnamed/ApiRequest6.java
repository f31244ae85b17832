/*
 * Builds and sends two kinds of signed HTTP requests through one shared instance. postData sends a
 * JSON body carrying an ad id, an optional info string and a tip. fetchData requests a path built
 * from the product id and app version and hands back one nested JSON object. Both send their path
 * through getUrl, which signs it with the device id and the name from getFunName. Requests are
 * asynchronous, and results arrive only through the listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest6 extends AdRequestBase {

    /**
     * Holds the one shared instance; the JVM creates INSTANCE when this holder class is first
     * initialised, and class-initialisation rules make that thread-safe without any locking.
     */
    public static class SingletonHolder {
        private static final ApiRequest6 INSTANCE = new ApiRequest6();

        private SingletonHolder() {
        }

        public static ApiRequest6 getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            ApiRequest6 instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Passes the application context from AppBootstrap3 to the base class at construction time;
     * since the holder builds the instance once, that is the only context value the shared
     * instance receives.
     */
    public ApiRequest6() {
        super(AppBootstrap3.getAppContext());
    }

    /**
     * Delegates to the holder, so every call returns the same object.
     */
    public static ApiRequest6 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ApiRequest6 instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public String getUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        String buildSignature = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getDeviceId(), getFunName(), url);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildSignature;
    }

    public void postData(String adId, String info, String tip) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the app config disables uploads, nothing is built or sent and the caller gets no
        // signal that the call was skipped.
        if (AppBootstrap3.getAppConfig().isUploadDisabled()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            // info is added only when non-empty; TextUtils.isEmpty treats null and a zero-length
            // string alike, so either one leaves its key out of the body.
            if (!TextUtils.isEmpty(info)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
            }
            // tip is put without a check; org.json's put removes the key when the value is null,
            // so a null tip also yields no key, as a null adId does above.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tip);
            // The request runs asynchronously and both listeners only write a debug log, so
            // neither success nor failure ever reaches the caller of postData.
            requestBuilder().setUrl(url).setJsonBody(body).setSuccessListener(response -> {
                long callbackStart = System.currentTimeMillis();
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715155360183L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setErrorListener(error -> {
                long callbackStart = System.currentTimeMillis();
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715155360183L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setMethod(1).asJsonRequest().build().send();
        } catch (Exception e) {
            // Any exception from building the JSON or the request is printed and swallowed, so
            // postData never throws to its caller.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchData(String tip, final Callbacks.ResponseListener<JSONObject> listener, final Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the app version when it is non-empty and falls back to the app key otherwise; for
        // example, a null version with app key K puts K into the path.
        String appVersion = TextUtils.isEmpty(AppBootstrap3.getAppVersion()) ? AppBootstrap3.getAppKey() : AppBootstrap3.getAppVersion();
        // The path is a decoded prefix, the product id, a decoded separator and the version, in
        // that order; the tip segment is appended after them only when tip is non-empty.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap3.getAppConfig().getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersion;
        if (!TextUtils.isEmpty(tip)) {
            path = path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tip;
        }
        ((ApiRequest5) ApiRequest5.newBuilder(AppBootstrap3.getAppContext()).setRequestUrl(getUrl(path)).setResponseListener(response -> {
            long callbackStart = System.currentTimeMillis();
            try {
                // optJSONObject returns null when the key is absent or its value is not an object,
                // so both cases go to errorListener; a body that is not valid JSON throws
                // JSONException and ends there too, so listener only ever receives a non-null
                // object.
                JSONObject data = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data != null) {
                    listener.onResponse(data);
                } else {
                    errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } catch (JSONException je) {
                errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1715155360183L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(error -> {
            long callbackStart = System.currentTimeMillis();
            // Transport errors are forwarded unchanged, so errorListener sees either these or the
            // VolleyErrors created in the response handler above.
            errorListener.onError(error);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1715155360183L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build()).send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
