/*
 * Defines one ad-service request on top of AdRequestBase by supplying its function name, its host
 * and a send method. The host depends on AppBootstrap3's launch mode. sendRequest builds the URL
 * through getUrl, wraps the single value in a one-field JSON body and sends it through the builder
 * chain with the caller's listeners. Each method prints its elapsed time when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ApiRequest2 extends AdRequestBase {

    public ApiRequest2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360121L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        try {
            // Launch mode 0 selects the first host; any other value selects the second.
            if (AppBootstrap3.getLaunchMode() == 0) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360121L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void sendRequest(String value, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        // getUrl is called outside the try, so an exception from it reaches the caller instead of
        // being printed.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // The builder gets the URL, the body, both listeners and method code 1, and then
            // build().send() dispatches the request.
            requestBuilder()
                    .setUrl(url)
                    .setBody(object)
                    .setSuccessListener(listener)
                    .setErrorListener(error)
                    .setMethod(1)
                    .build()
                    .send();
        } catch (Exception e) {
            // A failure while building the body or the request is only printed, so this method
            // then calls neither listener.
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360121L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
