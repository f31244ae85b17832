/*
 * Packages caller parameters into an encoded JSON POST request and sends it through a client that
 * is created lazily and shared. Each public post method builds a URL from a decoded path key and
 * the base URL, and takes a device JSON object. It stores the caller's parameters inside that
 * object as the Base64 string that buildSignedPayload returns, then wraps the result. It passes a
 * JsonRequest to RequestExecutor and returns an ApiResponse built from that same request.
 * postSigned first adds a stored integer to the parameters, while postWithTimeout instead gives
 * the request a five-second, no-retry policy.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiRequester2 extends ApiClient {

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a partly constructed client.
     */
    private static volatile ApiRequester2 instance;

    private ApiRequester2() {
        super(AppActionUtils.getApplication());
    }

    /**
     * Changes the caller's object: it adds a cursor, the device id and the current time under
     * decoded keys. It then transforms the JSON bytes in mode 3 and Base64-encodes them with
     * NO_WRAP, so the value contains no line breaks.
     */
    private String buildSignedPayload(JSONObject params) {
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants2.defaultCursor);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper2.getDeviceId(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            byte[] transformed = BytesCodec.transform(params.toString().getBytes(), 3);
            return new String(Base64.encode(transformed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // If any step throws, the plain JSON text is returned instead. It may already hold
            // some of the added fields.
            return params.toString();
        }
    }

    public static ApiRequester2 getInstance() {
        if (instance == null) {
            synchronized (ApiRequester2.class) {
                // Checked again under the lock because another thread may have created the
                // instance after the first unlocked check.
                if (instance == null) {
                    instance = new ApiRequester2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ApiResponse postSigned(JSONObject pathJson, ResponseCallbacks.SuccessCallback<JSONObject> onComplete, ResponseCallbacks.ErrorCallback onError) throws Exception {
        String pathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoHelper2.buildPrefixedToken(pathKey, getBaseUrl(), DebugConfig.isDebug());

        JSONObject deviceData = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        int extraVal = SettingsStore.getInstance().getStoredInt();
        // The caller's pathJson is changed in place before encoding, so the stored integer ends up
        // inside the encoded payload.
        pathJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraVal);

        deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignedPayload(pathJson));

        JSONObject payload = DeviceInfoHelper2.wrapPayload(deviceData, DebugConfig.isDebug());

        JsonRequest request = new JsonRequest(url, payload, onComplete, onError);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.fromRequest(request);
    }

    public ApiResponse postWithTimeout(JSONObject pathJson, ResponseCallbacks.SuccessCallback<JSONObject> onComplete, ResponseCallbacks.ErrorCallback onError) throws Exception {
        String pathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoHelper2.buildPrefixedToken(pathKey, getBaseUrl(), DebugConfig.isDebug());

        JSONObject deviceData = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignedPayload(pathJson));

        JSONObject payload = DeviceInfoHelper2.wrapPayload(deviceData, DebugConfig.isDebug());

        JsonRequest request = new JsonRequest(url, payload, onComplete, onError);
        request.setUseBaseUrl(true);
        // Sets a 5000 ms socket timeout, 0 retries and a backoff multiplier of 0, so a slow
        // response fails after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));

        RequestExecutor.execute(request);
        return ApiResponse.fromRequest(request);
    }
}
