/*
 * Keeps per-key display counts for the current business day and for all time, stored as one JSON
 * document in a store obtained from MmkvProvider. A single ShowCountData is loaded on first use
 * and kept in memory. Every read and increment goes through getTodayData, which clears the day's
 * map when ServerTimeUtil says the stored creation time falls on another business day. Each
 * increment updates both maps in memory and then queues a full JSON write on one background
 * thread, so reads are served from memory and never wait on storage.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowCounter {

    private static final String STORAGE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PAYLOAD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Loaded from storage only once, on the first getTodayData call. After that, this object is
     * the source of truth and storage only receives copies of it.
     */
    private ShowCountData cachedData;
    /**
     * A single thread runs the writes in the order they were queued, so the most recent snapshot
     * is the one left in storage.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ShowCounter getInstance() {
        return ShowCounterHolder.getInstance();
    }

    /**
     * A missing or unparsable document yields a fresh record stamped with the current time. Maps
     * that are null in partly stored JSON are replaced with empty ones, so callers never see null
     * maps.
     */
    private ShowCountData loadData() {
        ShowCountData result;
        try {
            MmkvProvider provider = MmkvProvider.getInstance();
            String json = provider.getStore(STORAGE_KEY).decodeString(PAYLOAD_KEY);
            result = JSON.parseObject(json, ShowCountData.class);
        } catch (Exception ignored) {
            result = null;
        }
        if (result == null) {
            result = new ShowCountData();
            result.creationTime = System.currentTimeMillis();
            result.todayCounts = new ConcurrentHashMap<>();
            result.totalCounts = new ConcurrentHashMap<>();
        }
        if (result.todayCounts == null) {
            result.todayCounts = new ConcurrentHashMap<>();
        }
        if (result.totalCounts == null) {
            result.totalCounts = new ConcurrentHashMap<>();
        }
        return result;
    }

    private void saveData(ShowCountData data) {
        // The object is serialized when the task runs rather than when saveData is called, so the
        // write reflects whatever the shared object holds at that moment.
        executor.execute(() -> {
            try {
                MmkvProvider provider = MmkvProvider.getInstance();
                provider.getStore(STORAGE_KEY).encode(PAYLOAD_KEY, JSON.toJSONString(data));
            } catch (Exception ignored) {
            }
        });
    }

    private ShowCountData getTodayData() {
        if (cachedData == null) {
            cachedData = loadData();
        }
        long creationTime = cachedData.creationTime;
        long now = System.currentTimeMillis();
        // A new business day replaces only todayCounts and restamps creationTime, so totalCounts
        // carries over. The reset stays in memory until the next increment saves it.
        if (!ServerTimeUtil.isSameBusinessDay(now, creationTime)) {
            cachedData.creationTime = System.currentTimeMillis();
            cachedData.todayCounts = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return cachedData;
    }

    public int getTodayCount(String typeKey) {
        ShowCountData todayData = getTodayData();
        ConcurrentHashMap<String, Integer> todayCounts = todayData.todayCounts;
        if (!todayCounts.isEmpty() && todayCounts.containsKey(typeKey)) {
            Integer count = todayCounts.get(typeKey);
            if (count != null) {
                return count;
            }
        }
        return 0;
    }

    public void increment(String typeKey) {
        ShowCountData todayData = getTodayData();
        ConcurrentHashMap<String, Integer> todayCounts = todayData.todayCounts;
        int newTodayCount;
        // An absent key or a null value both start at 1; otherwise the stored count goes up by
        // one, for example 4 becomes 5.
        if (!todayCounts.isEmpty() && todayCounts.containsKey(typeKey)) {
            Integer current = todayCounts.get(typeKey);
            if (current != null) {
                newTodayCount = current + 1;
            } else {
                newTodayCount = 1;
            }
        } else {
            newTodayCount = 1;
        }
        todayCounts.put(typeKey, newTodayCount);
        ConcurrentHashMap<String, Integer> totalCounts = todayData.totalCounts;
        int newTotalCount;
        // The lifetime total follows the same rule, independent of the daily reset.
        if (!totalCounts.isEmpty() && totalCounts.containsKey(typeKey)) {
            Integer current = totalCounts.get(typeKey);
            if (current != null) {
                newTotalCount = current + 1;
            } else {
                newTotalCount = 1;
            }
        } else {
            newTotalCount = 1;
        }
        totalCounts.put(typeKey, newTotalCount);
        String dbgTodayMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + typeKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + newTodayCount;
        String dbgTotalMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + typeKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + newTotalCount;
        // Persistence happens after both maps are updated, so one saved snapshot always holds a
        // matching pair of counts.
        saveData(todayData);
    }

    public int getTotalCount(String typeKey) {
        ShowCountData todayData = getTodayData();
        ConcurrentHashMap<String, Integer> totalCounts = todayData.totalCounts;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(typeKey)) {
            Integer count = totalCounts.get(typeKey);
            if (count != null) {
                return count;
            }
        }
        return 0;
    }

    private ShowCounter() {
    }

    /**
     * The holder class is initialized only on the first getInstance call, which makes creation
     * lazy and guarantees it happens once without explicit locking.
     */
    public static class ShowCounterHolder {
        private static final ShowCounter INSTANCE = new ShowCounter();

        private ShowCounterHolder() {
        }

        public static ShowCounter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The JSONField names fix the stored JSON keys, so renaming these Java fields does not change
     * the saved format.
     */
    public static class ShowCountData {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayCounts;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalCounts;

        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
