/*
 * Sends two Sensors analytics events for notification pushes, a show and a click, through the
 * SDK's shared instance. Both build their properties in buildProperties; only the click adds the
 * element.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks the notification-bar push entry through Sensors analytics: shown, and clicked (with the element). */
public final class PushEventTracker {

    private static final String EVENT_SHOW = "PushShow";
    private static final String EVENT_CLICK = "PushClick";

    private PushEventTracker() {
    }

    public static void reportPushEvent(String pushType, String pushId, String pushContent) {
        // The element is passed as null, so show events never carry that key.
        SensorsDataAPI.sharedInstance().track(EVENT_SHOW, buildProperties(pushType, pushId, null, pushContent));
    }

    public static void reportPushEventWithElement(String pushType, String pushId, String element, String pushContent) {
        SensorsDataAPI.sharedInstance().track(EVENT_CLICK, buildProperties(pushType, pushId, element, pushContent));
    }

    /**
     * Android's JSONObject drops a key whose value is null, so a null type, id or content is left
     * out of the event rather than sent empty.
     */
    private static JSONObject buildProperties(String pushType, String pushId, String element, String pushContent) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("push_type", pushType);
            properties.put("push_id", pushId);
            properties.put("push_content", pushContent);
            if (element != null) {
                properties.put("element", element);
            }
        } catch (JSONException ignored) {
        }
        return properties;
    }
}
