/*
 * Answers the AdCallback2 queries from two sources: an in-memory Boolean map and persisted string
 * values and sets in the settings and user preference stores. The map is never persisted, so after
 * a restart isAvailable falls back to true. Writes to the stores go through commitAsync, so they
 * are saved asynchronously.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PreferenceFlags implements AdCallback2 {

    private Map<String, Boolean> flags = new HashMap<>();

    public static class InstanceHolder {
        private static final PreferenceFlags instance = new PreferenceFlags();

        private InstanceHolder() {
        }

        public static PreferenceFlags getInstance() {
            return instance;
        }
    }

    private PreferenceFlags() {
    }

    public static PreferenceFlags getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the supplied default when the key is absent or mapped to null; with an empty map,
     * isAvailable returns true.
     */
    private boolean getBoolean(String key, boolean advertisementAvailable) {
        if (!flags.containsKey(key)) {
            return advertisementAvailable;
        } else {
            if (flags.get(key) == null) {
                return advertisementAvailable;
            } else {
                return flags.get(key);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[] {}), true);
    }

    /**
     * Modifies the caller's set in place, removing every key already saved in the settings store,
     * and returns how many remain. For example {a,b,c} with {b} saved leaves {a,c} and returns 2;
     * a null argument returns 0.
     */
    @Override
    public int countItems(Set<String> informationKeys) {
        Set<String> previousKeys = PreferenceStore.getSettingsStore(AppContextHolder.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[] {}), new HashSet<>());
        if (informationKeys != null) {
            informationKeys.removeAll(previousKeys);
            return informationKeys.size();
        }
        return 0;
    }

    @Override
    public String getStatus() {
        // An empty string means no status has been saved.
        return PreferenceStore.getUserStore(AppContextHolder.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[] {}), "");
    }

    @Override
    public void onMessage(String intent) {
        PreferenceStore store = PreferenceStore.getUserStore(AppContextHolder.getApplication());
        Set<String> historySet = store.getStringSet(StringDecoder.decode(new byte[]{}, new byte[] {}), new HashSet<>());
        // Adding to a set makes a repeated intent a no-op, and the whole set is written back.
        historySet.add(intent);
        store.putStringSet(StringDecoder.decode(new byte[]{}, new byte[] {}), historySet);
        store.commitAsync();
    }

    @Override
    public void applyItems(Set<String> information) {
        // Null is ignored; otherwise the saved set is replaced as a whole, not merged.
        if (information == null) return;
        PreferenceStore store = PreferenceStore.getSettingsStore(AppContextHolder.getApplication());
        store.putStringSet(StringDecoder.decode(new byte[]{}, new byte[] {}), information);
        store.commitAsync();
    }

    @Override
    public void clearState() {
        PreferenceStore store = PreferenceStore.getUserStore(AppContextHolder.getApplication());
        // Stores the current Clock time formatted as year-month-day hour:minute:second.
        String dateStr = DateFormatter.formatWithStyle(new Date(Clock.getInstance().now()), DateStyle.YYYY_MM_DD_HH_MM_SS);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[] {}), dateStr);
        store.commitAsync();
    }

    @Override
    public boolean matches(String url) {
        PreferenceStore store = PreferenceStore.getUserStore(AppContextHolder.getApplication());
        Set<String> recordsInPreferences = store.getStringSet(StringDecoder.decode(new byte[]{}, new byte[] {}), new HashSet<>());
        // Exact string match against the saved set; an empty store yields false.
        return recordsInPreferences.contains(url);
    }

    @Override
    public void setEnabled(boolean isEnable) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[] {}), isEnable);
    }
}
