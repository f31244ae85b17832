/*
 * Tracks which activity is current and whether the app has any started activities, as an
 * application-wide lifecycle callback. The created, started and resumed callbacks each refresh one
 * static weak reference, which getCurrentActivity reads. The destroyed callback clears that
 * reference only when it still points to the destroyed activity. Started and stopped callbacks
 * raise and lower a started-activity counter. When the count goes from zero to one, the tracker
 * runs the daily refresh check, posts a visibility event with code 1 and calls release on the user
 * service; when it drops back to zero, it posts code 2.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用生命周期跟踪器
 * 1、管理当前activity
 * 2、跟踪应用前后台切换
 */
public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

    /**
     * For tracking current activity (weakly referenced)
     * 存储当前的Activity
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * For tracking background and foreground switch.
     * 记录已启动的Activity数量
     */
    private int startedActivityCount;
    /**
     * 记录应用是否为首次启动
     */
    private boolean firstLaunch = true;

    /**
     * Activity 使用跟踪器，未配置上报地址时为 null
     */
    private final ActivityUsageTracker adTracker;

    /**
     * The usage tracker is built only when config is non-null and its report URL is non-empty. A
     * null config or an empty URL both leave adTracker null, so every callback null-checks it
     * before use.
     */
    public ActivityLifecycleTracker2(AdConfig6 config) {
        String reportUrl = (config == null) ? null : config.getReportUrl();
        if (TextUtils.isEmpty(reportUrl)) {
            this.adTracker = null;
        } else {
            this.adTracker = new ActivityUsageTracker(reportUrl);
        }
    }

    /**
     * 更新当前的 Activity 引用
     *
     * @param activity 要设置为当前活动的Activity实例
     */
    private void updateCurrentActivity(Activity activity) {
        // Works in two steps: a stored reference to a different activity is cleared, and then a
        // missing or empty reference is replaced. For example, with A stored and B arriving, A's
        // reference is cleared and a new one to B is made. With A stored and A arriving again,
        // neither step runs and the existing reference is kept.
        long start = System.currentTimeMillis();
        // 1. 如果当前已有一个Activity，并且它不是传入的Activity，则清空存储的Activity
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        // 2. 如果当前没有存储的Activity或已被清空，则存储传入的Activity
        if (currentActivity == null || currentActivity.get() == null) {
            // Reached on the first call, right after the clear above, or when the stored activity
            // was already garbage collected and get returned null.
            currentActivity = new WeakReference<>(activity);
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前的 Activity 实例
     *
     * @return 当前的 Activity 实例，如果没有则返回 null
     */
    public static Activity getCurrentActivity() {
        long start = System.currentTimeMillis();
        // 1. 检查currentActivity是否为空，不为空则获取其中的Activity实例，否则返回null
        Activity activity =  (currentActivity == null) ?  null :  currentActivity.get();

        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return activity;
    }

    /**
     * 当一个 Activity 被创建时调用
     * @param activity 正在创建的Activity
     * @param savedInstanceState 如果Activity正在被重新创建，则这个Bundle包含它最近一次保存的数据
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        // 1. 记录Activity创建日志
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + activity.getLocalClassName());
        // 2. 更新当前Activity引用
        updateCurrentActivity(activity);
        // 3. 如果配置了跟踪器，则通知它
        if (adTracker != null) {
            adTracker.onActivityPaused(activity);
        }
        // 4. 如果是第一次启动应用，设置标志为false，以后不会再执行
        if (firstLaunch) {
            firstLaunch = false;
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当一个 Activity 即将被销毁时调用
     * 主要清理引用，防止内存泄漏
     * @param activity 即将被销毁的Activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        long start = System.currentTimeMillis();
        // 1. 检查Activity是否是当前Activity，如果是则清除当前Activity的引用
        if (currentActivity != null && currentActivity.get() == activity) {
            // Only a reference to this exact activity is cleared. Destroying an activity that is
            // not current, such as one lower in the back stack, leaves the current one in place.
            currentActivity.clear();
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当一个 Activity 即将进入暂停状态时调用
     * @param activity 即将进入暂停状态的Activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        long start = System.currentTimeMillis();
        // do nothing
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当一个 Activity 即将恢复时调用
     * @param activity 即将恢复的Activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Resume repeats the same update as start, so an activity that resumes without a fresh
        // start callback still becomes the current one.
        long start = System.currentTimeMillis();

        // 1. 记录Activity恢复日志
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + activity.getLocalClassName());
        // 2. 更新当前Activity引用
        updateCurrentActivity(activity);
        // 3. 交给功能开关管理处理
        FeatureSwitchManager.checkWithDialog(activity);
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用于在 Activity 即将被销毁时保存实例状态
     * @param activity 正在保存实例状态的Activity
     * @param outState 用于保存Activity实例状态的Bundle
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long start = System.currentTimeMillis();
        // do nothing
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当一个 Activity 被启动时调用
     * @param activity 正在被启动的Activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // The pre-increment below makes the foreground block run only on the zero-to-one
        // transition. Starting A gives 1 and runs it; starting B on top gives 2 and skips it. The
        // counter is unsynchronized, and lifecycle callbacks are delivered on the main thread.
        long start = System.currentTimeMillis();
        // 1. 记录Activity启动日志
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + activity.getLocalClassName());
        // 2. 更新当前Activity引用
        updateCurrentActivity(activity);

        // 3. 判断是否为第一个被启动的Activity（应用进入前台）
        if (++startedActivityCount == 1) {
            // 3.1 检查每日刷新
            UserSessionManager2.getInstance().checkDailyRefresh();
            // 3.2 发送可见事件
            EventBus.getDefault().post(new VisibilityEvent(1));
            // 3.3 应用进入前台
            ModuleRegistry.get(UserService.class).release();
        }
        // 4. 如果配置了跟踪器，则通知它
        if (adTracker != null) {
            // Receives the count after this start was added, so the first visible activity reports
            // 1.
            adTracker.onActivityStarted(activity, startedActivityCount);
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当一个 Activity 即将被停止时调用
     * @param activity 即将被停止的Activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement pairs with the increment in onActivityStarted. With A and B started,
        // stopping B gives 1 and posts nothing; stopping A gives 0 and posts code 2. When one
        // activity opens another, the new one is started before the old one is stopped, so the
        // count stays above zero during the switch.
        long start = System.currentTimeMillis();
        // 1. 判断是否为最后一个停止的Activity（应用进入后台）
        if (--startedActivityCount == 0) {
            // 1.1 发送不可见事件
            EventBus.getDefault().post(new VisibilityEvent(2));
        }
        // 2. 如果配置了跟踪器，则通知它
        if (adTracker != null) {
            // Receives the count after the decrement, so 0 here means no started activities
            // remain.
            adTracker.onActivityResumed(activity, startedActivityCount);
        }
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360064L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
