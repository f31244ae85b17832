/*
 * Keeps running ad-show statistics (a show count, a summed eCPM and the last derived ARPU), saves
 * them as JSON in MMKV and restores them on construction. recordLoadedAd passes a loader's
 * position and eCPM to scheduleRecord. That method drops the record when the UserService time is
 * over a day old; otherwise it turns the eCPM into a BigDecimal through RevenueTracker for
 * recordShow. recordShow updates the values under a write lock, reports a changed ARPU through the
 * callback and saves a StatsSnapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmStatsStore implements AdCounter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards showCount, totalEcpm and lastEcpm; only recordShow takes it, and it takes the write
     * lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int showCount = 0;
    private BigDecimal totalEcpm;
    /**
     * Holds the last computed ARPU, not an eCPM: it is loaded from the accumulativeArpu field and
     * replaced with arpu in recordShow.
     */
    private BigDecimal lastEcpm;

    public EcpmStatsStore() {
        // Restores what recordShow saved. When nothing is stored or parsing yields null, the count
        // stays 0 and the totals fall back to zero below.
        String cachedStats = this.storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cachedStats)) {
            StatsSnapshot snapshot = JSON.parseObject(cachedStats, StatsSnapshot.class);
            if (snapshot != null) {
                this.showCount = snapshot.currentAdShowCount;
                this.totalEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
            }
        }
        if (this.totalEcpm == null) {
            this.totalEcpm = new BigDecimal(0);
        }
        if (this.lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    private void recordShow(String tag, UserService umengService, AdCounter.ClickLimitCallback clickLimitCallback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEcpm.toString());
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastEcpm.toString());
            this.showCount++;
            this.totalEcpm = this.totalEcpm.add(ecpm);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEcpm.toString());
            // accumulated eCPM * 100 / 1000, rounded up to 3 decimals
            BigDecimal arpu = this.totalEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (umengService != null) {
                // only report a changed value within 24 hours
                long cachedDate = umengService.getCacheSize();
                long currentTime = System.currentTimeMillis();
                if (currentTime - cachedDate > 86400000) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (arpu.compareTo(this.lastEcpm) != 0) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (clickLimitCallback != null) {
                        clickLimitCallback.onArpuChanged(arpu.toString());
                    }
                }
            }
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastEcpm is replaced even when no change was reported, so the next show compares
            // against this value.
            this.lastEcpm = arpu;
            String statsJson = StatsSnapshot.toJson(this.showCount, this.totalEcpm.toString(), this.lastEcpm.toString());
            // Saved on every show, so a new instance resumes from the latest count and totals.
            this.storage.encode(storageKey, statsJson);
        } finally {
            // Unlocking in finally frees the lock even if logging, the callback or the storage
            // write throws.
            this.lock.writeLock().unlock();
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1715155360083L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void scheduleRecord(String tag, double ecpm, AdCounter.ClickLimitCallback clickLimitCallback) {
        long startTime = System.currentTimeMillis();
        // A missing UserService does not block recording; recordShow then just skips the ARPU
        // report.
        UserService umengService = ModuleRegistry.get(UserService.class);
        if (umengService != null) {
            // 检查数据是否过期
            long cachedDate = umengService.getCacheSize();
            long currentTime = System.currentTimeMillis();
            if (currentTime - cachedDate > 86400000) { // 超过24小时
                // A stale time drops this show entirely, so the count and totals are not updated.
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1715155360083L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }

        // RevenueTracker hands the eCPM back as a BigDecimal through this callback; the same
        // UserService and callback go on to recordShow.
        RevenueTracker.getInstance().withDecimal(ecpm, (ecpmValue) -> {
            this.recordShow(tag, umengService, clickLimitCallback, ecpmValue);
        });
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1715155360083L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(AdCounter.ClickLimitCallback clickLimitCallback) {
        long startTime = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1715155360083L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordLoadedAd(AdLoader adLoader, AdCounter.ClickLimitCallback clickLimitCallback) {
        long startTime = System.currentTimeMillis();
        // The position ID becomes the tag, which recordShow only logs.
        this.scheduleRecord(adLoader.getPositionId(), adLoader.getEcpm(), clickLimitCallback);
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1715155360083L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1715155360083L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * Persisted form of the statistics. The JSONField names fix the stored keys, so changing one
     * stops older saved values from mapping onto that field.
     */
    public static class StatsSnapshot {
        @JSONField(
                name = "accumulativeEcpm"
        )
        public String accumulativeEcpm;
        @JSONField(
                name = "accumulativeARPU"
        )
        public String accumulativeArpu;
        @JSONField(
                name = "currentAdShowCount"
        )
        public int currentAdShowCount;

        private StatsSnapshot() {
        }

        /**
         * The totals arrive as BigDecimal strings, so they go back through new BigDecimal in the
         * constructor without passing through a double.
         */
        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            StatsSnapshot money = new StatsSnapshot();
            money.currentAdShowCount = showCount;
            money.accumulativeEcpm = accumulativeEcpm;
            money.accumulativeArpu = accumulativeArpu;

            String ret = JSON.toJSONString(money);
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1715155360083L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }
}
