/*
 * Sends analytics events through the Sensors SDK and fires tracking URLs as GET requests on a
 * Volley queue tied to the application context.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** Sends the reporter's events: an event through Sensors analytics, a tracking URL by a plain GET. */
public class ReportApi {

    private final Context context;

    public ReportApi(Context context) {
        // Holds the application context, not the caller's, for the request queue.
        this.context = context.getApplicationContext();
    }

    public void sendAsync(String event, JSONObject data) {
        SensorsDataAPI.sharedInstance().track(event, data == null ? new JSONObject() : data);
    }

    public void fetchPage(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // The response body is discarded; a failure is only logged as a warning.
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
        }, error -> AppLog.logWarn(null, String.valueOf(error)));
        RequestQueueFactory.getContextQueue(context).add(request);
    }
}
