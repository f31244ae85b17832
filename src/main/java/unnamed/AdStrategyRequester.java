/*
 * Builds and sends three POST requests for ad strategy data, two carrying protobuf messages and
 * one carrying JSON. Each request method first picks a path string from getRequestParams or
 * getServerPath. It passes that path to getNewUrl, which combines getHost and getFunName through
 * DeviceInfoHelper.buildSignature. It then builds a request on the app context and calls send.
 * Results and failures go only to the listeners the caller passes in, and this class keeps no
 * fields of its own.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * Requester for the strategy endpoints; the constructor only hands the Context to AdRequestBase.
 */
public class AdStrategyRequester extends AdRequestBase {

    public AdStrategyRequester(Context context) {
        super(context);
    }

    /**
     * Returns one of two fixed path strings chosen by isProto; requestAutoStrategy calls it with
     * true.
     */
    private String getServerPath(boolean isProto) {
        long vmStart = System.currentTimeMillis();
        String vmR;
        if (isProto) {
            vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return vmR;
    }

    /**
     * Returns the path for the request format: true is passed by requestAutoStrategyFile
     * (protobuf), false by requestStrategyJson (JSON).
     */
    private String getRequestParams(boolean isProto) {
        long vmStart = System.currentTimeMillis();
        String vmR;
        if (isProto) {
            vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return vmR;
    }

    /**
     * Supplies the function name that getNewUrl passes to buildSignature next to the host and
     * path.
     */
    @Override
    public String getFunName() {
        long vmStart = System.currentTimeMillis();
        String vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return vmR;
    }
    @Override
    public String getHost() {
        long vmStart = System.currentTimeMillis();
        String vmR;
        // The host depends on the configured server environment
        if (ModuleRegistry.get(AppConfig2.class).getServerEnv() == 0) {
            // Only environment value 0 takes this branch; every other value falls through to the
            // else host.
            vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            vmR = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return vmR;
    }

    /**
     * getHost is called on every request rather than cached, so a change to the server environment
     * applies from the next URL that is built.
     */
    @Override
    public String getNewUrl(String canonicalPath) {
        long vmStart = System.currentTimeMillis();
        String vmR = DeviceInfoHelper.buildSignature(getHost(), getFunName(), canonicalPath);
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return vmR;
    }

    /**
     * Sends a protobuf POST, with 1 being Volley's method code for POST, to the path from
     * getRequestParams(true); the response is parsed against the default instance of
     * AdAutoStrategyFileResponse.
     */
    public void requestAutoStrategyFile(Callbacks.ResponseListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener, Callbacks.ErrorListener errorListener) {
        long vmStart = System.currentTimeMillis();
        String requestParams = getRequestParams(true);
        String url = getNewUrl(requestParams);
        // The builder sets no fields, so the request body is an empty message.
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest build = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder().build();

        ((ProtoRequest) ProtoRequest.newBuilder(AppBootstrap3.getAppContext(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance()).setRequestData(build).setUrl(url).setMethod(1).setSuccessListener(listener).setErrorListener(errorListener).build()).send();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Sends an empty JSON object by POST with encryption turned off; DefaultRetryPolicy(30000, 3,
     * 1.0f) allows 3 retries, and a multiplier of 1.0 doubles the timeout each time: 30000, 60000,
     * 120000, then 240000 ms.
     */
    public void requestStrategyJson(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long vmStart = System.currentTimeMillis();
        String requestParams = getRequestParams(false);
        String url = getNewUrl(requestParams);
        JSONObject jSONObject = new JSONObject();

        ((ApiRequest) ApiRequest.newBuilder(AppBootstrap3.getAppContext()).setUrl(url).setJsonBody(jSONObject).setSuccessListener(listener).setEncryptEnabled(false).setErrorListener(errorListener).setMethod(1).setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build()).send();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Uses getServerPath(true) rather than getRequestParams, so this request goes to a different
     * path from the strategy-file request, though the body is again an empty message.
     */
    public void requestAutoStrategy(Callbacks.ResponseListener<AdAutoStrategyProto.AdAutoStrategyResponse> listener, Callbacks.ErrorListener errorListener) {
        long vmStart = System.currentTimeMillis();
        String requestParams = getServerPath(true);
        String url = getNewUrl(requestParams);
        AdAutoStrategyProto.AdAutoStrategyRequest build = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder().build();

        ((ProtoRequest) ProtoRequest.newBuilder(AppBootstrap3.getAppContext(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).setRequestData(build).setUrl(url).setMethod(1).setSuccessListener(listener).setErrorListener(errorListener).build()).send();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359867L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
