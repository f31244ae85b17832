/*
 * Sends small JSON POST requests through the app's ApiRequest builder. getHost and getFunName
 * supply values that the inherited getUrl can draw on. Each post method places one or two string
 * fields into a JSONObject and issues a request with a 15-second timeout and one retry, passing
 * the reply to the given listeners. A JSONException while building the body goes to the error
 * listener instead of being thrown.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostApi extends AdRequestBase {
    public JsonPostApi(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The host part is whatever DeviceInfoHelper.getDeviceId returns, passed through
        // unchanged.
        String host = DeviceInfoHelper.getDeviceId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void postSingleRequest(String value, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Resolves the address through the inherited getUrl before the body is built.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestData = new JSONObject();
        try {
            // The put is inside the try because JSONObject.put declares JSONException. If it
            // throws, no request is sent.
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // The request uses the application context from AppBootstrap3, not the context given
            // to the constructor. Method 1 is Volley's POST. DefaultRetryPolicy(15000, 1, 1f)
            // allows one retry whose timeout grows by timeout times multiplier: 15000 + 15000 * 1
            // = 30000 ms.
            ApiRequest.newBuilder(AppBootstrap3.getAppContext())
                    .url(url)
                    .requestData(requestData)
                    .successListener(responseListener)
                    .failListener(errorListener)
                    .method(1)
                    .retryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f))
                    .build()
                    .request();
        } catch (JSONException e) {
            // Wraps build errors in a VolleyError so they reach the same listener as network
            // failures. With a null listener they are dropped.
            if (errorListener != null) errorListener.onFail(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same flow as postSingleRequest, but puts two string fields in the body before a
     * single POST.
     */
    public void postPairRequest(String firstValue, String secondValue, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestData = new JSONObject();
        try {
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            ApiRequest.newBuilder(AppBootstrap3.getAppContext())
                    .url(url)
                    .requestData(requestData)
                    .successListener(responseListener)
                    .failListener(errorListener)
                    .method(1)
                    .retryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f))
                    .build()
                    .request();
        } catch (JSONException e) {
            // Treats a failure on either put the same way: the error listener is told and nothing
            // is sent.
            if (errorListener != null) errorListener.onFail(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
