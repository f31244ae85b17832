/*
 * Sends three kinds of POST requests and builds their URLs. getUrl combines the channel from
 * DeviceInfoHelper, the name from getFunName and a per-call path through
 * DeviceInfoHelper.buildSignature. Each post method decodes its path, builds a JSON body, creates
 * an ApiRequest with one retry and executes it at once. Results reach the caller only through the
 * listeners. Every method also measures its own elapsed time.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunApi extends AdRequestBase {

    public FunApi(Context context) {
        super( context );
    };

    @Override
    public String getFunName() {
        // The name is decoded again on every call, not cached, so each getUrl call pays for one
        // decode.
        long startTime = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Elapsed milliseconds are printed only when they exceed the fixed threshold. The timing
        // never changes the returned value.
        long l = System.currentTimeMillis() - startTime;
        if (1715155360120L < l) {
            System.out.println(l +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return decode;
    }

    @Override
    public String getUrl(String urlParams) {
        // All three post methods route through here, so a change to the channel, the name or
        // buildSignature affects every request URL together.
        long startTime = System.currentTimeMillis();
        String channel = DeviceInfoHelper.getChannel();
        String funName = getFunName();
        String url = DeviceInfoHelper.buildSignature( channel, funName,
                urlParams );
        long l = System.currentTimeMillis() - startTime;
        if (1715155360120L < l) {
            System.out.println(l +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return url;
    }

    public void postWithIds(String token, List<String> ids,
                                   Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The decoded path becomes the urlParams argument of getUrl, which selects the endpoint
        // for this request.
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        String url = getUrl(decode);
        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whichever fields were
        // added before the failure.
        try {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), token);
            // The list field is left out entirely when ids is null or empty. Otherwise it is
            // written as a JSON array in list order.
            if (null != ids && ids.size() > 0) {
                params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new JSONArray(ids));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's listener and error listener are passed through unchanged, so the response
        // arrives as a JSONObject. execute runs right after build.
        ApiRequest build = (ApiRequest) ApiRequest.newBuilder( mContext ) .setUrl( url ) .setParams( params ) .setRetryCount( 1 ) .setListener( listener ) .setErrorListener( errorListener ) .build();
        build.execute();
        long l = System.currentTimeMillis() - startTime;
        if (1715155360120L < l) {
            System.out.println(l +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void postWithKey(String key,
                                   Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[] {}, new byte[] {});
        String url = getUrl(path);
        final JSONObject params = new JSONObject();
        try {
            // The body carries only this one field holding the given key, which may be null.
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        ApiRequest build =
                (ApiRequest) ApiRequest.newBuilder( mContext ) .setUrl( url ) .setParams( params ) .setRetryCount( 1 ) .setListener( listener ) .setErrorListener( errorListener ) .build();
        build.execute();
        long l2 = System.currentTimeMillis() - startTime;
        if (1715155360120L < l2) {
            System.out.println(l2 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void postForString(Callbacks.ResponseListener<String> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        String url = getUrl(decode);
        // This request sends an empty JSON object as its body.
        final JSONObject obj = new JSONObject();
        // The inner listener converts each JSON response with toString, so the caller receives the
        // serialized text rather than the object.
        ApiRequest build = (ApiRequest) ApiRequest.newBuilder(
                mContext ) .setUrl( url ) .setParams( obj ) .setListener( response -> {
            long lambdaStart = System.currentTimeMillis();
            listener.onResponse(response.toString());
            long l1 = System.currentTimeMillis() - lambdaStart;
            if (1715155360120L < l1) {
                System.out.println(l1 +
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }).setErrorListener( errorListener
        ).setRetryCount( 1 ) .build();
        build.execute();
        long l = System.currentTimeMillis() - startTime;
        if (1715155360120L < l) {
            System.out.println(l +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
