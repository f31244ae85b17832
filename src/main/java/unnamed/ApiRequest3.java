/*
 * Builds and sends ad-related network requests through the AdRequestBase request builder. postJson
 * computes a URL with getUrl from two decoded strings. It then posts the given JSON object with
 * method 1 and hands the success and error callbacks to the built request. getFunName returns a
 * decoded name string to the base class.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ApiRequest3 extends AdRequestBase {

    /**
     * String decoded once per instance at construction.
     */
    private final String configValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiRequest3(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The name is decoded on every call rather than cached.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void postJson(@NonNull JSONObject jsonObject, ResponseCallbacks.SuccessCallback<JSONObject> success, ResponseCallbacks.ErrorCallback error) {
        long startTime = System.currentTimeMillis();
        // The URL is derived by the base class's getUrl from two decoded arguments.
        String appUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chain needs url, body and listeners set before build(); request() then sends it, and
        // the results reach the caller only through success or error.
        requestBuilder().url(appUrl).json(jsonObject).successListener(success).errorListener(error).method(1).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRequest(int postId, String slotId, String userId, String appId, String appVersion, ResponseCallbacks.SuccessCallback<JSONObject> success, ResponseCallbacks.ErrorCallback error) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359569L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
