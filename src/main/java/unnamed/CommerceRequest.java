/*
 * Builds and sends commerce queries through the request builder inherited from AdRequestBase. Both
 * query methods resolve the same host URL from getHostCommerceNew with a decoded argument, attach
 * the caller's success and failure listeners, and fire the request. They differ only in the method
 * code passed to the builder. Each method also times itself and prints the elapsed milliseconds
 * only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class CommerceRequest extends AdRequestBase {
    private final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceRequest(Context context) {
        super(context);
    }

    @Override // unnamed.AdRequestBase
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a freshly decoded string on each call; the funName field is not read here.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359863L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void queryCommerceWithMode(Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Method code 1 here versus 0 in queryCommerce is the only difference between the two
        // queries.
        requestBuilder().url(hostCommerceNew).success(listener).fail(errorListener).method(1).build().request();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359863L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void queryCommerce(Callbacks.Listener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String hostCommerceNew = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same URL and listeners as queryCommerceWithMode, built with method code 0.
        requestBuilder().url(hostCommerceNew).success(listener).fail(errorListener).method(0).build().request();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359863L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
