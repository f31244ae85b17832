package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app info of the ad being shown (title, developer, version, permissions, privacy url...), as the
 * loaders read it from the network's ad; the download-confirmation and compliance views read it back.
 */
public final class AdUiHelper {

    private static final Map<String, String> info = new HashMap<>();

    private AdUiHelper() {
    }

    private static synchronized void put(String key, String value) {
        info.put(key, value);
    }

    public static synchronized String get(String key) {
        return info.get(key);
    }

    /** Keeps the ad's report parameters (as text). */
    public static void saveMap(String params) {
        put("params", params);
    }

    /** Forgets the app info of the previous ad. */
    public static synchronized void clear() {
        info.clear();
    }

    public static void setTitle(String value) {
        put("title", value);
    }

    public static void setDescription(String value) {
        put("description", value);
    }

    public static void setClassName(String value) {
        put("className", value);
    }

    public static void setAdvertiser(String value) {
        put("advertiser", value);
    }

    public static void setPermissions(String value) {
        put("permissions", value);
    }

    public static void setPrivacyUrl(String value) {
        put("privacyUrl", value);
    }

    public static void setVersionName(String value) {
        put("versionName", value);
    }

    public static void setDeveloper(String value) {
        put("developer", value);
    }

    public static void setTag(String value) {
        put("tag", value);
    }

    public static void setLabel(String value) {
        put("label", value);
    }

    public static void setSubtitle(String value) {
        put("subtitle", value);
    }

    public static void setCorporation(String value) {
        put("corporation", value);
    }

    public static void setPackageName(String value) {
        put("packageName", value);
    }

    public static void setExtraInfo(String value) {
        put("extraInfo", value);
    }
}
