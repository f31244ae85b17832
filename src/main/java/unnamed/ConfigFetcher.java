/*
 * A singleton API client that posts a config request made of device JSON plus one test-match
 * record, and returns a response built from that queued request.
 */
package unnamed;

import org.json.JSONObject;

public class ConfigFetcher extends ApiClient {
    /**
     * volatile with the double-checked lock in getInstance makes every thread see one fully built
     * instance.
     */
    private static volatile ConfigFetcher instance;

    public ConfigFetcher() {
        super(AppActionUtils.getApplication());
    }

    public static ConfigFetcher getInstance() {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher();
                }
            }
        }
        return instance;
    }

    public ApiResponse fetchConfig(
            TestMatchRecord testMatchRecord,
            Callbacks.ResponseListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) throws Exception {
        // The debug flag goes to both the URL builder and the payload wrapper, so the two always
        // agree.
        String requestUrl = DeviceInfoHelper2.buildPrefixedToken(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestUrl(), DebugConfig.isDebug());
        JSONObject reportMap = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        // The record's match, owner and testName fields are added to the device JSON before it is
        // wrapped.
        reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testMatchRecord.match);
        reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testMatchRecord.owner);
        reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testMatchRecord.testName);
        JsonRequest request = new JsonRequest(requestUrl, DeviceInfoHelper2.wrapPayload(reportMap, DebugConfig.isDebug()), listener, errorListener);
        request.setUseBaseUrl(true);
        // The request is only queued, and the results go to listener or errorListener. The
        // returned ApiResponse comes from this same request object.
        RequestExecutor.enqueue(request);
        return ApiResponse.fromRequest(request);
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
