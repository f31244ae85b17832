/*
 * Keeps the ad strategy as JSON in one MMKV store, with a save timestamp, a string map, an
 * encrypted string and an SDK config under their own keys. The strategy is also held in a static
 * field. savePositionList sets it, and loadPositionList fills it on the first read. getConfig and
 * isConfigReady both go through loadPositionList, so after a save or a first load no store read or
 * parse is repeated.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the ad strategy (AdStrategyConfig) and what comes with it: the time it was saved, the encrypted
 * config, the product-to-position map and the SDK config. JSON in an MMKV store.
 */
public final class BidConfigProvider {

    private static final String STORE = "ad_strategy_config";
    private static final String KEY_CONFIG = "strategy";
    private static final String KEY_TIME = "strategy_time";
    private static final String KEY_ENCRYPTED = "encrypted";
    private static final String KEY_MAP = "positions";
    private static final String KEY_SDK = "sdk_config";

    /**
     * Shared across threads. Null means the strategy was not yet read or its stored JSON failed to
     * parse, so the next load reads the store again.
     */
    private static volatile AdStrategyConfig cached;

    private BidConfigProvider() {
    }

    private static MMKV store() {
        return MmkvProvider2.openMmkv(STORE);
    }

    public static void savePositionList(AdStrategyConfig config) {
        if (config == null) {
            return;
        }
        // The in-memory copy is set before the writes, so readers see the new strategy at once.
        cached = config;
        store().encode(KEY_CONFIG, JSON.toJSONString(config));
        // Milliseconds since the epoch; getLastUpdateTime returns 0 when nothing was saved.
        store().encode(KEY_TIME, System.currentTimeMillis());
    }

    /** The stored strategy; null when none was saved. */
    public static AdStrategyConfig loadPositionList() {
        if (cached != null) {
            return cached;
        }
        String json = store().decodeString(KEY_CONFIG, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            cached = JSON.parseObject(json, AdStrategyConfig.class);
        } catch (Exception e) {
            cached = null;
        }
        return cached;
    }

    public static AdStrategyConfig getConfig() {
        return loadPositionList();
    }

    public static boolean isConfigReady() {
        return loadPositionList() != null;
    }

    public static long getLastUpdateTime() {
        return store().decodeLong(KEY_TIME, 0L);
    }

    public static void saveEncryptedConfig(String encrypted) {
        // A null is stored as an empty string.
        store().encode(KEY_ENCRYPTED, encrypted == null ? "" : encrypted);
    }

    public static void saveStringMap(Map<String, String> map) {
        store().encode(KEY_MAP, JSON.toJSONString(map == null ? new HashMap<>() : map));
    }

    public static Map<String, String> loadStringMap() {
        String json = store().decodeString(KEY_MAP, null);
        if (json == null || json.isEmpty()) {
            // A missing, empty or unparseable map comes back as a new empty map, never null.
            return new HashMap<>();
        }
        try {
            return JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public static void saveSdkConfig(Catalog holder) {
        if (holder != null) {
            store().encode(KEY_SDK, JSON.toJSONString(holder));
        }
    }
}
