/*
 * Keeps a running daily ad revenue total in memory, persists it as JSON through MMKV and tells a
 * callback when a newly computed ARPU value differs from the last one. Each recorded ad goes
 * through recordAdRevenue, then recordEcpm, withDecimal and recordRevenue. recordRevenue updates
 * the count, total and ARPU under a write lock and writes a snapshot. The single instance comes
 * from InstanceHolder; its constructor reloads the last snapshot, so counters survive restarts
 * until the stored date stops matching the current formatted date.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueTracker implements AdCounter {

    /**
     * Serializable form of the tracker state; the JSONField names fix the stored JSON keys, so
     * renaming them breaks reading snapshots that were already saved.
     */
    public static class RevenueSnapshot {

        /**
         * 当日广告展示次数
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        /**
         * 累计ECPM
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        /**
         * 累计ARPU
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * 缓存日期
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private RevenueSnapshot() {
        }

        /**
         * Copies the four values into a new snapshot and serializes it with fastjson; the revenue
         * values arrive as BigDecimal strings so precision is kept in the stored text.
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long currentTimeMillis = System.currentTimeMillis();
            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.currentAdShowCount = currentAdShowCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            snapshot.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(snapshot);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360080L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

    /**
     * Receives the BigDecimal built by withDecimal; recordEcpm passes a lambda that forwards it to
     * recordRevenue.
     */
    public interface DecimalCallback {
        void onResult(BigDecimal decimal);
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards showCount, totalRevenue, arpu and lastDate during the update in recordRevenue;
     * getArpu reads arpu without taking it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Both "today" checks compare strings from this formatter, so its pattern decides when the
     * daily counters reset.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV mmkv = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Ads counted since the last reset; reloaded from the snapshot in the constructor.
     */
    private int showCount = 0;

    private BigDecimal totalRevenue;

    private BigDecimal arpu;

    /**
     * Formatted date of the last recorded ad; null or empty makes isToday return false, which
     * forces a reset.
     */
    private String lastDate;

    /**
     * Runs the whole update while holding the write lock, so the reset, accumulate, compare and
     * persist steps run as one unit for concurrent callers.
     */
    private void recordRevenue(String platform, ClickLimitCallback callback, BigDecimal ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Resets before accumulating, so the first ad on a new date starts from zero instead
            // of adding to the previous date's total.
            if (!isToday(lastDate)) {
                showCount = 0;
                totalRevenue = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount += 1;
            totalRevenue = totalRevenue.add(ecpm);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());
            BigDecimal multiplier = BigDecimal.valueOf(100);
            BigDecimal div = BigDecimal.valueOf(1000);
            // Multiplying by 100 and then dividing by 1000 equals dividing by 10, kept to 3
            // decimals and rounded up: a total of 12.345 gives 1234.500 / 1000 = 1.2345, which
            // rounds to 1.235.
            BigDecimal scale = totalRevenue.multiply(multiplier).divide(div, 3, RoundingMode.UP);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scale.toString());
            // isFirstShowToday is true when no date is stored under DATE_KEY, or when the stored
            // date equals the current one; only then can the callback fire.
            if (isFirstShowToday()) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.230 and 1.23 count as equal and do not trigger the
                // callback.
                if (scale.compareTo(arpu) != 0) {
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.decode(scale.toString());
                    }
                }
            } else {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Saved after the comparison, so the next call compares against this value.
            arpu = scale;
            lastDate = dateFormat.format(System.currentTimeMillis());
            // The snapshot is written on every call, so a restart reloads the count, total, ARPU
            // and date as of the last ad.
            String snapshot = RevenueSnapshot.toJson(showCount, totalRevenue.toString(), arpu.toString(), lastDate);
            mmkv.putString(STATE_KEY, snapshot);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to the holder, whose class initialization builds the tracker once on first use.
     */
    public static RevenueTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        RevenueTracker adTracker = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTracker;
    }

    /**
     * Converts the double eCPM to BigDecimal and then runs recordRevenue synchronously on the same
     * thread.
     */
    private void recordEcpm(String platform, double revenue, ClickLimitCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        withDecimal(revenue, ecpm -> this.recordRevenue(platform, callback, ecpm));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for a null or empty date, so a fresh install or a missing snapshot resets the
     * counters.
     */
    private boolean isToday(String lastDate) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastDate)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isToday = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isToday;
    }

    /**
     * Writes the current date under DATE_KEY only when nothing is stored there; if a value exists,
     * it is compared but never overwritten.
     */
    private boolean isFirstShowToday() {
        long currentTimeMillis = System.currentTimeMillis();
        String lastDate = mmkv.getString(DATE_KEY, null);
        if (TextUtils.isEmpty(lastDate)) {
            mmkv.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean isToday = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isToday;
    }

    /**
     * Returns the last computed ARPU, or zero when nothing has been recorded or loaded.
     */
    public BigDecimal getArpu() {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal current = arpu;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /**
     * Makes no state change and does not use the callback.
     */
    @Override
    public void refresh(ClickLimitCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordAdRevenue(AdLoader loader, ClickLimitCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(loader.getPlatform(), loader.getEcpm(), callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1 and
     * not the long binary expansion that new BigDecimal(double) would give.
     */
    public void withDecimal(double value, DecimalCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onResult(BigDecimal.valueOf(value));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restores state from the stored snapshot when one exists; if none exists, or the JSON parses
     * to null, totalRevenue and arpu default to zero, showCount stays 0 and lastDate stays null.
     */
    private RevenueTracker() {
        String snapshotJson = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(snapshotJson)) {
            RevenueSnapshot snapshot = JSON.parseObject(snapshotJson, RevenueSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.currentAdShowCount;
                totalRevenue = new BigDecimal(snapshot.accumulativeEcpm);
                arpu = new BigDecimal(snapshot.accumulativeArpu);
                lastDate = snapshot.cacheDayArpu;
            }
        }
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * The JVM initializes this class on first access to INSTANCE, so the private constructor and
     * its snapshot load run once, without explicit locking.
     */
    public static class InstanceHolder {
        private static final RevenueTracker INSTANCE = new RevenueTracker();

        private InstanceHolder() {
        }

        public static RevenueTracker getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            RevenueTracker instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360080L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
