/*
 * Keeps ad-related data in local storage. JSON-serialized config objects and show-count records
 * are written to MMKV stores and read back from them, next to two static in-memory collections of
 * position IDs and position configs. Most methods open a store through MmkvProvider2 and convert
 * with fastjson. Failures are dropped or reported, so callers get null or a newly built default
 * instead of an exception. Position configs are looked up first in the per-position MMKV store and
 * then in the in-memory map, SDK config calls are passed on to CacheStore2, and every method times
 * itself.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告相关数据本地缓存管理
 */
public class AdCacheManager {

    // MMKV的ID
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // MMKV中存储广告配置信息的key
    private static final String adConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // MMKV中存储最后一次更新广告配置的时间
    private static final String lastUpdateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 字符串映射表的MMKV ID，同时也是其key
    private static final String stringMapKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // MMKV中存储广告源的key
    private static final String adSourceListKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // MMKV中存储高ECPM配置的key
    private static final String highEcpmConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 广告位展示次数 key
    private static final String positionShowCountsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 广告类型展示次数 key
    private static final String typeShowCountsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 广告源分别展示次数 key
    private static final String sourceShowCountsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // MMKV中存储广告位配置的id
    private static final String positionCacheId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String publicCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 已记录的广告位ID
    private static final Set<String> positionIdSet = new HashSet<>();
    /**
     * In-memory fallback for position configs. Only cachePositionConfig fills it, and
     * getPositionConfig reads it only when the MMKV store has nothing for the ID. It is a plain
     * HashMap with no synchronization of its own, and it starts empty in each process.
     */
    private static final Map<String, PositionConfigBean> positionConfigMap = new HashMap<>();

