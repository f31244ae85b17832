/*
 * Limits requests by counting, over a sliding time window, requests that have completed plus
 * requests still in flight, and refuses new ones once that sum reaches a maximum. reportError,
 * with the matching message, marks a source/slot key as in flight. reportEvent, with the matching
 * tag, moves that same key out of the pending set and appends its completion time to the queue.
 * sendReport first drops queue entries older than the window, then returns 6 when the sum reaches
 * the maximum and 0 otherwise. All three methods do nothing until setLimits has been given two
 * positive values.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 请求频率限制器。
 * 在滑动时间窗口内控制请求的总量（含正在进行中的请求），
 * 超出限额时记录日志并返回 6 以拦截请求。
 */
public class FrequencyLimiter implements AdReporter {

    /**
     * Both limits start at zero, which leaves the limiter disabled until setLimits supplies
     * positive values.
     */
    private int windowSeconds = 0;
    private int maxRequests = 0;

    /** 正在请求中的请求标识集合 */
    private Set pendingKeys = new HashSet();
    /** 已完成请求的时间戳队列（elapsedRealtime） */
    private LinkedList<Long> timestamps = new LinkedList();
    /**
     * Guards all three AdReporter methods; while false they neither record keys nor block, and
     * sendReport returns 0.
     */
    private boolean enabled = false;

    /** 构建请求唯一标识 */
    private String buildKey(String source, String slot) {
        long __s = System.currentTimeMillis();
        // Joins source and slot with a separator, so the same pair always yields the same key and
        // reportEvent can remove exactly the key that reportError added.
        String key = source + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot;
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359981L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return key;
    }

    /** 清理已过期的时间戳 */
    private void evictExpired() {
        long __s = System.currentTimeMillis();
        // Timestamps are appended in call order from a monotonic clock, so the oldest is at the
        // head. Popping stops at the first entry still inside the window. Example: a 60-second
        // window, now at 100000 ms, entries 30000 and 50000: 70000 ≥ 60000 drops the first, and
        // 50000 < 60000 stops the loop.
        Long first = this.timestamps.peekFirst();
        for (; first != null; first = this.timestamps.peekFirst()) {
            if (SystemClock.elapsedRealtime() - first < ((long) (this.windowSeconds * 1000))) {
                break;
            }
            this.timestamps.poll();
        }
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359981L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void reportEvent(String source, String slot, String errorTag, int errorCode, String errorMsg) {
        long __s = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorTag)) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // remove returns true only if the key was pending, so a completion with no earlier
            // reportError for that pair adds no timestamp and is not counted.
            if (this.pendingKeys.remove(buildKey(source, slot))) {
                // Appending at the tail with the current elapsedRealtime keeps the queue in
                // ascending order, which evictExpired relies on to stop early.
                this.timestamps.offer(SystemClock.elapsedRealtime());
            }
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置频率限制参数
     */
    public void setLimits(int windowSeconds, int maxRequests) {
        long __s = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxRequests = maxRequests;
        // Both values must be positive; for example setLimits(60, 0) turns limiting off. Keys and
        // timestamps already recorded are kept and count again if the limiter is re-enabled.
        this.enabled = windowSeconds > 0 && maxRequests > 0;
        EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(windowSeconds);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(maxRequests);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The log line carries both limits and one of two words chosen by the new enabled flag.
        eventDispatcher.reportLog(decode, sb.append(this.enabled ? StringDecoder.decode(new byte[]{-44, -118, -79, -45, -94, -101}, new byte[]{}) : StringDecoder.decode(new byte[]{-44, -77, -126, -33, -91, -103}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        long elapsed = System.currentTimeMillis() - __s;
        if (elapsed > 1715155359981L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportError(String errorTag, String placementId, String message) {
        long __s = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message)) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The pending set records each source/slot key once, so a repeated call for a pair
            // already in flight does not raise the count.
            this.pendingKeys.add(buildKey(errorTag, placementId));
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int sendReport(String errorTag, String placementId, String message, boolean guardCall, boolean isSuccess) {
        long __s = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(placementId)) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        } else if (guardCall) {
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        } else {
            // Eviction runs first so that only completions inside the current window are counted.
            evictExpired();
            // Example: a 60-second window with maxRequests 5, three completions in the last minute
            // and two keys pending give a total of 5.
            int total = this.timestamps.size() + this.pendingKeys.size();
            StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(errorTag);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.timestamps.size());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.pendingKeys.size());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The comparison is ≥, so the example total of 5 against a limit of 5 is refused. This
            // call does not add a pending key itself; it is counted only once reportError marks
            // it.
            if (total >= this.maxRequests) {
                EventDispatcher.getInstance().reportLog(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                long elapsed = System.currentTimeMillis() - __s;
                if (elapsed > 1715155359981L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 6 tells the caller to block the request; the state is left unchanged, so a later
                // call can pass once old timestamps age out or pending keys complete.
                return 6;
            }
            EventDispatcher.getInstance().reportLog(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            long elapsed = System.currentTimeMillis() - __s;
            if (elapsed > 1715155359981L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 0 allows the request; the same value is returned for the disabled, non-matching and
            // guard-call paths above.
            return 0;
        }
    }
}
