/*
 * Records when a news detail or draw-play content activity is created, and when one of them is
 * destroyed it reports the time since then as an event. The tracker only gets these calls once it
 * is registered as lifecycle callbacks. Start times sit in a per-instance map keyed by class name.
 * The report config is a static field that setContentConfig sets separately, so it should be set
 * before any content page is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计内容页面的停留时长
 */
public final class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {

    // 用于关联 activity 和它创建时间的 map
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    /**
     * Static, so one config is shared by every tracker instance and read at each destruction
     * report; it stays null until setContentConfig is called.
     */
    private static ContentConfig contentConfig;

    // 设置上报时使用的内容配置
    public static void setContentConfig(ContentConfig contentConfig) {
        ActivityDurationTracker.contentConfig = contentConfig;
    }

    // Activity 创建时触发
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 内容页面创建时记录创建时间
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            // Keyed by class name rather than by instance: a second page of the same class created
            // before the first is destroyed overwrites the stored time, and both later report
            // against the newer one.
            activityStartTimes.put(activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    // 暂停时触发
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    // 展示时或暂停后再次进入展示状态时触发
    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    // 内容页面销毁时触发
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // 从map中拿出当前页面的创建时间 从onActivityCreated中存入的
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            // 获取页面的创建时间
            Long createdTime = activityStartTimes.get(activity.getClass().getName());
            // Example: a page created at 1,000 ms and destroyed at 31,000 ms reports 30,000 ms.
            // The lookup is null only when no creation was recorded for this class.
            if (createdTime == null) {
                // 没有记录时按0处理
                createdTime = 0L;
            }
            // 计算页面停留总时间
            long wastedTime = System.currentTimeMillis() - createdTime;
            // 上报页面停留时间
            EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), wastedTime)
                    .send();
        }
    }

    // 不需要
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    // 不需要
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
}
