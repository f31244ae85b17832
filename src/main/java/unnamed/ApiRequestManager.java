/*
 * Builds and sends the app's JSON API requests through a lazily created singleton. Each request
 * method builds a URL from a decoded path, the service name and the debug flag. It fills a
 * JSONObject with common or base parameters plus its own fields and packs it with packRequestData.
 * It then either queues a cached JsonRequest on the inherited requestExecutor and returns an
 * ApiResponse wrapper, or, in postSettings, passes it to HttpRequestHelper.postRequest and returns
 * nothing. Results and failures reach the caller only through the listener and errorListener it
 * supplies.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * API请求管理器
 * 负责处理各种API接口的请求
 */
public class ApiRequestManager extends ApiClient {

    /**
     * Volatile so that a thread reading this field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ApiRequestManager instance;

    /**
     * Private so instances come only from getInstance; the superclass gets the application context
     * rather than any caller's context.
     */
    private ApiRequestManager() {
        super(AppActionUtils.getApplication());
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Goes through HttpRequestHelper instead of requestExecutor, so no request object exists to
     * mark for caching or wrap in an ApiResponse.
     */
    private void newCall(String url, JSONObject jo, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        HttpRequestHelper.postRequest(context, url, jo, listener, errorListener);
    }

    /**
     * 获取单例实例
     */
    public static ApiRequestManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each constructing one.
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    instance = new ApiRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求配置信息
     */
    public ApiResponse requestConfig(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper2.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject jo = DeviceInfoHelper2.buildCommonParams(context, false);
        JsonRequest request = new JsonRequest(url, DeviceInfoHelper2.packRequestData(jo, DebugConfig.isDebugMode()), listener, errorListener);
        request.setShouldCache(true);
        requestExecutor.execute(request);
        // Returns as soon as the request is queued; the response itself arrives later through the
        // listener.
        return ApiResponse.of(request);
    }

    /**
     * 请求带状态码的接口
     */
    public ApiResponse requestWithCode(int stateCode, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        // A new nonce is taken on every call and sent alongside stateCode, on top of the common
        // parameters.
        String nonce = AppActionUtils.getNonce();
        String url = DeviceInfoHelper2.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject jo = DeviceInfoHelper2.buildCommonParams(context, false);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateCode);
        JsonRequest request = new JsonRequest(url, DeviceInfoHelper2.packRequestData(jo, DebugConfig.isDebugMode()), listener, errorListener);
        request.setShouldCache(true);
        requestExecutor.execute(request);
        return ApiResponse.of(request);
    }

    /**
     * 发送设置数据
     */
    public void postSettings(boolean onPause, int onValue, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        // Unlike the other methods, the host is chosen explicitly from the debug flag and passed
        // to buildUrlWithHost.
        String url = DeviceInfoHelper2.buildUrlWithHost(DeviceInfoHelper2.getHost(DebugConfig.isDebugMode()), StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject jo = DeviceInfoHelper2.buildBaseParams(context);
        // The boolean is sent as a number, for example onPause true becomes 1 and false becomes 0.
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), onPause ? 1 : 0);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), onValue);
        newCall(url, DeviceInfoHelper2.packRequestData(jo, DebugConfig.isDebugMode()), listener, errorListener);
    }

    /**
     * 按参数请求
     */
    public ApiResponse requestWithParam(String paramKey, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper2.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject jo = DeviceInfoHelper2.buildBaseParams(context);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramKey);
        JsonRequest request = new JsonRequest(url, DeviceInfoHelper2.packRequestData(jo, DebugConfig.isDebugMode()), listener, errorListener);
        request.setShouldCache(true);
        requestExecutor.execute(request);
        return ApiResponse.of(request);
    }

    /**
     * 不带请求体的请求，路径中包含应用相关的片段
     */
    public ApiResponse requestDeviceInfo(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        // The path is the decoded prefix, then the app-specific segment, then the decoded suffix;
        // the request carries no body, so null is passed as its data.
        String url = DeviceInfoHelper2.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoHelper2.getPathSegment(AppActionUtils.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JsonRequest request = new JsonRequest(url, null, listener, errorListener);
        request.setShouldCache(true);
        requestExecutor.execute(request);
        return ApiResponse.of(request);
    }

    /**
     * 带设备ID的请求
     */
    public ApiResponse requestWithDeviceInfo(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper2.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServiceName(), DebugConfig.isDebugMode());
        JSONObject jo = DeviceInfoHelper2.buildBaseParams(context);
        // Any exception in this block stops the remaining puts, but the request is still sent with
        // whatever fields were already added; for example, if getToken throws, an added device id
        // stays while the token and settings fields are absent.
        try {
            String deviceId = DeviceUtils.getDeviceId(context);
            // A null or empty device id is left out; otherwise its bytes go through
            // BytesCodec.encode with 3, then Base64 without line breaks, and are turned into a
            // String using a decoded charset name.
            if (!TextUtils.isEmpty(deviceId)) {
                byte[] deviceIdBuffer = BytesCodec.encode(deviceId.getBytes(), 3);
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new String(Base64.encode(deviceIdBuffer, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            final String token = ComponentManager.Companion.getInstance().getAccountService().getToken();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().isFlagSet());

            // refresh is called before the three SettingsStore reads below, so those values are
            // read after it returns.
            ComponentManager.Companion.getInstance().getSyhService().refresh();
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().getMmkvString());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().getMmkvText());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().getMmkvStringValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonRequest request = new JsonRequest(url, DeviceInfoHelper2.packRequestData(jo, DebugConfig.isDebugMode()), listener, errorListener);
        request.setShouldCache(true);
        requestExecutor.execute(request);
        return ApiResponse.of(request);
    }

}
