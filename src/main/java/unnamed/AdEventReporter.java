/*
 * Builds JSON report events for the ad core and forwards them to AppBootstrap3.reportEvent;
 * sendCodeReport fills position, code and code id, adds the ReportData fields only when data is
 * non-null, then sends it as "ad_code_report".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the ad core's code events (a loader cached or used) with their report data. */
public final class AdEventReporter {

    private AdEventReporter() {
    }

    public static void reportEvent(String event, JSONObject properties) {
        AppBootstrap3.reportEvent(event, properties);
    }

    public static void sendCodeReport(ReportData data, String position, int code, String codeId) {
        JSONObject json = new JSONObject();
        // A JSONException from put is swallowed, so the event is still sent with the keys added
        // before it.
        try {
            json.put("position", position);
            json.put("code", code);
            json.put("code_id", codeId);
            if (data != null) {
                json.put("detail", data.getDetailText());
                json.put("size", data.getSizeBytes());
                json.put("level", data.getLevel2());
                json.put("deadline", data.getDeadline());
            }
        } catch (JSONException ignored) {
        }
        reportEvent("ad_code_report", json);
    }
}
