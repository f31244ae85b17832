/*
 * Builds and sends two network calls to configuration endpoints: a protobuf global-config request
 * and a JSON user-stats post. Both get their URL from getNewUrl, which signs a base URL with the
 * function name from getFunName and a secret key. Both report the AdStateManager counter and the
 * app's group packages. Results reach the caller only through the listeners passed in, since
 * neither method returns anything.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends AdRequestBase {

    private static final String funKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359870L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getNewUrl(String baseUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        // getFunName is called on every URL build, so a subclass overriding it changes the signed
        // URL as well.
        String url = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getSecretKey(), getFunName(), baseUrl);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359870L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Success responses are converted to AdConfig4 by ConfigConverter before the listener sees
     * them, while errors go to errorListener unchanged.
     */
    public void requestGlobalConfig(Callbacks.ResponseListener<AdConfig4> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String newUrl = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The counter is narrowed to int here, so values above Integer.MAX_VALUE wrap, for example
        // 4294967297 becomes 1.
        GlobalConfigBeanPb.Req.Builder data = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) AdStateManager.getInstance().getCounter())
                .setSupportGroupPackages(AppBootstrap3.getAppConfig().getGroupPackages());
        ((ProtoRequest) ProtoRequest.newBuilder(AppBootstrap3.getAppContext(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setRequestMessage(data.build())
                .setUrl(newUrl)
                .setRetryCount(1)
                .setSuccessListener(response -> {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    // A null listener is allowed, and the converted reply is then dropped.
                    if (listener != null) {
                        listener.onResponse(ConfigConverter.convertResp(response));
                    }
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1715155359870L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f))
                .build()).execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359870L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postUserStats(Callbacks.ResponseListener<JSONObject> listener,
                              Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String newUrl = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the protobuf request, the counter is sent here as a full long without narrowing.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap3.getAppConfig().getGroupPackages());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdStateManager.getInstance().getCounter());
        } catch (JSONException e) {
        }
        ((ApiRequest) ApiRequest.newBuilder(AppBootstrap3.getAppContext())
                .setUrl(newUrl)
                .setParams(jsonObject)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setRetryCount(1)
                .setCallback(new DefaultRetryPolicy(10 * 1000, 1, 1.0f))
                .build()).execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359870L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
