package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The configs the app has stored, by key (null when none is stored). */
public final class ConfigRegistry {
    private static final String PREFS_NAME = "config_registry";

    private ConfigRegistry() {
    }

    public static String get(String key) {
        SharedPreferences prefs = AppActionUtils.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }
}
