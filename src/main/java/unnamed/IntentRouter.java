package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/** Opens ad-core route payloads through the app's router and puts route data on intents. */
public final class IntentRouter {
    /** The extra holding a route's action data (JSON text). */
    public static final String EXTRA_PAYLOAD = "route_payload";

    private IntentRouter() {
    }

    /** Opens the route the payload names. */
    public static void dispatchPayload(Context context, String payload) {
        RouterNavigator.openUri(payload, context);
    }

    public static void addPayloadExtra(Intent intent, JSONObject actionData) {
        if (actionData != null) {
            intent.putExtra(EXTRA_PAYLOAD, actionData.toString());
        }
    }

    public static void addExtras(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
