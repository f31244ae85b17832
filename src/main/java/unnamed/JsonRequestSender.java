/*
 * Sends a JSON POST request to a host address taken from the base class, and forwards analytics
 * events to a shared tracker. postJson nests the caller's params under one key in a new body
 * object, builds the request through the inherited builder with callbacks and method(1), and
 * executes it. Results reach the caller only through the supplied listeners. Each method times
 * itself and prints the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestSender extends AdRequestBase {
    /**
     * Tag passed to AppLog when building the request body fails.
     */
    private final String  logTag= StringDecoder.decode( new byte[]{}, new byte[0])  ;
    public JsonRequestSender(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
       long timeMillis=System.currentTimeMillis();

       String funName=     StringDecoder.decode( new byte[]{}, new byte[0])   ;
        timeMillis=System.currentTimeMillis() - timeMillis;
        if( timeMillis>1715155359874L)
            System.out.println(""+timeMillis+  StringDecoder.decode( new byte[]{}, new byte[0]) );

        return funName   ;
    }

    public void postJson(JSONObject params, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        long timeMillis=System.currentTimeMillis();

        String getHostJsonAddress = getHostXmsensors(StringDecoder.decode( new byte[]{}, new byte[0]));
        try {
            JSONObject body = new JSONObject();
            // params is nested as a value rather than merged, so the body always has exactly one
            // top-level key. A JSONException here skips the request entirely, and this method then
            // calls neither listener.
            body.put(StringDecoder.decode( new byte[]{}, new byte[0]), params);
            requestBuilder().url(getHostJsonAddress).jsonBody(body).listener(responseListener).errorListener(errorListener).method(1).build().execute();
        } catch (JSONException e) {
            AppLog.logException(this.logTag, e);
            e.printStackTrace();
        }



        timeMillis=System.currentTimeMillis() -timeMillis;
        if( timeMillis >1715155359874L)
            System.out.println(""+timeMillis+  StringDecoder.decode( new byte[]{}, new byte[0])   );


    }

    public void reportEvent(String event, JSONObject properties) {
        long timeMillis=System.currentTimeMillis();
        // Looks up the tracker on every call, using the context held by the base class.
        EventTracker2.getInstance(this.mContext).track(event, properties);

        timeMillis=System.currentTimeMillis() -timeMillis;
        if( timeMillis> 1715155359874L )
            System.out.println(""+timeMillis+  StringDecoder.decode( new byte[]{}, new byte[0])   );



    }
}
