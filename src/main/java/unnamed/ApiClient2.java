/*
 * Builds and sends JSON POST requests to a backend through a shared client. Every post method
 * follows the same sequence. It builds a URL, starts from the device JSON made by
 * buildDeviceJsonWithOuter for the inherited context, adds its own keys, wraps the body with
 * wrapPayload, and executes a JsonRequest flagged to use the base URL. URLs take two forms:
 * buildPrefixedToken joins a path with getEndpoint(), while buildSignedToken joins a channel code,
 * a path and getServiceName(). DebugConfig.isDebug() is read again at each helper call rather than
 * cached.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends ApiClient {
    /**
     * Created lazily by getInstance and kept in a static field from then on.
     */
    private static ApiClient2 instance;

    /**
     * Passes the application object to the base client, so the inherited context is not tied to
     * one activity. The constructor is public, so getInstance does not stop other instances from
     * being made.
     */
    public ApiClient2() {
        super(AppActionUtils.getApplication());
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    /**
     * Sends ad details on the endpoint-prefixed URL, with seven fields of result under separate
     * keys. org.json's put removes a key whose value is a null reference, so unset object fields
     * are left out of the body. A JSONException from any put reaches the caller before the request
     * exists, so nothing is sent then.
     */
    public ApiResponse postUserInfo(AdResult result, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        // Built from the path and getEndpoint(), not from getServiceName(); compare
        // postSignedRequest.
        String url = DeviceInfoHelper2.buildPrefixedToken(path, getEndpoint(), DebugConfig.isDebug());

        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adId);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adType);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adSource);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adTitle);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adPrice);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adUrl);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adExtra);

        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        // Execution comes before ApiResponse.wrap, so the returned handle refers to a request
        // already given to RequestExecutor.
        JsonRequest request = new JsonRequest(url, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Uses the signed URL form, combining a channel code from getChannelCode with the path and the
     * inherited service name. The body is the device JSON alone.
     */
    public ApiResponse postSignedRequest(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String code = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String encoded = DeviceInfoHelper2.buildSignedToken(code, path, getServiceName(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        JsonRequest request = new JsonRequest(encoded, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Like postSignedRequest, but adds optional settings to the body and changes the response
     * before the caller sees it.
     */
    public ApiResponse postWithDeviceInfo(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        // Final because the response lambda below captures it.
        final String code = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String encoded = DeviceInfoHelper2.buildSignedToken(code, path, getServiceName(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        int flag = SettingsStore.getInstance().getStoredInt();
        // Only a positive stored value is sent; zero or a negative value leaves the key out.
        if (flag > 0) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        }

        String channel = ComponentManager.Companion.getInstance().getSyhService().getChannel();
        // TextUtils.isEmpty is true for both null and "", so neither adds the key.
        if (!TextUtils.isEmpty(channel)) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        }

        // Unlike the two optional keys above, this boolean is always sent.
        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), SettingsStore.getInstance().isFlagSet());

        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        // Adds the channel code computed above to the server's response, then forwards it. A
        // JSONException is swallowed, so listener.onResponse still runs with the unchanged
        // response.
        JsonRequest request = new JsonRequest(encoded, encrypted, response -> {
            try {
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            } catch (JSONException e) {
            }
            listener.onResponse(response);
        }, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Same flow as postUserInfo, but only the ad title is sent beside the device fields.
     */
    public ApiResponse postAdTitle(AdResult result, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String url = DeviceInfoHelper2.buildPrefixedToken(path, getEndpoint(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), result.adTitle);
        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        JsonRequest request = new JsonRequest(url, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Signed URL form with the caller's type added as an int key. Any int, including zero or a
     * negative value, is sent as given.
     */
    public ApiResponse postWithType(int type, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String code = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String encoded = DeviceInfoHelper2.buildSignedToken(code, path, getServiceName(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        JsonRequest request = new JsonRequest(encoded, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Sends the open id and user id from alipayAuthBean on the endpoint-prefixed URL. A null id is
     * left out of the body by org.json's put.
     */
    public ApiResponse postAlipayAuth(AlipayAuthBean alipayAuthBean, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String url = DeviceInfoHelper2.buildPrefixedToken(path, getEndpoint(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), alipayAuthBean.aliOpenId);

        obj.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), alipayAuthBean.aliUserId);

        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        JsonRequest request = new JsonRequest(url, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Overrides the base client's path with a value from StringDecoder.
     */
    @Override
    public String getApiPath() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Endpoint-prefixed request whose body is only the device JSON. It differs from
     * postWithoutParams only in the path it decodes.
     */
    public ApiResponse postSimpleRequest(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String url = DeviceInfoHelper2.buildPrefixedToken(path, getEndpoint(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        JsonRequest request = new JsonRequest(url, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }

    /**
     * Supplies the value that buildPrefixedToken joins with each request path in the prefixed-URL
     * methods.
     */
    public String getEndpoint() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Same shape as postSimpleRequest: no keys beyond the device JSON.
     */
    public ApiResponse postWithoutParams(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String url = DeviceInfoHelper2.buildPrefixedToken(path, getEndpoint(), DebugConfig.isDebug());
        JSONObject obj = DeviceInfoHelper2.buildDeviceJsonWithOuter(context);
        JSONObject encrypted = DeviceInfoHelper2.wrapPayload(obj, DebugConfig.isDebug());
        JsonRequest request = new JsonRequest(url, encrypted, listener, errorListener);
        request.setUseBaseUrl(true);
        RequestExecutor.execute(request);
        return ApiResponse.wrap(request);
    }
}
