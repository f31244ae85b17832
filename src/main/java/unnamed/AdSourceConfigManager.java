/*
 * Keeps one lazily created instance that caches a map from source id to AdSourceIDConfig, read
 * from AdCacheManager. init creates the instance if needed and replaces the map on every call.
 * reload calls init, and clear empties the current map and then reloads. getInstance throws until
 * one of init, reload or clear has run. Every method times itself and prints the cost when it
 * passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * name AdSourceConfigManager
 * description 加载广告源id配置，拿取对应的广告源id
 */
public class AdSourceConfigManager {

    /**
     * Created by the first init and never set back to null, so once created, getInstance never
     * throws again.
     */
    private static AdSourceConfigManager instance;

    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Starts empty and is swapped for a new map on each init. The getters treat a null map as
     * empty or missing.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigManager() {}

    /**
     * @param context 未使用
     */
    @Deprecated
    public static void init(Context context) {
        long startTimestamp = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }

        // The reference is replaced rather than merged, so entries missing from the newly loaded
        // map are gone after each call.
        instance.configs = AdCacheManager.loadAdSourceConfigs();
        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + instance.configs.toString());
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359978L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clear() {
        long startTimestamp = System.currentTimeMillis();
        if (instance != null) {
            // getConfigs hands out this same map object, so callers holding it see it emptied
            // here. reload then points the instance at a fresh map.
            instance.configs.clear();
        }
        // Runs even when no instance existed, so clear also serves as a first initialisation.
        reload();
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359978L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reload() {
        long startTimestamp = System.currentTimeMillis();
        // Null is fine here because init does not use the context.
        init(null);
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359978L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSourceConfigManager getInstance() {
        long startTimestamp = System.currentTimeMillis();
        if (instance == null) {
            // The exception is built first so that the timing check still runs before it is
            // thrown.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            long cost = System.currentTimeMillis() - startTimestamp;
            if (cost > 1715155359978L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }

        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359978L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTimestamp = System.currentTimeMillis();
        if (configs == null) {
            // The empty map is new on each call, so anything a caller puts in it is not kept.
            HashMap<String, AdSourceIDConfig> empty = new HashMap<>();
            long cost = System.currentTimeMillis() - startTimestamp;
            if (cost > 1715155359978L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        }
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359978L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the live map, not a copy, so changes a caller makes here change what getConfig
        // sees.
        return configs;
    }

    public AdSourceIDConfig getConfig(String sourceId) {
        long startTimestamp = System.currentTimeMillis();
        if (configs == null) {
            long cost = System.currentTimeMillis() - startTimestamp;
            if (cost > 1715155359978L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // An unknown id returns null. For example, getConfig("x") with no "x" key gives null, and
        // so does a key mapped to a null value.
        if (!configs.containsKey(sourceId)) {
            long cost = System.currentTimeMillis() - startTimestamp;
            if (cost > 1715155359978L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = configs.get(sourceId);
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359978L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
