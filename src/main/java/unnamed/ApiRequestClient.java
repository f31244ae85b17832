/*
 * Sends four kinds of POST request through the request builder inherited from AdRequestBase, each
 * to a URL that getNewUrl builds from one of the path constants. getNewUrl passes the current
 * device id, the value of getFunName and the path to DeviceInfoHelper.buildSignature, so every URL
 * from this class shares the first two parts and differs by path. fetchInfo and fetchConfig send a
 * null JSON body, submitInfo sends one object of four fields, and submitBatch sends an array of
 * key/value objects. None of the methods returns a result; the response reaches the caller only
 * through the success or error callback it passed in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestClient extends AdRequestBase {
    /**
     * Each path is decoded once, when the class loads, and exactly one request method below passes
     * it to getNewUrl.
     */
    private static final String PATH_SUBMIT_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH_FETCH_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH_FETCH_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH_BATCH_SUBMIT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiRequestClient(Context context) {
        super(context);

    }

    /**
     * Returns a decoded constant that getNewUrl hands to buildSignature between the device id and
     * the path, so all four requests carry the same value in that position.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String x = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360197L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return x;
    }

    /**
     * The device id is read on every call rather than cached, so a URL built before the device id
     * changes can differ from one built after it for the same path.
     */
    @Override
    public String getNewUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = DeviceInfoHelper.buildSignature(DeviceInfoHelper.getDeviceId(), getFunName(), path);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360197L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }

    /**
     * Sends a POST with a null JSON body to the fetch-info path; once execute is called the method
     * ends, and the outcome is only seen through success or error.
     */
    public void fetchInfo(ResponseCallbacks.SuccessCallback<JSONObject> success,
                          ResponseCallbacks.ErrorCallback error) {
        long currentTimeMillis = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(ApiRequestClient.PATH_FETCH_INFO))
                .setJsonBody(null)
                .onSuccess(success)
                .onError(error)
                .setMethod(Request.Method.POST)
                .build().execute();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360197L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Turns each map entry into one JSON object holding the entry's key and value under two
     * fields, in the map's iteration order; an empty map sends an empty array.
     */
    public void submitBatch(Map<String, String> data,
                            ResponseCallbacks.SuccessCallback<JSONObject> success,
                            ResponseCallbacks.ErrorCallback error) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONArray requestBody = new JSONArray();
        for (Map.Entry<String, String> kv :
                data.entrySet()) {
            JSONObject item = new JSONObject();
            try {
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kv.getKey());
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kv.getValue());
            } catch (JSONException e) {
                // A failed put is only printed; the item is still appended below, possibly missing
                // one or both fields.
                e.printStackTrace();
            }
            requestBody.put(item);
        }


        // The body here is an array, so it goes through setJsonArrayBody rather than setJsonBody
        // as in the other three requests.
        requestBuilder()
                .setUrl(getNewUrl(ApiRequestClient.PATH_BATCH_SUBMIT))
                .setJsonArrayBody(requestBody)
                .onSuccess(success)
                .onError(error)
                .setMethod(Request.Method.POST)
                .build().execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360197L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same shape as fetchInfo, with a null body; only the path differs.
     */
    public void fetchConfig(ResponseCallbacks.SuccessCallback<JSONObject> success,
                            ResponseCallbacks.ErrorCallback error) {
        long currentTimeMillis = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(ApiRequestClient.PATH_FETCH_CONFIG))
                .setJsonBody(null)
                .onSuccess(success)
                .onError(error)
                .setMethod(Request.Method.POST)
                .build().execute();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360197L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Packs the four strings into one JSON object; if any put throws, the trace is printed and the
     * request is still sent with whatever fields were put before the failure.
     */
    public void submitInfo(String deviceType, String deviceInfo, String hostName, String hostAdv,
                           ResponseCallbacks.SuccessCallback<JSONObject> success,
                           ResponseCallbacks.ErrorCallback error) {
        long currentTimeMillis = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hostName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hostAdv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder()
                .setUrl(getNewUrl(ApiRequestClient.PATH_SUBMIT_INFO))
                .setJsonBody(jsonObject)
                .onSuccess(success)
                .onError(error)
                .setMethod(Request.Method.POST)
                .build().execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360197L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
