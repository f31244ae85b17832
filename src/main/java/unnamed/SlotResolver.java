/*
 * Resolves an ad placement from the SDK config that AdCacheManager loads. findGroup picks one
 * Catalog.Report: by priority when the ad type is 5, otherwise by matching the ad unit id to the
 * report title. findEntry then scans that report's batches for one whose labels hold the requested
 * key and whose offset/limit range contains the target value, and wraps it in a Placement.
 * findItemAt later uses that Placement's batch and offset to pick a Sample. Every member is
 * static, and the only shared state is the lazily fetched AdStrategyManager2 reference.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SlotResolver {

    /**
     * Returned by validateType for unsupported style codes, so a type-5 lookup then matches only a
     * report whose priority is -1.
     */
    private static final int INVALID = -1;
    /**
     * Set once by getCache and reused for every later call.
     */
    private static AdStrategyManager2 cache;
    /**
     * Fallback label: findEntry uses it as the key when the caller's title equals the comparison
     * string, and its second pass searches batches for it.
     */
    private static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a Placement without validating its inputs; batch may be null, as getOrCreateEntry
     * passes, and instancePosition becomes the offset that findItemAt measures sample ranges from.
     */
    private static Placement createEntry(String placementName, String placementTitle,
                                          Catalog.Batch batch, double instancePosition) {
        long start = System.currentTimeMillis();
        Placement entry = new Placement();
        entry.name = placementName;
        entry.title = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(placementTitle) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : placementTitle;
        entry.group = batch;
        entry.offset = instancePosition;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Never returns null. When findEntry finds no batch, the fallback Placement has a null group,
     * so findItemAt returns null for it.
     */
    @NonNull
    public static Placement getOrCreateEntry(int adType, @Nullable String adUnitId, int adStyle, double instancePosition, String placementTitle) {
        long start = System.currentTimeMillis();
        Placement entry = findEntry(adType, adUnitId, adStyle, instancePosition, placementTitle);
        if (entry == null) {
            entry = createEntry(adUnitId, placementTitle, null, instancePosition);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Guards the batch loops in findEntry and is hasGroup's answer: it is true only for a non-null
     * report with a non-empty batch list.
     */
    private static boolean hasEntries(Catalog.Report report) {
        long start = System.currentTimeMillis();
        boolean result = report != null && report.getBatches() != null && report.getBatches().size() > 0;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized so the first fetch and the assignment happen under the class lock, and every
     * caller after that gets the same reference.
     */
    private static synchronized AdStrategyManager2 getCache() {
        long start = System.currentTimeMillis();
        if (cache == null) {
            cache = AdStrategyManager2.getInstance();
        }
        AdStrategyManager2 result = cache;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断 value 是否在区间内
     */
    private static boolean isInRange(double value, double offset, double limit) {
        long start = System.currentTimeMillis();
        // The bounds are sorted first so a reversed pair still works, and the range is half-open.
        // For example, value 5 with (10, 5) gives s=5 and e=10 and returns true, while value 10
        // returns false.
        double s = Math.min(offset, limit);
        double e = Math.max(offset, limit);
        boolean result = value >= s && value < e;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断是否存在匹配的广告组
     */
    public static boolean hasGroup(int adType, String adUnitId, int adStyle) {
        long start = System.currentTimeMillis();
        // Runs the same lookup as findEntry, with adStyle as the priority key when the type is 5.
        Catalog.Report report = findGroup(adType, AdCacheManager.loadSdkConfig(), adUnitId, adStyle);
        if (report != null) {
            // Side effect: a matched report with no batches is handed to the cache even though the
            // caller only asks a yes/no question.
            storeGroup(report);
        }
        boolean result = hasEntries(report);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据 position 找到匹配的 Sample
     */
    @Nullable
    public static Catalog.Sample findItemAt(double position, Placement container) {
        long start = System.currentTimeMillis();
        Catalog.Sample result = null;
        // A null container, or the group-less Placement from getOrCreateEntry, yields null.
        if (container != null && container.group != null && container.group.getSamples() != null) {
            // Negative positions never match any sample.
            if (position >= 0) {
                double base = container.offset;
                for (Catalog.Sample item : container.group.getSamples()) {
                    // Sample bounds are relative to the container's offset, and the first sample
                    // in list order wins. For example, offset 10, count 0 and rank 3 give [10,
                    // 13), so position 12 matches and position 13 does not.
                    if (isInRange(position, base + item.getCount(), base + item.getRank())) {
                        result = item;
                        break;
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // ---------------- 广告组查找与缓存 ----------------

    private static int validateType(int position) {
        long start = System.currentTimeMillis();
        // Only codes 1 to 6 and 8 pass through; 0, 7 and every other value become INVALID.
        if (position == 1 || position == 2 || position == 3 || position == 4
                || position == 5 || position == 6 || position == 8) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return position;
        } else {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360046L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return INVALID;
        }
    }

    /**
     * Returns the first report that matches, or null when the config, its entry list or the id is
     * missing. The two branches ignore different arguments: type 5 ignores adUnitId, and every
     * other type ignores instancePosition.
     */
    @Nullable
    private static Catalog.Report findGroup(int adType, Catalog catalog, @Nullable String adUnitId, int instancePosition) {
        long start = System.currentTimeMillis();
        // The style code is normalized before use, so an unsupported code can only match a
        // priority of -1.
        instancePosition = validateType(instancePosition);
        Catalog.Report result = null;
        // A type-5 request with an empty entry list skips the loop and the debug log and returns
        // null.
        if (adType == 5) {
            if (catalog != null && catalog.getEntries() != null && catalog.getEntries().size() > 0) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (Catalog.Report g : catalog.getEntries()) {
                    if (instancePosition == g.getPriority()) {
                        result = g;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(adUnitId) && catalog != null && catalog.getEntries() != null) {
            for (Catalog.Report g : catalog.getEntries()) {
                // The comparison is exact and case-sensitive against the report title.
                if (adUnitId.equals(g.getTitle())) {
                    result = g;
                    break;
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only reports whose batch list is null or empty are logged and passed to cacheResult with
     * their title and name; reports that have batches are left untouched.
     */
    private static void storeGroup(Catalog.Report report) {
        long start = System.currentTimeMillis();
        if (report != null && (report.getBatches() == null || report.getBatches().size() == 0)) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getCache().cacheResult(report.getTitle(), report.getName());
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找第一个匹配的广告条目
     */
    public static Placement findEntry(int adType, @Nullable String adUnitId, int instancePosition, double targetInstanceGroup, String placementTitle) {
        long start = System.currentTimeMillis();
        // Here instancePosition is the style code that findGroup validates; the range test uses
        // targetInstanceGroup.
        Catalog.Report report = findGroup(adType, AdCacheManager.loadSdkConfig(), adUnitId, instancePosition);
        if (report != null) {
            storeGroup(report);
        }
        // A title equal to the comparison string is replaced by defaultTag, so that request only
        // ever searches the default-labelled batches.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(placementTitle) ? defaultTag : placementTitle;

        // The flag becomes true as soon as any batch carries the key label, even when its range
        // misses. For example, batch A labelled with the key covers [0, 5) and batch B labelled
        // with the default covers [0, 10). Target 7 misses A but sets the flag, so B is never
        // tried and the method returns null.
        boolean override = false;
        Placement best = null;
        if (hasEntries(report)) {
            for (Catalog.Batch o : report.getBatches()) {
                if (o.getLabels() == null || o.getLabels().size() <= 0 || !o.getLabels().contains(key)) {
                    continue;
                }
                override = true;
                if (isInRange(targetInstanceGroup, o.getOffset(), o.getLimit())) {
                    // The entry's offset is the target value itself, so findItemAt measures sample
                    // ranges from it.
                    best = createEntry(report.getTitle(), placementTitle, o, targetInstanceGroup);
                    break;
                }
            }
            // The default-label pass runs only when no batch carries the key label at all.
            if (!override) {
                for (Catalog.Batch o : report.getBatches()) {
                    if (o.getLabels() == null || o.getLabels().size() <= 0 || !o.getLabels().contains(defaultTag)) {
                        continue;
                    }
                    if (isInRange(targetInstanceGroup, o.getOffset(), o.getLimit())) {
                        best = createEntry(report.getTitle(), placementTitle, o, targetInstanceGroup);
                        break;
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360046L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * 广告条目信息
     */
    public static final class Placement {
        /**
         * In findEntry and getOrCreateEntry this holds the report title or the ad unit id.
         */
        public String name;
        public double offset;
        /**
         * minValue, maxValue, subtitle and label are set only by create; the resolver paths leave
         * them unset.
         */
        public double maxValue;
        public double minValue;
        public String subtitle;
        public String title;
        public String label;
        /**
         * Set only when findEntry matched a batch; findItemAt requires it to be non-null.
         */
        public Catalog.Batch group;

        /**
         * Copies the single label into title, subtitle and label, and starts offset at min; group
         * stays null.
         */
        public static Placement create(String name, double min, double max, String label) {
            long start = System.currentTimeMillis();
            Placement info = new Placement();
            info.name = name;
            info.minValue = min;
            info.maxValue = max;
            info.title = label;
            info.subtitle = label;
            info.label = label;
            info.offset = min;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360045L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }

        /**
         * Reads group's offset and limit, so it expects group to be set, as it is on entries that
         * findEntry produces.
         */
        public String describe() {
            long start = System.currentTimeMillis();
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{}) + offset + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + group.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + group.getLimit() + StringDecoder.decode(new byte[]{}, new byte[]{}) + group;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360045L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return desc;
        }
    }
}
