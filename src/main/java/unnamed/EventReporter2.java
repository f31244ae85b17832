/*
 * Turns a display position into a Sensors Analytics event: reportPosition maps the number to a
 * label and puts it with the user level in a JSONObject, and trackEvent sends it under one fixed
 * event name.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {
    /**
     * In debug builds the properties are also formatted as indented JSON for a log message.
     */
    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Tracks positions 0 to 2; other values are ignored. The user level is added when it is positive.
     */
    public static void reportPosition(int position) {
        // Positions outside 0 to 2 match no case and keep the empty string, so the isEmpty check
        // returns before any JSON is built; position 5, for example, reports nothing.
        String positionStr = "";
        switch (position) {
            case 0:
                positionStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                positionStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                positionStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        if (TextUtils.isEmpty(positionStr)) {
            return;
        }
        // A JSONException from put skips trackEvent, so that event is not sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionStr);

            int level = DataCenter.COMPANION.getInstance().readUserLevel();
            if (level > 0) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
            }

            //上报神策
            trackEvent(properties);
        } catch (JSONException e) {
            // Do Nothing
        }
    }
}
