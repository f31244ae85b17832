/*
 * Sends three kinds of requests through the request builder inherited from AdRequestBase. Each
 * method first builds its target with DeviceInfoHelper.buildSignature from the device id, a
 * decoded string and one of the path constants, then chains url, requestData, success, fail and
 * method(1) before build().request() dispatches it. submitPair and submitWithListeners post a
 * two-field JSON body, differing in path constant and in whether the caller supplies callbacks;
 * requestFetch sends no body. Each method and callback also times itself and prints only past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class FunApiClient extends AdRequestBase {

    /**
     * Decoded once when the class loads and shared by all instances; KEY_SIGN, KEY_PATH_A and
     * KEY_PATH_B select the target passed to buildSignature.
     */
    private static final String KEY_FUN_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PATH_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PATH_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    public FunApiClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name is decoded anew on every call rather than read from KEY_FUN_NAME.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed-time check; only prints if the call took implausibly long
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359839L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void submitPair(String value1, String value2) {
        long currentTimeMillis = System.currentTimeMillis();
        // The signature result is used directly as the request url, built from the device id and
        // KEY_PATH_B.
        final String requestSign = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}), KEY_PATH_B);
        JSONObject requestBody = new JSONObject();
        // If a put throws JSONException the error is swallowed and the request still goes out with
        // whatever fields were added; org.json's put also drops a key whose value is null.
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value1);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value2);
        } catch (JSONException ignored) {
        }
        requestBuilder()
                .url(requestSign)
                .requestData(requestBody)
                .success(new Callbacks.ResponseListener() {
                    public void onResponse(JSONObject jsonObject) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1715155359839L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The untyped callback casts the response to JSONObject and forwards it to
                        // the typed overload; a response of any other type throws
                        // ClassCastException here.
                        onResponse((JSONObject) response);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1715155359839L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .fail(new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1715155359838L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .method(1).build().request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359839L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestFetch(Callbacks.ResponseListener<JSONObject> successCallback,
                             Callbacks.ErrorListener errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses KEY_SIGN as path and passes a null body, so the request carries no JSON payload;
        // results go straight to the caller's listeners.
        final String requestSign = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}), KEY_SIGN);
        requestBuilder()
                .url(requestSign)
                .requestData(null)
                .success(successCallback)
                .fail(errorCallback)
                .method(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359839L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void submitWithListeners(String value1, String value2,
                                    Callbacks.ResponseListener<JSONObject> successCallback,
                                    Callbacks.ErrorListener errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value1);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Here the body is built before the signature; the order does not matter since neither
        // step reads the other.
        final String requestSign = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}), KEY_PATH_A);
        requestBuilder()
                .url(requestSign)
                .requestData(requestBody)
                .success(successCallback)
                .fail(errorCallback)
                .method(1)
                .build().request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359839L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
