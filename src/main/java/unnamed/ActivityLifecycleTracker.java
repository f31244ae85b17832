/*
 * Follows how many activities are started so the app can tell when it moves between foreground and
 * background, using callbacks that registerLifecycle adds to the Application. When an activity is
 * created it may be added to ActivityRecorder, and a Selector keyed by its local class name is
 * pushed onto AdDisplayStack; when it is destroyed, both are removed. When the started count goes
 * from 0 to 1, UsageTimer resumes, background tasks are cancelled, and the app may navigate
 * through ARouter if the app was away longer than a configured interval. When the count drops from
 * 1 to 0, the stop time is recorded, background tasks may be scheduled, and the service is told.
 * All of this state lives in the single shared instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleTracker {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; only the 0-to-1 and
     * 1-to-0 changes trigger foreground or background work.
     */
    private int activeCount;

    private long lastStartTime = System.currentTimeMillis();
    /**
     * -1 means there is no background period to measure; it is set when the app goes to the
     * background and cleared after the next foreground check or when MainActivity is created.
     */
    private long stopTime = -1;


    /**
     * Grows by 10 on each tick and is never reset here, so it adds up across background periods.
     */
    private int tickCount = 0;
    /**
     * Scheduled with MainThreadHelper.schedule when the app goes to the background and cancelled
     * on the next foreground transition.
     */
    private Runnable pendingTask = () -> {
        //do nothing

    };

    /**
     * Kept as a field so the same Runnable instance that is posted can later be removed with
     * removeCallbacks.
     */
    private Runnable tickTask  = this::tick;

    private static final ActivityLifecycleTracker instance = SingletonHolder.getInstance();

    /**
     * Local class names that isExcludedActivity matches exactly; the list is filled once in the
     * static initializer.
     */
    private static final List<String> ignoredActivities = new ArrayList<>();
    static {
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private ActivityLifecycleTracker() {

    }



    /**
     * Posts itself again every 10 seconds, so once started it keeps running until
     * onActivityStarted removes it; for example, three ticks bring tickCount from 0 to 30.
     */
    private void tick() {
        tickCount += 10;
        StringDecoder.decode(new byte[]{},new byte[]{});
        String msg = StringDecoder.decode(new byte[]{},new byte[]{}) + tickCount;

        MainThreadHelper.postDelayed(tickTask, 10*1000);
    }




    public static class SingletonHolder {


        /**
         * Built when the holder class is initialised; the outer static field reads it, so both
         * getInstance methods return the same object.
         */
        private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

        private SingletonHolder() {
        }

        public static ActivityLifecycleTracker getInstance() {
            return INSTANCE;
        }

    }

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }


    /**
     * Each call registers a new callback object, and every registered callback updates activeCount
     * on its own.
     */
    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg = StringDecoder.decode(new byte[]{},new byte[]{}) + activity + StringDecoder.decode(new byte[]{},new byte[]{}) +  activity.getLocalClassName();


                String className = activity.getLocalClassName();
                boolean isTargetActivityName = className.contains(StringDecoder.decode(new byte[]{},new byte[]{}));
                boolean isAltTargetActivityName = className.contains(StringDecoder.decode(new byte[]{},new byte[]{}));
                // Activities whose name contains either substring are recorded, except the
                // service's launch activity. For that activity the early return also skips the
                // MainActivity check and the AdDisplayStack push below.
                if (isTargetActivityName || isAltTargetActivityName) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getSyhService().getLaunchActivityName(), className)) {
                        return;
                    }

                    ActivityRecorder.getInstance().addActivity(activity);
                }

                // Clearing stopTime here makes the next foreground transition skip the interval
                // check.
                if (activity instanceof MainActivity) {
                    stopTime = -1;
                    if (!SettingsStore.getInstance().isStoredFlagDisabled()) {
                        AppBootstrap.getInstance().start();
                    }
                }


                // The key is the local class name, and onActivityDestroyed builds the same key to
                // remove this entry.
                Selector.Path2 path2 = new Selector.Path2();
                path2.value = activity.getLocalClassName();
                Selector selector = Selector.ofPath(path2);
                AdDisplayStack.getInstance().push(selector);

            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg = StringDecoder.decode(new byte[]{},new byte[]{}) + activity + StringDecoder.decode(new byte[]{},new byte[]{}) +  activity.getLocalClassName();


                activeCount++;
                if (activeCount == 1) {
                    UsageTimer.getInstance().resume();
                    //step0 记录上次启动事件
                    lastStartTime = System.currentTimeMillis();

                    if (stopTime != -1) {
                        String extraMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + isExcludedActivity(activity);

                        //step1 检查用户间隔事件
                        if (!isExcludedActivity(activity)) {
                            // The cached value is in seconds. For example, 30 gives 30000 ms, so a
                            // stop at 1000 and a start at 40000 gives a diff of 39000, which
                            // passes. A negative value falls back to the default, and 0 lets any
                            // positive gap pass.
                            long val = SettingsStore.getInstance().getCachedInt() * 1000L;
                            if (val < 0) {
                                val = AppConstants2.defaultTimeout;
                            }

                            long diff = lastStartTime - stopTime;
                            if (diff > val) {
                                // 满足间隔条件
                                if (SettingsStore.getInstance().isEnabledFlag()) {
                                    if (SettingsStore.getInstance().isStoredFlagDisabled()) {
                                        StringDecoder.decode(new byte[]{},new byte[]{});
                                        StringDecoder.decode(new byte[]{},new byte[]{});

                                        // Navigation happens only when the enabled flag is true,
                                        // the stored flag is disabled, and the service does not
                                        // block the route; withTransition(0, 0) turns off the
                                        // animation.
                                        if (!ComponentManager.Companion.getInstance().getSyhService().isRouteBlocked() ) {
                                            ARouter.getInstance()
                                                    .build(StringDecoder.decode(new byte[]{},new byte[]{}))
                                                    .withTransition(0, 0)
                                                    .navigation(activity);
                                        }

                                    }
                                }

                            }
                        }


                        // Reset whatever the outcome, so each background gap is measured only
                        // once.
                        stopTime = -1;
                    }

                    // Returning to the foreground cancels the delayed task and the repeating tick
                    // set up in onActivityStopped.
                    MainThreadHelper.cancel(pendingTask);
                    MainThreadHelper.removeCallbacks(tickTask);

                    //不在忽略名单
                    if (!isExcludedActivity(activity)) {
                        ComponentManager.Companion.getInstance().getSyhService().onForeground();
                        //节流限制 1s内至多更新1次
                        refreshThrottled();
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg = StringDecoder.decode(new byte[]{},new byte[]{}) +  activity.getLocalClassName();
                // Called on every resume, so the recorder always holds the most recently resumed
                // activity.
                ActivityRecorder.getInstance().setTopActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg = StringDecoder.decode(new byte[]{},new byte[]{}) + activity + StringDecoder.decode(new byte[]{},new byte[]{}) +  activity.getLocalClassName();

                activeCount--;
                if (activeCount == 0) {

                    UsageTimer.getInstance().stop();
                    // Wall-clock time, compared against lastStartTime in onActivityStarted.
                    stopTime = System.currentTimeMillis();

                    PreferenceStore userStore = PreferenceStore.getUserStore(AppContextHolder.getApplication());
                    boolean isOneFlag = userStore.getBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
                    int timeoutThreshold = userStore.getInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    String extraMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + isOneFlag  + timeoutThreshold;


                    // Background tasks are scheduled only when the boolean is false, the
                    // remote-or-local flag is false, and the threshold is positive. For example, a
                    // threshold of 5 runs pendingTask after 5000 ms and starts the 10-second tick.
                    if (!isOneFlag) {
                        boolean remoteSettingEnabled = SettingsStore.getInstance().getRemoteOrLocalFlag();
                        if (!remoteSettingEnabled) {
                            if (timeoutThreshold > 0) {
                                MainThreadHelper.schedule(pendingTask, timeoutThreshold * 1000);

                                MainThreadHelper.postDelayed(tickTask, 10*1000);
                            }

                        }
                    }

                    // onBackground and the throttled sync run at every 1-to-0 change, whatever the
                    // flags are.
                    ComponentManager.Companion.getInstance().getSyhService().onBackground();

                    syncThrottled();


                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String msg = StringDecoder.decode(new byte[]{},new byte[]{}) + activity + StringDecoder.decode(new byte[]{},new byte[]{}) +  activity.getLocalClassName();

                ActivityRecorder.getInstance().removeActivity(activity);


                Selector.Path2 path2 = new Selector.Path2();
                path2.value = activity.getLocalClassName();
                Selector selector = Selector.ofPath(path2);
                AdDisplayStack.getInstance().remove(selector);

            }
        });

    }

    /**
     * Checks for an exact local class name match first. Otherwise, if the full class name contains
     * defaultHandle, the result comes from a static method on the class named by defaultGrade that
     * takes an Activity. Any reflection failure, including a non-boolean result, yields false.
     */
    private boolean isExcludedActivity(Activity activity) {
        boolean ret = false;
        if (ignoredActivities.contains(activity.getLocalClassName())) {
            return true;
        }

        //黑名单Activity
        String classname = activity.getClass().getName();
        if (classname.contains(AppConstants2.defaultHandle)) {
            try {
                Class<?> cls = Class.forName(AppConstants2.defaultGrade);
                Method method = cls.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}), Activity.class);
                return (boolean) method.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }



        return ret;
    }


    private long lastRefreshTime = 0;
    /**
     * Uses elapsedRealtime, which keeps counting while the device sleeps and is not affected by
     * clock changes; 0 means never refreshed. For example, with the last refresh at 5000, a call
     * at 5600 is skipped and a call at 6000 runs.
     */
    private void refreshThrottled() {
        long THROTTLE_INTERVAL = 1000L;
        if (lastRefreshTime != 0 && (SystemClock.elapsedRealtime() - lastRefreshTime) < THROTTLE_INTERVAL) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            return;
        }
        lastRefreshTime = SystemClock.elapsedRealtime();
        ComponentManager.Companion.getInstance().getSyhService().onRefresh();
    }


    private long lastSyncTime = 0;

    /**
     * Has its own timestamp, so sync and refresh are throttled separately; when it runs, it shows
     * the top of AdDisplayStack and then calls onSync.
     */
    private void syncThrottled() {
        long THROTTLE_INTERVAL = 1000L;
        if (lastSyncTime != 0 && (SystemClock.elapsedRealtime() - lastSyncTime) < THROTTLE_INTERVAL) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            return;
        }
        lastSyncTime = SystemClock.elapsedRealtime();
        AdDisplayStack.getInstance().showTop();
        ComponentManager.Companion.getInstance().getSyhService().onSync();
    }





}
