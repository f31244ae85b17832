/*
 * Both methods write page, and element for clicks, into the caller's JSONObject, or into a new one
 * when it is null. They then track it under a fixed event name through the shared Sensors
 * instance.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks clicks and exposures of the app's elements through Sensors analytics. */
public final class StatisticsTracker {

    private static final String EVENT_CLICK = "AppClick";
    private static final String EVENT_EXPOSURE = "AppExposure";
    private static final String KEY_PAGE = "page";
    private static final String KEY_ELEMENT = "element";

    private StatisticsTracker() {
    }

    public static void trackClick(String page, String element, JSONObject properties) {
        // The caller's object is changed in place, so any "page" or "element" keys it already had
        // are overwritten.
        JSONObject props = properties == null ? new JSONObject() : properties;
        try {
            props.put(KEY_PAGE, page);
            props.put(KEY_ELEMENT, element);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track(EVENT_CLICK, props);
    }

    public static void trackExposure(String page, JSONObject properties) {
        // Exposures carry no element key; only the page is added.
        JSONObject props = properties == null ? new JSONObject() : properties;
        try {
            props.put(KEY_PAGE, page);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track(EVENT_EXPOSURE, props);
    }
}
