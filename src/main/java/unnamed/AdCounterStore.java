/*
 * Keeps daily ad show counters in three cache objects loaded lazily from AdCacheManager:
 * per-position counts keyed by string, per-type counts keyed by the loader's int type (a today
 * map, a filtered today map and a running total map), and per-tag counts keyed by controller tag.
 * Each private getter loads its object on first use, then replaces the daily maps when
 * ServerTimeUtil reports that the stored creation time falls on a different business day, so every
 * read and increment passes through those getters first. recordAdLoad and incrementNameCount bump
 * counts and write the whole object back through the matching AdCacheManager save method. The
 * public readers return 0 for an empty map, a missing key or a null value.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示次数相关逻辑类
 * 提供展示次数相关操作
 */
public class AdCounterStore {


    /**
     * Null until the first getNameCounts call, which loads it; every access to the position map
     * goes through that getter so the load and day check happen first.
     */
    private AdCacheManager.PositionShowCounts nameCounters = null; //缓存当前进程日期所有广告位展示数 Key 广告位 Value 展示次数
    /**
     * Only its today and filtered maps are replaced on a business-day change;
     * totalTypeShowCountMap is kept, so it keeps growing across days.
     */
    private AdCacheManager.TypeShowCounts dailyCounters;
    /**
     * Holds one count per controller tag plus one aggregate key; the whole map is replaced on a
     * business-day change.
     */
    private AdCacheManager.SourceShowCounts stringCounters;

    /**
     * Private so the only instance is the one held in SingletonHolder.
     */
    private AdCounterStore() {
    }

    /**
     * 统计广告加载记录（更新统计指标）
     */
    public void recordAdLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The loader's ad type is the key used in all three type maps below.
        int adPositionIds = adLoader.getAdType();
        //1、统计广告位展示次数
        AdCacheManager.TypeShowCounts typeCounters = getDailyCounters();
        ConcurrentHashMap<Integer, Integer> adPositionShowCountMap = typeCounters.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> filteredTypeShowCountMap = typeCounters.typeShowCountExcludeBingomobiMap;
        int finalCount;
        // Example: with today's map {3=4} and type 3, finalCount becomes 5; an empty map, a
        // missing key or a null value starts the count at 1.
        if (!adPositionShowCountMap.isEmpty()) {
            if (adPositionShowCountMap.containsKey(adPositionIds)) {
                Integer count = adPositionShowCountMap.get(adPositionIds);
                if(count != null) {
                    finalCount = count + 1;
                } else {
                    finalCount = 1;
                }
            } else {
                finalCount = 1;
            }
        } else {
            finalCount = 1;
        }
        adPositionShowCountMap.put(adPositionIds, finalCount);

        String excludedTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // A load is left out of the filtered map only when it has a controller whose tag equals
        // excludedTag; a loader without a controller is still counted here.
        if (adLoader.getController() == null || !excludedTag.equals(adLoader.getController().getTag())) {
            int filteredShowCount;
            if (!filteredTypeShowCountMap.isEmpty()) {
                if (filteredTypeShowCountMap.containsKey(adPositionIds)) {
                    Integer count = filteredTypeShowCountMap.get(adPositionIds);
                    if(count != null) {
                        filteredShowCount = count + 1;
                    } else {
                        filteredShowCount = 1;
                    }
                } else {
                    filteredShowCount = 1;
                }
            } else {
                filteredShowCount = 1;
            }
            filteredTypeShowCountMap.put(adPositionIds, filteredShowCount);
        }

        int showCountTotal;
        // This map is not reset by getDailyCounters, so showCountTotal is the count for the type
        // since the object was first stored.
        ConcurrentHashMap<Integer, Integer> typeShowCountMap = typeCounters.totalTypeShowCountMap;
        if (!typeShowCountMap.isEmpty()) {
            Integer typeShowCount = typeShowCountMap.get(adPositionIds);
            if (typeShowCount != null) {
                showCountTotal = typeShowCount + 1;
            } else {
                showCountTotal = 1;
            }
        } else {
            showCountTotal = 1;
        }
        typeShowCountMap.put(adPositionIds, showCountTotal);
        AppLog.logInfo(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionIds + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalCount);
        AppLog.logInfo(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionIds + StringDecoder.decode(new byte[]{}, new byte[]{}) + showCountTotal);
        // One save after all three maps are updated persists the today, filtered and total counts
        // together.
        AdCacheManager.saveTypeShowCounts(typeCounters);

