/*
 * Rate-limits ad loads per ad unit using two static maps shared by every caller. updateConfig
 * rebuilds a lookup of config items keyed first by ad type and then by source tag. recordLoadTime
 * stamps an ad unit with the device uptime clock. isWithinInterval compares the time since that
 * stamp with the interval that getIntervalConfig resolves for the loader. Callers must record a
 * load before isWithinInterval can return true, and must load config before any interval is found.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoaderCache {

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Last load time per ad unit id, in SystemClock.elapsedRealtime milliseconds; an id is written
     * again on each recordLoadTime and entries are never removed.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();
    /**
     * Outer key is the ad type as a string, inner key is the config item's tag; replaced as a
     * whole by updateConfig.
     */
    private static final Map<String, Map<String, AdConfig4.AdConfigItem>> configCache = new HashMap<>();

    /**
     * True only when this ad unit has a recorded load and the time since it is no more than the
     * configured interval; both readings use elapsedRealtime, so wall-clock changes do not affect
     * the result.
     */
    public static boolean isWithinInterval(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Long lastLoadTime = loadTimes.get(adLoader.getAdUnitId());
        // A unit that was never recorded counts as outside the interval, so the first load is not
        // held back.
        if (lastLoadTime == null) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360014L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Integer intervalSeconds = getIntervalConfig(adLoader, true);
        // The interval is in seconds; for example, 30 becomes 30000 ms, and a missing config
        // becomes 0, so only elapsed times of 0 or less count as within.
        long intervalMillis = intervalSeconds != null ? intervalSeconds * 1000l : 0;
        long nowTime = SystemClock.elapsedRealtime();
        long elapsed = nowTime - lastLoadTime;
        // Inclusive bound: if the load was recorded at 100000 ms and it is now 130000 ms, with a
        // 30 s interval the elapsed time is 30000 ms and the unit is still within.
        boolean within = elapsed <= intervalMillis;
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + within);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360014L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return within;
    }

    /**
     * Resolves the interval in seconds for a loader, or null when no config applies; isLogOut only
     * switches the debug logging, not the result.
     */
    public static Integer getIntervalConfig(AdLoader adLoader, boolean isLogOut) {
        long startTime = System.currentTimeMillis();
        if (isCacheEmpty()) {
            if (isLogOut) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360014L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The ad type is turned into a string to match the keys that updateConfig stores, so the
        // config's adType must equal String.valueOf of the loader's type.
        String adType = String.valueOf(adLoader.getAdType());
        String tag = adLoader.getAdSource().getTag();
        Map<String, AdConfig4.AdConfigItem> groupConfig = configCache.get(adType);
        // An empty group map is treated the same as a missing ad type.
        if (groupConfig == null || groupConfig.size() == 0) {
            if (isLogOut) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360014L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig4.AdConfigItem itemConfig = groupConfig.get(tag);
        if (itemConfig == null) {
            if (isLogOut) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360014L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A loader in preload or cache mode gets no interval when its item disables preload; a
        // loader in neither mode still gets the interval.
        boolean preloadEnabled = itemConfig.preload;
        boolean canPreload = adLoader.isPreload() || adLoader.isCacheMode();
        /**
         * 配置里如果不预加载，则这里不能预加载
         */
        if (!preloadEnabled && canPreload) {
            if (isLogOut) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdUnitId());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360014L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (isLogOut) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemConfig.interval + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName());
        }
        // The item's own interval may itself be null, which callers read the same way as having no
        // config.
        Integer interval = itemConfig.interval;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360014L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interval;
    }

    /**
     * Stamps the ad unit with the current uptime, which starts the window that isWithinInterval
     * checks.
     */
    public static void recordLoadTime(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String adUnitId = adLoader.getAdUnitId();
        loadTimes.put(adUnitId, SystemClock.elapsedRealtime());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360014L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces all cached config; passing null, or a config with no group list, leaves the cache
     * empty, so every lookup then returns null.
     */
    public static void updateConfig(AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing first makes sure groups that are missing from the new config do not survive
        // from the old one.
        configCache.clear();
        if (config != null) {
            List<AdConfig4.AdConfigGroup> groups = config.groupList;
            if (groups != null) {
                for (AdConfig4.AdConfigGroup group : groups) {
                    Map<String, AdConfig4.AdConfigItem> itemMap = new HashMap<>();
                    for (AdConfig4.AdConfigItem item : group.items) {
                        // If two items share a tag, the later one replaces the earlier one.
                        itemMap.put(item.tag, item);
                    }
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + group.adType);
                    // If two groups share an ad type, the later group's map replaces the earlier
                    // one.
                    configCache.put(group.adType, itemMap);
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360014L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the same lookup with logging off, so it checks only whether an interval resolves, not
     * whether the unit is inside it.
     */
    public static boolean hasIntervalConfig(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean hasConfig = getIntervalConfig(adLoader, false) != null;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360014L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasConfig;
    }

    /**
     * Checked before any key lookup so that getIntervalConfig can return early before config has
     * ever been loaded.
     */
    private static boolean isCacheEmpty() {
        long startTime = System.currentTimeMillis();
        boolean isCacheEmpty = configCache.size() == 0;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360014L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isCacheEmpty;
    }
}
