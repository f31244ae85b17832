/*
 * Lazily created singleton client for one JSON request. fetchData builds a prefixed token from the
 * base URL and collects device information into a JSONObject. It then adds the SDK version, app
 * version and SDK version code, wraps the payload, and hands the request to RequestExecutor.
 * Results go to the success and error callbacks, while the returned ApiResponse is built from the
 * same request object.
 */
package unnamed;

import org.json.JSONObject;

public class JsonApiClient extends ApiClient {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile JsonApiClient instance;

    private JsonApiClient() {
        super(AppContextHolder.getApplication());
    }

    public static JsonApiClient getInstance() {
        if (instance == null) {
            synchronized (JsonApiClient.class) {
                if (instance == null) {
                    instance = new JsonApiClient();
                }
            }
        }

        return instance;
    }

    @Override
    public String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ApiResponse fetchData(
            String sdkVer,
            String appVer,
            int sdkVersionCode,
            Callbacks.SuccessCallback<JSONObject> onSuccess,
            Callbacks.ErrorCallback onError
    ) throws Exception {
        String packed = DeviceInfoHelper2.buildPrefixedToken(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebug());

        JSONObject params =
                DeviceInfoHelper2.buildDeviceJsonWithOuter(context);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVer);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVer);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersionCode);

        JsonRequest request = new JsonRequest(packed,
                DeviceInfoHelper2.wrapPayload(params, DebugConfig.isDebug()), onSuccess, onError);
        request.setUseBaseUrl(true);

        RequestExecutor.execute(request);
        return ApiResponse.fromRequest(request);
    }
}