        // Tag counts need a controller; without one only the type maps change and no source counts
        // are saved.
        BaseAdController controller = adLoader.getController();
        if (controller != null) {//保存tag展示次数
            String controllerTag = controller.getTag();
            AdCacheManager.SourceShowCounts counters = getStringCounters();
            ConcurrentHashMap<String, Integer> pidShowCountMap = counters.sourceShowCountMap;

            int adNetworkShowCount;
            int totalAdNetworkShowCount;
            // Two keys are bumped per load: the controller's tag and a fixed aggregate key from
            // StringDecoder that counts every load with a controller. Example: with {tagA=2,
            // aggregate=7} and tag tagA, the map becomes {tagA=3, aggregate=8}; an empty map sets
            // both to 1.
            if(!pidShowCountMap.isEmpty()) {
                totalAdNetworkShowCount = 1;
                if (pidShowCountMap.containsKey(controllerTag)) {
                    Integer count = pidShowCountMap.get(controllerTag);
                    if (count != null) {
                        adNetworkShowCount = count + 1;
                    } else {
                        adNetworkShowCount = 1;
                    }
                } else {
                    adNetworkShowCount = 1;
                }
                if (pidShowCountMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer count = pidShowCountMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (count != null) {
                        totalAdNetworkShowCount = 1 + count;
                    } else {
                        totalAdNetworkShowCount = 1;
                    }
                }
            } else {
                totalAdNetworkShowCount = 1;
                adNetworkShowCount = 1;
            }
            pidShowCountMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalAdNetworkShowCount);
            pidShowCountMap.put(controllerTag, adNetworkShowCount);
            AppLog.logInfo(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + totalAdNetworkShowCount);
            AppLog.logInfo(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + controllerTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adNetworkShowCount);

