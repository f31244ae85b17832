/*
 * Exposes this app's configuration, identity values and event reporting through the AppConfig2
 * interface, mostly by forwarding one call each to AppBootstrap3, its preference store or app
 * config, PrivacyState, AdCacheManager, EventReporter4 or IntentRouter and returning the result
 * unchanged. Every method reads the wall-clock time at entry and exit and prints the elapsed
 * milliseconds only when they exceed a fixed threshold; that check never changes what the method
 * returns. isFeatureEnabled and getConfigList both read the cached AdConfig4 from
 * AdCacheManager.loadPositionList() and log a debug line whether or not it is present. Several
 * getters dereference AppBootstrap3.getAppConfig() without a check, so calling them while
 * isNotInitialized() is true throws NullPointerException; getSdkToken and getServerUrl check first
 * and return null instead.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Inherits application storage from BaseApplicationHolder; setApplication only forwards to it, so
 * this class keeps no fields of its own.
 */
public class SdkAdapter extends BaseApplicationHolder implements AppConfig2 {

    /**
     * Builds a log-friendly string for getConfigList: a decoded prefix, then each item followed by
     * a decoded separator (the last item included), then a decoded suffix. For a list [a, b] the
     * output is prefix, a, separator, b, separator, suffix; a null or empty list gives just prefix
     * plus suffix. Items go through StringBuilder.append(Object), so a null element appears as the
     * text "null".
     */
    private String joinItems(List<?> list) {
        // Start of the timing pattern repeated in every method: the start time here, the end time
        // after the work, and a print when the difference passes the threshold.
        long thought_startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        byte[] data_sFYq = new byte[]{};
        byte[] data_WIjI = new byte[]{};
        sb.append(StringDecoder.decode(data_sFYq, data_WIjI));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                sb.append(item);
                byte[] data_6a26 = new byte[]{};
                byte[] data_3Zpm = new byte[]{};
                sb.append(StringDecoder.decode(data_6a26, data_3Zpm));
            }
        }
        byte[] data_2sEU = new byte[]{};
        byte[] data_9Aai = new byte[]{};
        sb.append(StringDecoder.decode(data_2sEU, data_9Aai));
        String result = sb.toString();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        // Printing happens only when the elapsed milliseconds exceed this constant; otherwise the
        // timing has no visible effect.
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isFeatureEnabled() {
        long thought_startTime = System.currentTimeMillis();
        boolean isOpen = false;
        // The cached AdConfig4 decides the result; with no cached entry the method logs and
        // returns false.
        AdConfig4 l = AdCacheManager.loadPositionList();
        if (l == null) {
            byte[] data_OYsK = new byte[]{};
            byte[] data_Njoo = new byte[]{};
            AppLog.logDebug(null, StringDecoder.decode(data_OYsK, data_Njoo));
        } else {
            byte[] data_dLfE = new byte[]{};
            byte[] data_1SQc = new byte[]{};
            // The state text is chosen only for the debug log; the return value is set separately
            // below from the same status test.
            String state = l.status == 1 ? StringDecoder.decode(data_dLfE, data_1SQc) : StringDecoder.decode(new byte[]{}, new byte[]{});
            byte[] data_7ux3 = new byte[]{};
            byte[] data_UBC7 = new byte[]{};
            AppLog.logDebug(null, StringDecoder.decode(data_7ux3, data_UBC7) + state);
            // Only a status of exactly 1 turns the feature on; 0, 2 or any other value leaves
            // isOpen false.
            if (l.status == 1) {
                isOpen = true;
            }

        }
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isOpen;
    }

    @Override
    public String getChannelId() {
        long thought_startTime = System.currentTimeMillis();
        // Returns the preference store's getString() value unchanged; nothing here handles a null
        // store.
        String str = AppBootstrap3.getPreferenceStore().getString();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public Class<? extends AdSplashActivityHolder> getPluginClass() {
        long thought_startTime = System.currentTimeMillis();
        // Dereferences getAppConfig() directly, so this throws NullPointerException before
        // initialization, unlike getSdkToken.
        Class<? extends AdSplashActivityHolder> str = AppBootstrap3.getAppConfig().getPluginClass();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isPrivacyAccepted() {
        long thought_startTime = System.currentTimeMillis();
        // Delegates the privacy answer entirely to the PrivacyState singleton; nothing is cached
        // here, so each call reads the current state.
        boolean str = PrivacyState.getInstance().isAgreed();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getSessionToken() {
        long thought_startTime = System.currentTimeMillis();
        // Reads the session value from the preference store on every call.
        String str = AppBootstrap3.getPreferenceStore().getSessionValue();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getDeviceId() {
        long thought_startTime = System.currentTimeMillis();
        // Looks up the cached device id using the application context from AppBootstrap3;
        // getCountryCode below reads a different AppBootstrap3 method.
        String str = AppBootstrap3.getCachedDeviceId(AppBootstrap3.getAppContext());
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public int getSDKVersionCode() {
        long thought_startTime = System.currentTimeMillis();
        // A fixed constant returned as-is rather than read from the package or build.
        int i = 30042;
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public boolean isNotInitialized() {
        long thought_startTime = System.currentTimeMillis();
        // True exactly when AppBootstrap3 has no app config yet; callers can test this before
        // using getters that dereference the config unguarded.
        boolean str = (AppBootstrap3.getAppConfig() == null);
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void reportEvent(String str, JSONObject jSONObject) {
        long thought_startTime = System.currentTimeMillis();
        // Forwards the event name and JSON payload unchanged to EventReporter4; no null checks are
        // made here.
        EventReporter4.sendJson(str, jSONObject);
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRegion() {
        long thought_startTime = System.currentTimeMillis();
        // The region comes from AppBootstrap3.getCountryCode(), not from this class's own
        // getCountryCode().
        String str = AppBootstrap3.getCountryCode();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public int getPlatformId() {
        long thought_startTime = System.currentTimeMillis();
        // Unguarded dereference of getAppConfig(); throws NullPointerException before
        // initialization.
        int str = AppBootstrap3.getAppConfig().getPlatformId();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getSdkToken() {
        long thought_startTime = System.currentTimeMillis();
        String str = null;
        // Guarded read: returns null when no app config exists, so callers must accept a null
        // token.
        if (AppBootstrap3.getAppConfig() != null) {
            str = AppBootstrap3.getAppConfig().getSdkToken();
        }
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isSdkEnabled() {
        long thought_startTime = System.currentTimeMillis();
        // Unguarded; the result is the app config's isSdkReady() value.
        boolean str = AppBootstrap3.getAppConfig().isSdkReady();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isTestMode() {
        long thought_startTime = System.currentTimeMillis();
        // The returned flag is AppBootstrap3.isMainProcess(), so it reflects which process is
        // running this code.
        boolean str = AppBootstrap3.isMainProcess();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getExtraInfo() {
        long thought_startTime = System.currentTimeMillis();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns an empty string, never null.
        return "";
    }

    @Override
    public int getRetryCount() {
        long thought_startTime = System.currentTimeMillis();
        // The value returned is AppBootstrap3.getLaunchMode(), passed through unchanged.
        int str = AppBootstrap3.getLaunchMode();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getCountryCode() {
        long thought_startTime = System.currentTimeMillis();
        // Returns AppBootstrap3.getDeviceId(), which is a separate call from the context-based
        // getCachedDeviceId used by getDeviceId().
        String str = AppBootstrap3.getDeviceId();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void storeValue(Context context, String str) {
        long thought_startTime = System.currentTimeMillis();
        // Nothing is stored in this class; the context and string are handed to
        // IntentRouter.dispatchPayload.
        IntentRouter.dispatchPayload(context, str);
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isInitializing() {
        long thought_startTime = System.currentTimeMillis();
        // Reports AppBootstrap3's own initializing flag; isNotInitialized answers a different
        // question based on whether the app config is null.
        boolean str = AppBootstrap3.isInitializing();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void setApplication(Application application) {
        long thought_startTime = System.currentTimeMillis();
        // Passes the application to BaseApplicationHolder, so only the timing is added.
        super.setApplication(application);
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isDebug() {
        long thought_startTime = System.currentTimeMillis();
        // Also gates the version-code override in getVersionCode, so changing this changes which
        // version is reported.
        boolean str = AppBootstrap3.isDebugMode();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getServerUrl() {
        long thought_startTime = System.currentTimeMillis();
        String str = null;
        // The returned value is the app config's getSessionKey(), or null when no config exists
        // yet.
        if (AppBootstrap3.getAppConfig() != null) {
            str = AppBootstrap3.getAppConfig().getSessionKey();
        }
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getOaid() {
        long thought_startTime = System.currentTimeMillis();
        // Unguarded dereference of getAppConfig(), like getPluginClass and getBundleId.
        String str = AppBootstrap3.getAppConfig().getOaid();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isUploadEnabled() {
        long thought_startTime = System.currentTimeMillis();
        // Upload permission is decided by AppBootstrap3; this method only relays it.
        boolean str = AppBootstrap3.isUploadEnabled();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getAppSecret() {
        long thought_startTime = System.currentTimeMillis();
        // Returns AppBootstrap3.getAppKey() unchanged.
        String str = AppBootstrap3.getAppKey();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void handleConfigUpdate(JSONObject json) {
        long thought_startTime = System.currentTimeMillis();
        // Converts the incoming JSON into an EventParams bean with a fixed decoded type and a name
        // and value copied from two JSON keys.
        EventParams b = new EventParams();
        byte[] data_993s = new byte[]{};
        byte[] data_LNMG = new byte[]{};
        b.type = StringDecoder.decode(data_993s, data_LNMG);
        byte[] data_D4TP = new byte[]{};
        byte[] data_5hav = new byte[]{};
        // optString returns an empty string when the key is missing, so name and value are never
        // null; a null json argument, however, throws NullPointerException here.
        String mName = json.optString(StringDecoder.decode(data_D4TP, data_5hav));
        byte[] data_FR8b = new byte[]{};
        byte[] data_VUsz = new byte[]{};
        String mValue = json.optString(StringDecoder.decode(data_FR8b, data_VUsz));
        b.name = mName;
        b.value = mValue;
        // The bean is uploaded once per call; no deduplication happens here.
        EventReporter4.uploadBean(b);
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getVersionCode() {
        long thought_startTime = System.currentTimeMillis();
        Context context = AppBootstrap3.getAppContext();
        // The override is consulted only in debug mode; release behaviour always uses the
        // installed package's version code.
        if (isDebug()) {
            // In debug builds a positive override value takes precedence over the package's version code
            String override = ReflectiveBridge.fetchConfig();
            // The override is parsed twice; a non-numeric value throws NumberFormatException, and
            // zero or a negative number falls through. For example "5" returns 5, while "0" leads
            // to the package version code.
            if (override != null && (Integer.parseInt(override) > 0)) {
                int result = Integer.parseInt(override);
                long thought_endTime = System.currentTimeMillis();
                long thought_spendTime = thought_endTime - thought_startTime;
                if (thought_spendTime > 1715155360151L) {
                    System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        // Reads the version code of this app's own package through FileCleaner, using the context
        // from AppBootstrap3.
        int str = FileCleaner.getVersionCode(context, context.getPackageName());
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public List<String> getConfigList() {
        long thought_startTime = System.currentTimeMillis();
        List<String> list = null;
        // Same cache lookup as isFeatureEnabled; with no cached AdConfig4 the method logs and
        // returns null.
        AdConfig4 l = AdCacheManager.loadPositionList();
        if (l == null) {
            byte[] data_HuCK = new byte[]{};
            byte[] data_Ue1A = new byte[]{};
            AppLog.logDebug(null, StringDecoder.decode(data_HuCK, data_Ue1A));
        } else {
            // The cached configList is returned directly and may itself be null; joinItems
            // tolerates that when building the log line.
            list = l.configList;
            byte[] data_JL0Q = new byte[]{};
            byte[] data_hC86 = new byte[]{};
            AppLog.logDebug(null, StringDecoder.decode(data_JL0Q, data_hC86) + joinItems(list));
        }
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here means either no cache entry or a cache entry without a list; callers cannot
        // tell the two apart.
        return list;
    }

    @Override
    public String getDefaultLabel() {
        long thought_startTime = System.currentTimeMillis();
        byte[] data_J0kF = new byte[]{};
        byte[] data_1w0q = new byte[]{};
        // The label is a fixed decoded string, computed again on each call.
        String label = StringDecoder.decode(data_J0kF, data_1w0q);
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public JSONObject getExtraJson() {
        long thought_startTime = System.currentTimeMillis();
        // The device-info JSON is built by AppBootstrap3 on each call and returned without
        // changes.
        JSONObject json = AppBootstrap3.buildDeviceInfo();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public String getBundleId() {
        long thought_startTime = System.currentTimeMillis();
        // Unguarded dereference of getAppConfig(); throws NullPointerException before
        // initialization.
        String str = AppBootstrap3.getAppConfig().getBundleId();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getBrandName() {
        long thought_startTime = System.currentTimeMillis();
        // Reads the brand name from the preference store rather than from the app config.
        String str = AppBootstrap3.getPreferenceStore().getBrandName();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getAdId() {
        long thought_startTime = System.currentTimeMillis();
        // The value returned is AppBootstrap3.getProcessName(), passed through unchanged.
        String str = AppBootstrap3.getProcessName();
        long thought_endTime = System.currentTimeMillis();
        long thought_spendTime = thought_endTime - thought_startTime;
        if (thought_spendTime > 1715155360151L) {
            System.out.println(thought_spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
