package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The host's reporter of the ad SDK's events (its class is named in the SDK config as the plugin class).
 * track and send are other names of onEvent.
 */
public interface AdSplashActivityHolder {
    void onEvent(Context context, String eventName, JSONObject properties);

    default void track(Context context, String eventName, JSONObject properties) {
        onEvent(context, eventName, properties);
    }

    default void send(Context context, String eventName, JSONObject properties) {
        onEvent(context, eventName, properties);
    }
}
