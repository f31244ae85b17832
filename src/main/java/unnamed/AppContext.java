package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONObject;

/**
 * A content module's code and name; its static methods are the ad core's context, kept by
 * {@link AppBootstrap3} (the app context, the ad SDK config, the preference store, device ids).
 */
public interface AppContext {
    int getCode();

    String codeName();

    static Context getAppContext() {
        return AppBootstrap3.getAppContext();
    }

    static AdConfig6 getAppConfig() {
        return AppBootstrap3.getAppConfig();
    }

    static boolean isDebugMode() {
        return AppBootstrap3.isDebugMode();
    }

    static boolean isDebug() {
        return AppBootstrap3.isDebugMode();
    }

    static boolean isInitializing() {
        return AppBootstrap3.isInitializing();
    }

    static String getAppKey() {
        return AppBootstrap3.getAppKey();
    }

    static String getAppVersion() {
        return AppBootstrap3.getAppVersion();
    }

    static AppBootstrap3.DeviceStore getPreferenceStore() {
        return AppBootstrap3.getPreferenceStore();
    }

    /** Keeps the current user id in the preference store. */
    static void putPreference(String userId) {
        AppBootstrap3.getPreferenceStore().setSessionValue(userId);
    }

    static String getDeviceId() {
        return AppBootstrap3.getDeviceId();
    }

    static String getCachedDeviceId(Context context) {
        return AppBootstrap3.getCachedDeviceId(context);
    }

    static void reportEvent(String event, JSONObject properties) {
        AppBootstrap3.reportEvent(event, properties);
    }

    static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
