package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The host's reporter of the ad SDK's events (its class is named in the SDK config as the plugin class).
 * track, send and logEvent are other names of onEvent. PluginBase (the base of BaseProvider) is one of them.
 */
public interface AdSplashActivityHolder {
    /** onEvent and logEvent are two names of the one report: override either. */
    default void onEvent(Context context, String eventName, JSONObject properties) {
        logEvent(context, eventName, properties);
    }

    default void logEvent(Context context, String eventName, JSONObject properties) {
        onEvent(context, eventName, properties);
    }

    default void track(Context context, String eventName, JSONObject properties) {
        onEvent(context, eventName, properties);
    }

    default void send(Context context, String eventName, JSONObject properties) {
        onEvent(context, eventName, properties);
    }
}
