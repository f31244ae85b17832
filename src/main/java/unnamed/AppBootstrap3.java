package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The ad SDK layer's global state: the Application, the SDK parameters (AdConfig6) it was started with,
 * whether it is starting / started, the device ids it keeps, and the process it runs in.
 * init(...) is called once at start with the parameters from SdkConfigManager.
 */
public final class AppBootstrap3 {

    private static final String PREFS = "ad_sdk_device";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SESSION = "session";

    private static final AppBootstrap3 INSTANCE = new AppBootstrap3();

    private static volatile Application application;
    private static volatile AdConfig6 appConfig;
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static volatile boolean adEnabled = true;
    private static final DeviceStore store = new DeviceStore();

    /** The ids the SDK layer keeps for the device (OAID, session value), in SharedPreferences. */
    public static final class DeviceStore {

        private SharedPreferences prefs() {
            return getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public String getOaid() {
            return prefs().getString(KEY_OAID, "");
        }

        void setOaid(String oaid) {
            prefs().edit().putString(KEY_OAID, oaid).apply();
        }

        /** The stored device id. */
        public String getString() {
            return prefs().getString(KEY_DEVICE_ID, "");
        }

        public String getSessionValue() {
            return prefs().getString(KEY_SESSION, "");
        }

        public void setSessionValue(String value) {
            prefs().edit().putString(KEY_SESSION, value).apply();
        }

        public String getBrandName() {
            return Build.BRAND;
        }

        /** The id of the signed-in user: the session value the account layer stores. */
        public String getCurrentUserId() {
            return getSessionValue();
        }

        /** The stored ids, for the logs. */
        public String getSummary() {
            return getString() + "/" + getOaid() + "/" + getSessionValue();
        }
    }

    private AppBootstrap3() {
    }

    public static AppBootstrap3 getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK layer with its parameters. */
    public static synchronized void init(Application app, AdConfig6 config) {
        initializing = true;
        application = app;
        appConfig = config;
        if (app != null) {
            AppContextHolder2.setApplication(app);
        }
        initializing = false;
        initialized = true;
    }

    // ------------------------------------------------------------ context and parameters

    /** The Application (callers keep it as an Application or as a Context). */
    public static Application getAppContext() {
        Application app = application;
        return app != null ? app : (Application) AppContextHolder2.getContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static AdConfig6 getAppConfig() {
        return appConfig;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isDebugMode() {
        return appConfig != null && appConfig.isDebug();
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    /** 0: normal launch. */
    public static int getLaunchMode() {
        return appConfig != null ? appConfig.getLaunchMode() : 0;
    }

    public static String getAppKey() {
        return appConfig != null ? appConfig.getAppKey() : "";
    }

    public static String getAppVersion() {
        return appConfig != null ? appConfig.getVersionName() : "";
    }

    public static boolean isUploadEnabled() {
        return appConfig != null && !appConfig.isTestMode();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** The Baidu app sid: the secondary app id of the parameters. */
    public String getBaiduAppId() {
        return appConfig != null ? appConfig.getSecondaryId() : "";
    }

    // ------------------------------------------------------------ device ids

    public static DeviceStore getPreferenceStore() {
        return store;
    }

    /** Keeps the device's OAID. */
    public static void storeValue(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            store.setOaid(oaid);
        }
    }

    public static String getDeviceId() {
        return getCachedDeviceId(getAppContext());
    }

    /** The device id kept in the app's preferences, made once. */
    public static String getCachedDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = java.util.UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The device's basic info (brand, model, OS, ids) as JSON. */
    public static JSONObject buildDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdk_int", Build.VERSION.SDK_INT);
            json.put("device_id", getDeviceId());
            json.put("oaid", store.getOaid());
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static void reportEvent(String event, JSONObject properties) {
        AppLog.logInfo("AdSdk", event + " " + properties);
    }

    // ------------------------------------------------------------ process

    public static String getProcessName() {
        Context context = getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isMainProcess() {
        return TextUtils.equals(getProcessName(), getAppContext().getPackageName());
    }

    public static boolean isMainProcessContext(Application app) {
        return app != null && TextUtils.equals(getProcessName(), app.getPackageName());
    }
}
