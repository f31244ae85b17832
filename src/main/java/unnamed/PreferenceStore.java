package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A named SharedPreferences store whose writes are staged on one editor and written by
 * {@link #commit2()} (now) or {@link #commitAsync()} (in the background). The app keeps three
 * shared ones: the user store, the settings store and the cache store.
 */
public class PreferenceStore {

    private static final String USER_STORE = "user_store";
    private static final String SETTINGS_STORE = "settings_store";
    private static final String CACHE_STORE = "cache_store";

    private static final Map<String, PreferenceStore> STORES = new HashMap<>();

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static PreferenceStore get(Context context, String name) {
        synchronized (STORES) {
            PreferenceStore store = STORES.get(name);
            if (store == null) {
                store = new PreferenceStore(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context, name);
                STORES.put(name, store);
            }
            return store;
        }
    }

    public static PreferenceStore getUserStore(Context context) {
        return get(context, USER_STORE);
    }

    public static PreferenceStore getSettingsStore(Context context) {
        return get(context, SETTINGS_STORE);
    }

    public static PreferenceStore getCacheStore(Context context) {
        return get(context, CACHE_STORE);
    }

    /** Drops the shared store instances held in memory; they are opened again on next use. */
    public static void clearStores() {
        synchronized (STORES) {
            STORES.clear();
        }
    }

    /** Erases what the user, settings and cache stores hold. */
    public static void clearAll(Context context) {
        getUserStore(context).prefs.edit().clear().commit();
        getSettingsStore(context).prefs.edit().clear().commit();
        getCacheStore(context).prefs.edit().clear().commit();
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    private synchronized SharedPreferences.Editor takeEditor() {
        SharedPreferences.Editor e = editor;
        editor = null;
        return e;
    }

    // ---- reads ----

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> set = prefs.getStringSet(key, defValue);
        // a copy: the set SharedPreferences hands out must not be changed
        return set == null ? null : new HashSet<>(set);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    // ---- staged writes ----

    public synchronized void putString(String key, String value) {
        edit().putString(key, value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public synchronized void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public synchronized void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public synchronized void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
    }

    /** Writes the staged changes now. */
    public boolean commit2() {
        SharedPreferences.Editor e = takeEditor();
        return e == null || e.commit();
    }

    /** Writes the staged changes in the background. */
    public void commitAsync() {
        SharedPreferences.Editor e = takeEditor();
        if (e != null) {
            e.apply();
        }
    }
}
