/*
 * Holds one shared instance, returned by getInstance, whose only work is turning a cache key and
 * loaded flag into a new report map on each call.
 */
package unnamed;

import android.util.ArrayMap;

/** Builds the parameters reported with a loader's events. */
public final class AdMonitor {

    private static final AdMonitor INSTANCE = new AdMonitor();

    public static AdMonitor getInstance() {
        return INSTANCE;
    }

    public ArrayMap<String, String> buildReportMap(String cacheKey, boolean loaded) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("cache_key", cacheKey);
        // The flag is stored as the text "true" or "false" because every value in the map is a
        // String.
        map.put("loaded", String.valueOf(loaded));
        return map;
    }
}
