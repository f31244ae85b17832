/*
 * Sends three kinds of JSON payloads to the commerce host as POST requests, using the request
 * builder inherited from AdRequestBase: named events with an encrypted body, raw reports and
 * config objects. Each method builds a wrapper JSONObject, logs it under the cacheKey tag, then
 * sends it with the same 15-second, one-retry policy. Results arrive only through the listeners
 * passed in.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest2 extends AdRequestBase {

    /**
     * Used only as the log tag for AppLog.logDebug in this class, not as a storage key.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ReportRequest2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        String result;
        result = StringDecoder.decode(new byte[]{}, new byte[]{});
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360187L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void postEvent(String eventName, JSONObject eventObject, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = new JSONObject();
        try {
            // The event name is put in first, so it is present even if the encryption below
            // throws.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (eventObject != null) {
                // The event is sent as an encrypted string of its JSON text, with a boolean true
                // flag beside it. With a null eventObject, only the name is sent.
                String encryptedData = StringCipher.encrypt(eventObject.toString());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedData);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // If encryption or a put fails, the plain eventObject is attached instead, so the
                // event still carries its data unencrypted. A JSONException here is only printed,
                // and the request is sent anyway.
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        // The plaintext event is logged only in debug mode and only when an event is present.
        // Logging errors are ignored so they cannot stop the send.
        if (AppContext.isDebugMode() && eventObject != null) {
            try {
                JSONObject debugObject = new JSONObject();
                debugObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                debugObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject);
                AppLog.logDebug(cacheKey, JsonFormatter.formatJson(debugObject.toString()));
            } catch (Exception ex) {
            }
        }

        // Volley's DefaultRetryPolicy with a 15000 ms first timeout, one retry and a 1.0
        // multiplier: after a timeout, the retry waits 15000 + 15000 × 1.0 = 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        // Method code 1 is Volley's Request.Method.POST value; the built request is sent
        // immediately.
        requestBuilder().setUrl(url).setParams(object).setRetryPolicy(retryPolicy).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().send();

        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360187L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postReport(JSONObject reportObj, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = new JSONObject();
        try {
            // reportObj is wrapped under a single key. With org.json, putting a null reportObj
            // removes the key, which leaves an empty body.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportObj);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // At this call site the log is not gated on debug mode, and it includes the full payload.
        AppLog.logDebug(cacheKey, JsonFormatter.formatJson(object.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        requestBuilder().setUrl(url).setParams(object).setRetryPolicy(retryPolicy).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().send();

        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360187L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postConfig(JSONObject configObj, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = new JSONObject();
        try {
            // A boolean true flag is always sent with the config. A null configObj leaves only the
            // flag, since org.json drops keys put with a null value.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configObj);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        AppLog.logDebug(cacheKey, JsonFormatter.formatJson(object.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        requestBuilder().setUrl(url).setParams(object).setRetryPolicy(retryPolicy).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).build().send();

        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360187L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
