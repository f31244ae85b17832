/*
 * BaseProvider override whose logEvent reads none of its context, event type or parameters, so no
 * event is recorded or sent.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventReporter8 extends BaseProvider {

    @Override
    public void logEvent(Context context, String eventType, JSONObject params) {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359572L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