    /**
     * Checks only the in-memory set that addPositionId fills. Nothing in this class persists that
     * set, so every ID added in an earlier process is gone.
     */
    public static boolean containsPositionId(String positionId) {
        // Every method in this class is wrapped in the same start/stop timing. The elapsed
        // milliseconds are printed, followed by a StringDecoder message, only when they pass the
        // fixed threshold.
        long start = System.currentTimeMillis();
        boolean contains = positionIdSet.contains(positionId);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * 保存广告源展示次数信息
     */
    public static void saveSourceShowCounts(SourceShowCounts sourceShowCounts) {
        long start = System.currentTimeMillis();
        // The serialization and the write both run inside the lambda given to
        // BackgroundExecutor.runInBackground. The object is serialized whenever that lambda runs,
        // not when this method is called, so changes the caller makes to sourceShowCounts in
        // between are also stored.
        BackgroundExecutor.runInBackground(() -> {
            long execStart = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider2.openMmkv(storeName);
                String strSourceShowCounts = JSON.toJSONString(sourceShowCounts);
                // Stored as a JSON string under sourceShowCountsKey in the storeName store, which
                // is where loadSourceShowCounts reads it. Any serialization or write failure is
                // dropped without a report.
                mmkv.encode(sourceShowCountsKey, strSourceShowCounts);
            } catch (Exception ignored) {}

            long execStop = System.currentTimeMillis();
            long execCost = execStop - execStart;
            if (execCost > 1715155360036L) {
                System.out.println(execCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // This outer timing covers only handing the task to the executor, not the write itself.
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位配置文件的最后更新时间
     */
    public static long getLastUpdateTime() {
        long start = System.currentTimeMillis();
        // Unlike most methods here, this read has no try/catch, so an exception from opening or
        // decoding reaches the caller.
        MMKV mmkv = MmkvProvider2.openMmkv(storeName);
        // MMKV decodeLong returns 0 for a key that was never written. A result of 0 therefore
        // means savePositionList has not yet stored a config with its timestamp.
        long decodeLong = mmkv.decodeLong(lastUpdateTimeKey);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    /**
     * 保存广告位实时展示次数信息
     */
    public static void savePositionShowCounts(PositionShowCounts positionShowCounts) {
        long start = System.currentTimeMillis();
        // Same deferred pattern as saveSourceShowCounts: the record is serialized when the lambda
        // runs and is stored under positionShowCountsKey for loadPositionShowCounts.
        BackgroundExecutor.runInBackground(() -> {
            long execStart = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider2.openMmkv(storeName);
                String strPositionShowCounts = JSON.toJSONString(positionShowCounts);
                mmkv.encode(positionShowCountsKey, strPositionShowCounts);
            } catch (Exception ignored) {}

            long execStop = System.currentTimeMillis();
            long execCost = execStop - execStart;
            if (execCost > 1715155360036L) {
                System.out.println(execCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes only to the in-memory map; the bean is not persisted. A second call with the same ID
     * replaces the earlier bean, and getPositionConfig consults the map only after the MMKV lookup
     * returns null.
     */
    public static void cachePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        positionConfigMap.put(positionId, positionConfigBean);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存广告类型展示次数信息
     */
    public static void saveTypeShowCounts(TypeShowCounts typeShowCounts) {
        long start = System.currentTimeMillis();
        // Same deferred pattern as the other show-count savers, stored under typeShowCountsKey for
        // loadTypeShowCounts.
        BackgroundExecutor.runInBackground(() -> {

            long execStart = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider2.openMmkv(storeName);
                String strTypeShowCounts = JSON.toJSONString(typeShowCounts);
                mmkv.encode(typeShowCountsKey, strTypeShowCounts);
            } catch (Exception ignored) {}

            long execStop = System.currentTimeMillis();
            long execCost = execStop - execStart;
            if (execCost > 1715155360036L) {
                System.out.println(execCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the calling thread, unlike the show-count savers.
     */
    public static void saveStringMap(Map<String, String> map) {
        long start = System.currentTimeMillis();
        try {
            // The string map has its own MMKV store, opened with stringMapKey as the ID, and the
            // same value is used as the key inside it. loadStringMap opens it the same way, so
            // changing one side alone breaks the other.
            MmkvProvider2.openMmkv(stringMapKey).encode(stringMapKey, JSON.toJSONString(map));
        } catch (Exception ignored) {}
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stgId only when a persisted config exists and its limitStg is null or empty;
     * otherwise it returns null. For example, limitStg "x" gives null, while a null limitStg gives
     * the bean's stgId. It reads only the MMKV store through loadPositionConfig, so a config held
     * only in positionConfigMap also gives null.
     */
    public static String getAvailableStgId(String positionId) {
        long start = System.currentTimeMillis();
        //从缓存读取广告位配置
        PositionConfigBean positionConfig = loadPositionConfig(positionId);
        //1.判断是否存在数据对象，并且没有限制
        if (positionConfig != null && TextUtils.isEmpty(positionConfig.getLimitStg())) {
            String stgId = positionConfig.getStgId();
            long stop = System.currentTimeMillis();
            long cost = stop - start;
            if (cost > 1715155360036L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stgId;
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Never returns null, and all three maps in the result are non-null. A caller can therefore
     * increment counts and hand the object back to saveTypeShowCounts without checks.
     */
    public static TypeShowCounts loadTypeShowCounts() {
        long start = System.currentTimeMillis();

        // Declared outside the try so the raw stored text can be attached to the error report when
        // parsing fails.
        String strTypeShowCounts = null;
        TypeShowCounts typeShowCounts = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            strTypeShowCounts = mmkv.decodeString(typeShowCountsKey);
            // fastjson returns null for a null or empty string, which is what an unsaved key
            // gives. That case reaches the default branch below, not the catch.
            typeShowCounts = JSON.parseObject(strTypeShowCounts, TypeShowCounts.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.data = strTypeShowCounts;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }
        // A new record gets the current time as creationTime and three empty concurrent maps.
        if (typeShowCounts == null) {
            typeShowCounts = new TypeShowCounts();
            typeShowCounts.creationTime = System.currentTimeMillis();
            typeShowCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCounts.typeShowCountExcludeBingomobiMap = new ConcurrentHashMap<>();
            typeShowCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        // A record that parsed but had no value for one of the maps in its JSON gets an empty map
        // for it. The same applies to the two checks below.
        if (typeShowCounts.todayTypeShowCountMap == null) {
            typeShowCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowCounts.totalTypeShowCountMap == null) {
            typeShowCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowCounts.typeShowCountExcludeBingomobiMap == null) {
            typeShowCounts.typeShowCountExcludeBingomobiMap = new ConcurrentHashMap<>();
        }

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeShowCounts;
    }

    /**
     * 解密后保存广告源配置到"adSourceListKey"
     *
     * @param msg 加密的广告源配置
     */
    public static void saveEncryptedConfig(String msg) {
        long start = System.currentTimeMillis();
        // A null or empty msg is skipped, so the source list stored earlier stays in place.
        if (!TextUtils.isEmpty(msg)) {
            try {
                MMKV mmkv = MmkvProvider2.openMmkv(storeName);
                // ConfigCodec.decrypt runs before storing, so adSourceListKey holds its output,
                // which loadAdSourceConfigs parses as a JSON array with no further decoding. If
                // decryption throws, the exception is dropped and nothing is written.
                String adSourceIdConfigsDecrypt = ConfigCodec.decrypt(msg);
                mmkv.encode(adSourceListKey, adSourceIdConfigsDecrypt);
            } catch (Exception ignored) {}
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void addPositionId(String positionId) {
        long start = System.currentTimeMillis();
        // Duplicate IDs have no effect because HashSet ignores them.
        positionIdSet.add(positionId);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存广告位配置数据到"adConfigKey"，并记录更新时间到"lastUpdateTimeKey"
     *
     * @param adConfig4 广告位配置信息
     */
    public static void savePositionList(AdConfig4 adConfig4) {
        long start = System.currentTimeMillis();
        // Saves only when adConfig4 has a non-empty positions list. A null config or an empty list
        // leaves both the stored config and its timestamp untouched, so an empty update keeps the
        // previous cache.
        if (adConfig4 != null && adConfig4.positions != null && !adConfig4.positions.isEmpty()) {
            try {
                MMKV mmkv = MmkvProvider2.openMmkv(storeName);
                String strAdconfig = JSON.toJSONString(adConfig4);
                mmkv.encode(adConfigKey, strAdconfig);
                // Written after the config. If the config write throws, the catch skips this line,
                // and getLastUpdateTime keeps the time of the last successful save.
                mmkv.encode(lastUpdateTimeKey, System.currentTimeMillis());
            } catch (Exception ignored) {}

            long stop = System.currentTimeMillis();
            long cost = stop - start;
            if (cost > 1715155360036L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmConfigBean) {
        // Runs on the calling thread and overwrites the previous value under highEcpmConfigKey,
        // which loadHighEcpmConfig reads.
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            String strHighEcpmConfig = JSON.toJSONString(highEcpmConfigBean);
            mmkv.encode(highEcpmConfigKey, strHighEcpmConfig);
        } catch (Exception ignored) {}

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks two sources in a fixed order. A bean from the MMKV store comes back marked as from
     * cache by loadPositionConfig, and a bean from positionConfigMap comes back as it was stored.
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        long start = System.currentTimeMillis();
        //优先从缓存读取PositionConfigBean数据对象
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        //1.如果读取正常则使用该对象
        if (positionConfigBean != null) {
            long stop = System.currentTimeMillis();
            long cost = stop - start;
            if (cost > 1715155360036L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }
        //2.如果读取不到，使用内存中的配置兜底
        positionConfigBean = positionConfigMap.get(positionId);
        if (positionConfigBean != null) {
            long stop = System.currentTimeMillis();
            long cost = stop - start;
            if (cost > 1715155360036L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when both sources are empty for this ID, so the value returned here is
        // null.
        return positionConfigBean;
    }

    /**
     * 获取缓存的广告源配置
     *
     * @return key/value =》大写的平台名称/配置
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        // Builds the result in a new map, so a missing or broken stored list gives an empty map,
        // not null. Exceptions here are dropped without the error report the other loaders send.
        long start = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceId = new HashMap<>();
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            String jsonString = mmkv.decodeString(adSourceListKey);
            // fastjson parseArray returns null for a missing string, and the null check below
            // turns that into an empty result.
            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(jsonString, AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigs) {
                    String platform = adSourceIDConfig.platform;
                    if (platform != null) {
                        // Keys are upper-cased platform names, and entries with a null platform
                        // are dropped. Platforms "abc" and "ABC" both map to key "ABC", and the
                        // later one in the list wins because HashMap put replaces the earlier
                        // entry.
                        adSourceId.put(platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignored) {}

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceId;
    }

    /**
     * 是否已有广告配置缓存。
     */
    public static boolean isConfigReady() {
        long start = System.currentTimeMillis();
        // Only delegates to CacheStore2; loadSdkConfig's contract asks callers to check this
        // first.
        boolean hasCachedData = CacheStore2.hasCachedData();
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCachedData;
    }

    /**
     * Never returns null, and sourceShowCountMap is always non-null, following the same
     * default-building steps as loadTypeShowCounts.
     */
    public static SourceShowCounts loadSourceShowCounts() {
        long start = System.currentTimeMillis();

        SourceShowCounts sourceShowCounts = null;
        String sourceShowCountsStr = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            sourceShowCountsStr = mmkv.decodeString(sourceShowCountsKey);
            // Unlike loadPositionShowCounts, an empty string is not filtered first; fastjson
            // returns null for it, which leads to the default branch.
            sourceShowCounts = JSON.parseObject(sourceShowCountsStr, SourceShowCounts.class);
        } catch (Exception e) {
            // A parse failure is reported with the raw text and then replaced by a new default
            // record.
            ErrorReport errorReport = new ErrorReport();
            errorReport.data = sourceShowCountsStr;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }

        if (sourceShowCounts == null) {
            sourceShowCounts = new SourceShowCounts();
            sourceShowCounts.creationTime = System.currentTimeMillis();
            sourceShowCounts.sourceShowCountMap = new ConcurrentHashMap<>();
        }

        if (sourceShowCounts.sourceShowCountMap == null) {
            sourceShowCounts.sourceShowCountMap = new ConcurrentHashMap<>();
        }

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceShowCounts;
    }

    public static void saveSdkConfigItem(Catalog.Report item) {
        long start = System.currentTimeMillis();
        // Delegates to CacheStore2.updateItem, while updateSdkConfigItem goes to
        // CacheStore2.saveItemAsync; the two are not interchangeable.
        CacheStore2.updateItem(item);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void updateSdkConfigItem(Catalog.Report item) {
        long start = System.currentTimeMillis();
        // Delegates to CacheStore2.saveItemAsync, whereas saveSdkConfigItem uses
        // CacheStore2.updateItem.
        CacheStore2.saveItemAsync(item);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveSdkConfig(Catalog catalog) {
        long start = System.currentTimeMillis();
        // Passes the whole catalog to CacheStore2.saveAsync; when it is written depends on that
        // method.
        CacheStore2.saveAsync(catalog);
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the show-count loaders, this builds no default. It returns null when nothing was
     * stored or when parsing fails.
     */
    public static Map<String, String> loadStringMap() {
        long start = System.currentTimeMillis();
        Map<String, String> map = null;
        String ids = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(stringMapKey);
            // Must open the store whose ID is stringMapKey, matching saveStringMap.
            ids = mmkv.decodeString(stringMapKey, null);
            // The anonymous TypeReference keeps the generic type, so fastjson builds a HashMap
            // with String values instead of a generic JSON object.
            map = JSON.parseObject(ids, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.data = ids;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Asynchronous variant of savePositionConfig that writes the same key in the same store. The
     * callback gives no sign of whether the write succeeded.
     */
    public static void savePositionConfigAsync(String positionId, PositionConfigBean positionConfigBean, Runnable runnable) {
        long start = System.currentTimeMillis();
        // The serialization and write run inside the lambda given to ThreadUtils2.execute, so the
        // bean is serialized when the lambda runs.
        ThreadUtils2.execute(() -> {
            long execStart = System.currentTimeMillis();

            try {
                MmkvProvider2.openMmkv(positionCacheId)
                        .encode(positionId, JSON.toJSONString(positionConfigBean));
            } catch (Exception ignored) {
            } finally {
                // Because this is in finally, the runnable is passed to ThreadUtils2.runOnMain
                // even when serialization or the write threw and the exception was dropped.
                ThreadUtils2.runOnMain(runnable);
            }
            // This timing covers the write plus handing the callback to ThreadUtils2.runOnMain.
            long execStop = System.currentTimeMillis();
            long execCost = execStop - execStart;
            if (execCost > 1715155360036L) {
                System.out.println(execCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取MMKV中"adConfigKey"下缓存的广告位配置数据
     *
     * @return 缓存的配置信息，读取失败时为 null
     */
    public static AdConfig4 loadPositionList() {
        // Returns null when nothing was saved, because fastjson gives null for a null string. Also
        // returns null after a parse failure, which is reported with the raw text.
        long start = System.currentTimeMillis();
        String adConfig = null;
        AdConfig4 adConfig4 = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            // Reads adConfigKey in the storeName store, where savePositionList writes it.
            adConfig = mmkv.decodeString(adConfigKey, null);
            adConfig4 = JSON.parseObject(adConfig, AdConfig4.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.data = adConfig;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig4;
    }

    /**
     * The only method that reads the per-position store. Both getPositionConfig and
     * getAvailableStgId rely on it.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = null;
        String adConfig = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(positionCacheId);
            // The position ID itself is the key inside the positionCacheId store, the same key
            // savePositionConfig and savePositionConfigAsync write.
            adConfig = mmkv.decodeString(positionId, null);
            // A missing entry skips parsing and leaves the result null, without an error report.
            if (adConfig != null) {
                positionConfigBean = JSON.parseObject(adConfig, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            // Unlike the other loaders, the report also carries the position ID, so a failure can
            // be traced to a single entry.
            errorReport.key = positionId;
            errorReport.data = adConfig;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }
        // Every bean returned from this method carries the from-cache flag, including those
        // reached through getPositionConfig. Beans found only in positionConfigMap are not marked
        // by this path.
        if (positionConfigBean != null) {
            positionConfigBean.setConfigFromCache(true);
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean;
    }

    /**
     * 获取缓存的高ECPM配置
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        // Returns null when nothing was saved or when parsing fails; a parse failure is reported
        // with the raw text.
        long start = System.currentTimeMillis();
        String highEcpmConfigStr = null;
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            highEcpmConfigStr = mmkv.decodeString(highEcpmConfigKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(highEcpmConfigStr, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.data = highEcpmConfigStr;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * The annotation holds because the default branch below replaces a null result.
     */
    @NonNull
    public static PositionShowCounts loadPositionShowCounts() {
        long start = System.currentTimeMillis();
        PositionShowCounts positionShowCounts = null;
        String strPositionShowCounts = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(storeName);
            strPositionShowCounts = mmkv.decodeString(positionShowCountsKey);
            // An empty stored string is skipped before parsing, so it leads to a new default
            // record, just like a missing key.
            if (!TextUtils.isEmpty(strPositionShowCounts)) {
                positionShowCounts = JSON.parseObject(strPositionShowCounts, PositionShowCounts.class);
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.data = strPositionShowCounts;
            errorReport.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorReport);
        }
        if (positionShowCounts == null) {
            positionShowCounts = new PositionShowCounts();
            positionShowCounts.creationTime = System.currentTimeMillis();
            positionShowCounts.adPositionShowCountMap = new ConcurrentHashMap<>();
        }

        // A parsed record whose JSON had no value for the map gets an empty one.
        if (positionShowCounts.adPositionShowCountMap == null) {
            positionShowCounts.adPositionShowCountMap = new ConcurrentHashMap<>();
        }

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionShowCounts;
    }

    /**
     * 获取 sdk 配置。
     * <p>
     * 调用前需要先 check 一下缓存是否存在 {@link #isConfigReady()}。
     */
    public static Catalog loadSdkConfig() {
        long start = System.currentTimeMillis();
        // Whatever CacheStore2 returns is passed through unchecked. Calling this without first
        // checking isConfigReady may yield a result with no cached data behind it.
        Catalog cachedData = CacheStore2.getCachedData();
        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedData;
    }

    /**
     * 保存广告位缓存数据对象
     *
     * @param positionId        ：广告位ID
     * @param positionConfigBean ：广告位缓存数据对象
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        // Runs on the calling thread and writes the same key that savePositionConfigAsync and
        // loadPositionConfig use.
        long start = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(positionCacheId);
            String strJsonPositionConfig = JSON.toJSONString(positionConfigBean);
            // The full JSON is logged before the write. Because toJSONString runs first, a
            // serialization failure skips both the log and the write.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strJsonPositionConfig);
            mmkv.encode(positionId, strJsonPositionConfig);
        } catch (Exception ignored) {}

        long stop = System.currentTimeMillis();
        long cost = stop - start;
        if (cost > 1715155360036L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSONField names fix the keys in the stored JSON, so Java fields can be renamed freely.
     * Changing a name string makes older stored records parse with that map null, and
     * loadTypeShowCounts then replaces it with an empty map. The exclude map is stored under a key
     * that begins with "today", not under its field name.
     */
    public static class TypeShowCounts {

        /**
         * 当天类型展示次数
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        /**
         * 当天类型展示次数,除去 bingomobi 的
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> typeShowCountExcludeBingomobiMap;
        /**
         * 总类型展示次数
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * The map is stored under the JSON key todaySourcesShowCountMap, not its field name.
     * creationTime is set only when loadSourceShowCounts builds a default, and a parsed record
     * keeps the value it was stored with.
     */
    public static class SourceShowCounts {

        /**
         * 当天广告源展示次数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCountMap;
        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * The map is stored under the JSON key adPositionCurrentShowCountMap, not its field name.
     * creationTime is set only when loadPositionShowCounts builds a default.
     */
    public static class PositionShowCounts {

        /**
         * 广告位当前展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCountMap;
        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
