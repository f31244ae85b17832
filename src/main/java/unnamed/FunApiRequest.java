/*
 * Sends two kinds of API calls built on AdRequestBase and ignores their replies. getBaseUrl picks
 * one of two decoded base strings from the server mode in AppConfig2. getUrl signs that base
 * together with getFunName and a per-call descriptor through DeviceInfoHelper.buildSignature.
 * requestWithType and requestInfo each fill a JSONObject with two fields, point an ApiRequest
 * built from the inherited mContext at the signed URL with method code 1, and send it. Both
 * listeners discard what comes back, so callers learn nothing about success or failure.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class FunApiRequest extends AdRequestBase {

    public FunApiRequest(Context context) {
        super(context);
    }

    /**
     * Mode 0 selects the first decoded base string and any other mode value selects the second.
     * The mode is read again on every call, so a change in AppConfig2 shows up in the next URL
     * built.
     */
    private String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String str_default;
        if (ModuleRegistry.get(AppConfig2.class).getServerMode() == 0) {
            str_default = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            str_default = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        // elapsed-time check; the threshold is never reached in practice
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360185L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str_default;
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360185L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }


    @Override
    public String getUrl(String funDesc) {
        long startTime = System.currentTimeMillis();
        String url = DeviceInfoHelper.buildSignature(getBaseUrl(), getFunName(), funDesc);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360185L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * The first field holds the state name that EventLogger derives from type, and the second
     * holds the raw message. If a put throws JSONException, the trace is printed and the request
     * is still sent with whatever fields were added before the failure.
     */
    public void requestWithType(String message, int type) {
        long startTime = System.currentTimeMillis();
        JSONObject responseObject = new JSONObject();
        try {
            responseObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), EventLogger.getStateName(type));
            responseObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The builder receives the signed URL, the two-field params object and method code 1. The
        // cast assumes build returns an ApiRequest.
        ApiRequest searchRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .setUrl(url)
                .setParams(responseObject)
                .setMethod(1)
                .setListener(new Callbacks.ResponseListener() {
                    // Receives the reply after the Object overload below has cast it, and does
                    // nothing with it.
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff > 1715155360184L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long startTime = System.currentTimeMillis();
                        onResponse((JSONObject) response);
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff > 1715155360184L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff > 1715155360184L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .build();
        searchRequest.send();
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360185L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same flow as requestWithType, except that the first field is the fixed integer 2
     * instead of a state name, and getUrl gets its own decoded descriptor.
     */
    public void requestInfo(String message) {
        long startTime = System.currentTimeMillis();
        JSONObject responseObject = new JSONObject();
        try {
            responseObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 2);
            responseObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ApiRequest searchRequest = (ApiRequest) ApiRequest.newBuilder(mContext)
                .setUrl(url)
                .setParams(responseObject)
                .setMethod(1)
                .setListener(new Callbacks.ResponseListener() {
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff > 1715155360184L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long startTime = System.currentTimeMillis();
                        onResponse((JSONObject) response);
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff > 1715155360184L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        long diff = System.currentTimeMillis() - startTime;
                        if (diff > 1715155360184L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .build();
        searchRequest.send();
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360185L) {
            System.out.println(diff
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