            // Saves the whole source object, including any reset done by getStringCounters on this
            // call.
            AdCacheManager.saveSourceShowCounts(counters);
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定tag展示次数
     */
    public int getNameCount(String identifier) {
        long startTime = System.currentTimeMillis();
        // getStringCounters runs the day check first, so counts from an earlier business day read
        // as 0.
        ConcurrentHashMap<String, Integer> tagShowCountMap = getStringCounters().sourceShowCountMap;
        int result;
        if (tagShowCountMap.isEmpty()) {
            result = 0;
        } else if (tagShowCountMap.containsKey(identifier) && tagShowCountMap.get(identifier) != null) {
            result = tagShowCountMap.get(identifier);
        } else {
            result = 0;
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads totalTypeShowCountMap, which is never cleared on a day change, so the result is the
     * running count for the type rather than today's.
     */
    public int getTypeCount(int identifier) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> tagShowCountMap = getDailyCounters().totalTypeShowCountMap;
        int result;
        if (tagShowCountMap.isEmpty()) {
            result = 0;
        } else if (tagShowCountMap.containsKey(identifier) && tagShowCountMap.get(identifier) != null) {
            result = tagShowCountMap.get(identifier);
        } else {
            result = 0;
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void incrementNameCount(String adPosition) {
        long startTime = System.currentTimeMillis();
        // A null position returns before any load, day check or save.
        if (adPosition == null) {
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 1715155360014L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //此处是从内存缓存中获取值。统一了同天和跨天的逻辑
        ConcurrentHashMap<String, Integer> cachedCountMap = getNameCounts();

        int finalCount;
        if (cachedCountMap.isEmpty()) {
            finalCount = 1;
        } else if (cachedCountMap.containsKey(adPosition) && cachedCountMap.get(adPosition) != null) {
            // Example: a stored count of 2 becomes 3; a missing key or null value gives 1.
            finalCount = cachedCountMap.get(adPosition) + 1;
        } else {
            finalCount = 1;
        }

        cachedCountMap.put(adPosition, finalCount);
        AppLog.logInfo(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                adPosition + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalCount);

        // Saves the field rather than the map; getNameCounts has set nameCounters and returned
        // that object's map, so the new count is in what is saved.
        AdCacheManager.savePositionShowCounts(nameCounters);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same lookup rules as incrementNameCount but returns the stored value without adding; a null
     * adPosition throws once the map has entries.
     */
    public int getCachedNameCount(String adPosition) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> cachedCountMap = getNameCounts();

        int finalCount;
        if (cachedCountMap.isEmpty()) {
            finalCount = 0;
        } else if (cachedCountMap.containsKey(adPosition) && cachedCountMap.get(adPosition) != null) {
            finalCount = cachedCountMap.get(adPosition);
        } else {
            finalCount = 0;
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalCount;
    }


    /**
     * 获取当前进程所有广告展示数
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getNameCounts() {
        // Loads the position object on first use, then replaces its map if the business day
        // changed, so the caller always sees only the current day.
        long startTime = System.currentTimeMillis();
        {
            AdCacheManager.PositionShowCounts counts = this.nameCounters;
            if (counts == null) {
                counts = AdCacheManager.loadPositionShowCounts();
                this.nameCounters = counts;
            }
            long creationTime = counts.creationTime;
            long currentTime = System.currentTimeMillis();

            // The reset is made in memory only; nothing is saved here, so the emptied map reaches
            // storage at the next incrementNameCount.
            if (!ServerTimeUtil.isSameBusinessDay(currentTime, creationTime)) {
                counts.creationTime = System.currentTimeMillis();
                counts.adPositionShowCountMap = new ConcurrentHashMap<>();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        AdCacheManager.PositionShowCounts counts = this.nameCounters;
        // Covers an object whose map came back null from storage, so callers can use the result
        // without a null check.
        if (null == counts.adPositionShowCountMap) {
            counts.adPositionShowCountMap = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> result = this.nameCounters.adPositionShowCountMap;
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each non-null entry is written as key, a StringDecoder string, the count and two newlines;
     * order follows ConcurrentHashMap iteration and is not sorted.
     */
    public String dump() {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        ConcurrentHashMap<String, Integer> nameShowCountMap = getNameCounts();
        for (String key : nameShowCountMap.keySet()) {
            Integer value = nameShowCountMap.get(key);
            if (value == null) {
                continue;
            }
            builder.append(key + StringDecoder.decode(new byte[]{}, new byte[]{})).append(value).append("\n").append("\n");
        }
        String result = builder.toString();
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取当日广告类型展示次数统计，跨天时清空当日数据
     */
    @NonNull
    private AdCacheManager.TypeShowCounts getDailyCounters() {
        // Unlike getNameCounts, the maps are not null-checked after loading, so callers rely on
        // the loaded object carrying non-null maps.
        long startTime = System.currentTimeMillis();
        {
            AdCacheManager.TypeShowCounts counts = this.dailyCounters;
            if (counts == null) {
                counts = AdCacheManager.loadTypeShowCounts();
                this.dailyCounters = counts;
            }
            long creationTime = counts.creationTime;
            long currentTime = System.currentTimeMillis();

            // Only the today and filtered maps are replaced; totalTypeShowCountMap keeps its
            // counts, and the reset is saved only by the next recordAdLoad.
            if (!ServerTimeUtil.isSameBusinessDay(currentTime, creationTime)) {
                counts.creationTime = System.currentTimeMillis();
                counts.todayTypeShowCountMap = new ConcurrentHashMap<>();
                counts.typeShowCountExcludeBingomobiMap = new ConcurrentHashMap<>();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        AdCacheManager.TypeShowCounts counts = this.dailyCounters;
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counts;
    }

    /**
     * 获取当日tag展示次数统计，跨天时清空
     */
    @NonNull
    private AdCacheManager.SourceShowCounts getStringCounters() {
        // Loads the tag object on first use and replaces its map when the business day changes;
        // the reset is saved only by the next recordAdLoad that has a controller.
        long startTime = System.currentTimeMillis();
        {
            AdCacheManager.SourceShowCounts counts = this.stringCounters;
            if (counts == null) {
                counts = AdCacheManager.loadSourceShowCounts();
                this.stringCounters = counts;
            }
            long creationTime = counts.creationTime;
            long currentTime = System.currentTimeMillis();

            if (!ServerTimeUtil.isSameBusinessDay(currentTime, creationTime)) {
                counts.creationTime = System.currentTimeMillis();
                counts.sourceShowCountMap = new ConcurrentHashMap<>();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        AdCacheManager.SourceShowCounts counts = this.stringCounters;
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counts;
    }

    public int getDefaultNameCount() {
        long startTime = System.currentTimeMillis();
        // Looks up a fixed key from StringDecoder through getNameCount, so the same day check and
        // zero defaults apply.
        int nameCount = getNameCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nameCount;
    }

    /**
     * 获取指定广告位展示次数
     */
    public int getSlotCount(int pid) {
        long startTime = System.currentTimeMillis();
        // Reads the filtered today map, which leaves out loads whose controller tag matched
        // excludedTag in recordAdLoad.
        ConcurrentHashMap<Integer, Integer> slotShowCountMap = getDailyCounters().typeShowCountExcludeBingomobiMap;
        int showCount;
        if (slotShowCountMap.isEmpty()) {
            showCount = 0;
        } else if (slotShowCountMap.containsKey(pid) && slotShowCountMap.get(pid) != null) {
            showCount = slotShowCountMap.get(pid);
        } else {
            showCount = 0;
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showCount;
    }

    /**
     * 获取指定广告位展示次数
     */
    public int getLoaderCount(int pid) {
        long startTime = System.currentTimeMillis();
        // Reads the unfiltered today map, which counts every recordAdLoad call for the type on the
        // current business day.
        ConcurrentHashMap<Integer, Integer> slotShowCountMap = getDailyCounters().todayTypeShowCountMap;
        int showCount;
        if (slotShowCountMap.isEmpty()) {
            showCount = 0;
        } else if (slotShowCountMap.containsKey(pid) && slotShowCountMap.get(pid) != null) {
            showCount = slotShowCountMap.get(pid);
        } else {
            showCount = 0;
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360014L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showCount;
    }

    /**
     * Delegates to SingletonHolder, so every caller gets the same instance and shares its cached
     * counters.
     */
    public static AdCounterStore getInstance() {
        long startTime = System.currentTimeMillis();
        AdCounterStore result = SingletonHolder.getInstance();
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715155360013L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * INSTANCE is created when this holder class is initialized, which the JVM does once, on first
     * use of SingletonHolder.
     */
    public static class SingletonHolder {

        private SingletonHolder() {
        }

        public static AdCounterStore getInstance() {
            long startTime = System.currentTimeMillis();
            AdCounterStore result = INSTANCE;
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 1715155360013L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Built by the private constructor with all three counter fields null until their getters
         * load them.
         */
        private static final AdCounterStore INSTANCE = new AdCounterStore();
    }


}
