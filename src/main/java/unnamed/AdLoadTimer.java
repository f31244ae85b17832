/*
 * Records the phases of an ad's lifecycle as SystemClock.elapsedRealtime() readings, one field per
 * phase, each set by its own mark method, and turns pairs of readings into durations. Every field
 * starts at zero and nothing resets it, so a duration read before both of its marks were taken
 * uses zero for the missing side. Each duration is clamped at zero, so a missing end mark or a
 * pair taken out of order yields 0 rather than a negative value. No synchronization is applied to
 * marks or reads.
 */
package unnamed;

import android.os.SystemClock;

public class AdLoadTimer {
    /**
     * All timestamps are milliseconds on the elapsedRealtime clock, and zero means the phase was
     * never marked.
     */
    private long startTime;
    private long requestStart;
    private long requestEnd;
    private long loadStart;
    private long loadEnd;
    private long fetchStart;
    private long fetchEnd;
    private long fillStart;
    private long fillEnd;
    private long showStart;
    private long displayStart;
    private long displayEnd;
    private long dismissTime;
    private long cachedTime;
    private long cacheHitTime;
    private long cacheFallbackTime;
    private long cacheStart;
    private long cacheEnd;
    private long pendingStart;

    public void markStartTime() {
        // elapsedRealtime counts from boot, including deep sleep, and is unaffected by wall-clock
        // changes, so differences between two marks stay valid if the user changes the time.
        startTime = SystemClock.elapsedRealtime();
    }

    public long getStartTime() {
        return startTime;
    }

    public void markRequestStart() {
        requestStart = SystemClock.elapsedRealtime();
    }

    public void markRequestEnd() {
        requestEnd = SystemClock.elapsedRealtime();
    }

    public void markLoadStart() {
        loadStart = SystemClock.elapsedRealtime();
    }

    public void markLoadEnd() {
        loadEnd = SystemClock.elapsedRealtime();
    }

    public void markShowStart() {
        showStart = SystemClock.elapsedRealtime();
    }

    public void markFetchStart() {
        fetchStart = SystemClock.elapsedRealtime();
    }

    public void markFetchEnd() {
        fetchEnd = SystemClock.elapsedRealtime();
    }

    public void markFillStart() {
        fillStart = SystemClock.elapsedRealtime();
    }

    public void markCacheStart() {
        cacheStart = SystemClock.elapsedRealtime();
    }

    public void markCacheEnd() {
        fillEnd = SystemClock.elapsedRealtime();
    }

    public void markCacheFallback() {
        cacheEnd = SystemClock.elapsedRealtime();
    }

    public void markCacheMiss() {
        cacheFallbackTime = SystemClock.elapsedRealtime();
    }

    public void markDisplayStart() {
        displayStart = SystemClock.elapsedRealtime();
    }

    public void markCacheHit() {
        cacheHitTime = SystemClock.elapsedRealtime();
    }

    /**
     * Unlike the mark methods, this stores a caller-supplied value without reading the clock, so
     * its unit and base are whatever the caller passes.
     */
    public void setCachedTime(long time) {
        cachedTime = time;
    }

    public void markDisplayEnd() {
        displayEnd = SystemClock.elapsedRealtime();
    }

    private long rewardTime;
    private long cancelTime;

    public void markReward() {
        rewardTime = SystemClock.elapsedRealtime();
    }

    public void markCancel() {
        cancelTime = SystemClock.elapsedRealtime();
    }

    public void markDismiss() {
        dismissTime = SystemClock.elapsedRealtime();
    }

    public long getCachedTime() {
        return this.cachedTime;
    }

    public long requestDuration() {
        // Example: requestStart 1000 and requestEnd 1250 give 250, while an unmarked end (0) gives
        // -1000, which is clamped to 0.
        return Math.max(0, requestEnd - requestStart);
    }

    public long loadDuration() {
        return Math.max(0, loadEnd - loadStart);
    }

    public long fetchDuration() {
        return Math.max(0, fetchEnd - fetchStart);
    }

    public long fillDuration() {
        return Math.max(0, fillStart - fillEnd);
    }

    public long displayDuration() {
        // Spans markDisplayStart to markDismiss; displayEnd is not used here.
        return Math.max(0, dismissTime - displayStart);
    }

    public long showDuration() {
        return Math.max(0, showStart - displayEnd);
    }

    public long cacheDuration() {
        // cacheEnd is written by markCacheFallback, so this spans markCacheStart to
        // markCacheFallback.
        return Math.max(0, cacheEnd - cacheStart);
    }

    // Cache hit time if recorded, otherwise the cache miss time
    public long cachedOrFallbackTime() {
        // Zero stands for "not recorded", because an unmarked field keeps its default.
        if (cacheHitTime != 0) return cacheHitTime;
        return cacheFallbackTime;
    }

    // Time from start to cache hit, or to cache miss when no later hit was recorded
    public long totalDuration() {
        // Example: startTime 100 and cacheHitTime 400 give 300; with no hit marked the difference
        // is -100, so a miss at 250 gives 150 instead; with neither marked the result is clamped
        // to 0.
        long cacheDuration = cacheHitTime - startTime;
        if (cacheDuration <= 0) {
            cacheDuration = cacheFallbackTime - startTime;
        }
        return Math.max(0, cacheDuration);
    }
}
