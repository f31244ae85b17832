/*
 * Measures usage time in segments using SystemClock.elapsedRealtime. A Handler tick every 60
 * seconds, pauseTracking and stopTracking each close the current segment. Segments from 0 to 300
 * seconds are added to accumulatedSeconds, and the total is posted through ApiRequestManager once
 * it reaches 59 seconds or on stop. A successful post subtracts the amount sent, while a failed
 * one keeps it for the next report. The fields are unsynchronized, and the Handler binds to the
 * looper of the thread that first creates the instance, which is also where ticks run.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

/**
 * 使用时长统计器
 * 用于统计和上报用户的使用时长
 */
public class UsageTimeTracker {
    private static final String tag = StringDecoder.decode(new byte[]{},
        new byte[]{});

    /**
     * Zero means no segment is open, so the next recordUsage only starts timing.
     */
    private long sessionStartTime = 0;
    private long accumulatedSeconds = 0;

    private static final int reportIntervalSeconds = 60;

    private final Handler handler;
    private final Runnable tickRunnable;

    private UsageTimeTracker() {
        // 定时任务
        this.handler = new Handler();
        this.tickRunnable = this::onTick;
    }

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization
     * creates the single instance exactly once.
     */
    public static class InstanceHolder {
        private static final UsageTimeTracker INSTANCE = new UsageTimeTracker();

        private InstanceHolder() {
        }

        public static UsageTimeTracker getInstance() {
            return INSTANCE;
        }
    }

    public static UsageTimeTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 定时回调
     */
    private void onTick() {
        recordUsage(false);
    }

    /**
     * 记录当前时间段并上报
     *
     * 合法时间段：0秒至300秒
     *
     * @param isKilled 是否停止记录时间
     */
    private void recordUsage(boolean isKilled) {
        // The first call, whether from a tick, pause or stop, only opens a segment and schedules a
        // tick, without adding any time.
        if (sessionStartTime == 0) {
            // 首次调用，记录开始时间并启动定时器
            StringDecoder.decode(new byte[]{},
                new byte[]{});
            sessionStartTime = SystemClock.elapsedRealtime();
            scheduleTick();
            return;
        }

        // 计算当前耗时
        long currentElapsedTime = SystemClock.elapsedRealtime();
        // The millisecond difference is cast to int before the division by 1000, so 125400 ms
        // gives 125 seconds.
        int timeDuration = (int)(currentElapsedTime - sessionStartTime) / 1000;
        // A segment outside 0 to 300 seconds, such as 400 seconds after a long gap, is discarded
        // and timing restarts from now; this path returns before scheduleTick.
        if (timeDuration < 0 || timeDuration > 300) {
            //非法时长，重置起点，不累计
            sessionStartTime = SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[]{},
                new byte[]{});
            return;
        }
        
        // 更新累计时长
        accumulatedSeconds += timeDuration;

        String log = StringDecoder.decode(new byte[]{},
            new byte[]{}) + accumulatedSeconds;

        if (isKilled) {
            // Closing the segment makes the next recordUsage start a fresh one instead of counting
            // the stopped interval.
            sessionStartTime = 0; // 停止记录，重置开始时间
        } else {
            // 从当前时间作为下一段的起点
            sessionStartTime = SystemClock.elapsedRealtime();

            // 确保定时器已启动
            scheduleTick();
        }

        SettingsStore store = SettingsStore.getInstance();
        
        // 上报开关关闭时只累计时长，不上报
        if (!store.isDefaultOnFlag()) {
            // With reporting switched off, time keeps accumulating and is sent with a later report
            // once the flag is on.
            return;
        }
        
        // 触发上报逻辑
        reportUsage(isKilled);
    }

    /**
     * 核心上报逻辑
     * @param isKilled 是否停止记录时间
     */
    private void reportUsage(boolean isKilled) {
        try {
            // 只有累计时长达到 59 秒或者停止记录时才上报
            if (!isKilled && accumulatedSeconds < reportIntervalSeconds - 1) {
                return;
            }

            // The amount is captured here so that the callbacks adjust by exactly what was sent,
            // even if more time accumulates before the response.
            int secondsToReport = (int) accumulatedSeconds;
            
            // 执行上报
            ApiRequestManager.getInstance().postSettings(isUserActiveToday(), secondsToReport,
                response -> onReportSuccess(secondsToReport, response),
                error -> onReportError(secondsToReport, error));
        } catch (Exception e) {
        }
    }
    
    // 判断用户今天是否活跃过
    private boolean isUserActiveToday() {
        UserInfo2 userInfo = ComponentManager.Companion.getInstance().getAccountService().getUserInfo();
        // A missing user info counts as not active today.
        if (userInfo != null) {
            return DateUtils.isToday(userInfo.lastActiveTime);
        }
        return false;
    }
    
    // 上报成功回调
    private void onReportSuccess(int reportedSeconds, JSONObject response) {
        // Subtracting rather than zeroing keeps any seconds added while the request was in flight.
        accumulatedSeconds -= reportedSeconds; // 上报成功后扣除已上报的时长
        String log = StringDecoder.decode(new byte[]{},
            new byte[]{}) + reportedSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
    }
    
    // 上报失败回调
    private void onReportError(int reportedSeconds, VolleyError error) {
        // The total is left unchanged, so these seconds are included in the next report.
        String log = StringDecoder.decode(new byte[]{},
            new byte[]{}) + reportedSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
        // 不扣除时长
    }
    
    private void scheduleTick() {
        // Clearing all pending callbacks first keeps at most one tick queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickRunnable, reportIntervalSeconds * 1000L);
    }

    /**
     * 结算当前时长并重新计时
     */
    public void pauseTracking() {
        handler.removeCallbacksAndMessages(null);
        // Closes the current segment and, through recordUsage(false), starts the next one and
        // reschedules the tick.
        recordUsage(false);
    }

    /**
     * 停止统计并上报
     */
    public void stopTracking() {
        handler.removeCallbacksAndMessages(null);
        // Closes the segment without rescheduling, and reports regardless of the 59-second
        // threshold when reporting is enabled.
        recordUsage(true); // true 表示触发最终上报
    }
}
