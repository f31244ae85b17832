package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Records an event of the ad config (key, category, label and value) through the ad core's event reporter. */
public final class Log {
    private Log() {
    }

    public static void recordEvent(Object key, Object category, Object label, Object value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("category", category);
            properties.put("label", label);
            properties.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap3.reportEvent(String.valueOf(key), properties);
    }
}
