/*
 * Measures how long a given activity stays in use and how often it is opened per day, persisting
 * the daily count and day-of-year through PrefsHelper and handing each session's duration and
 * count to TimedReportTask. The host calls onActivityStarted, onActivityResumed and
 * onActivityPaused. The first start of the tracked class creates a RepeatingTask that runs
 * ReportTask, which reports the session and then posts timeoutTask to the main thread to reset it.
 * sessionStartMillis is the shared state: zero means no session is open, and skipNextSessionStart
 * decides whether the next reset reopens a session or leaves it closed until another start.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class ActivityUsageTracker {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DAILY_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SESSION_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String[] IGNORED_ACTIVITIES = new String[0];

    /**
     * Both limits are passed, with a new ReportTask, to RepeatingTask.start in onActivityStarted.
     */
    private static final int CHECK_INTERVAL_MS = 60_000;     // 60秒
    private static final int MAX_DELAY_MS = 3 * 60_000;        // 3分钟

    private final String activityClassName;
    /**
     * Zero means no session is open; onActivityStarted then opens one, otherwise it only measures
     * the open one.
     */
    private long sessionStartMillis;              // 本次打开时间戳
    private long durationMillis;              // 停留时长（毫秒）
    private int dailyCount;                 // 当日打开次数

    private int lastDayOfYear;              // 上次记录是第几天
    /**
     * Created once, on the first start of the tracked class; onActivityResumed does nothing while
     * it is still null.
     */
    private RepeatingTask timer;                     // 周期定时器
    private PrefsHelper prefs;                      // 持久化
    private boolean skipNextSessionStart;  // 为true时，下次重置会话将开始时间清零
    /**
     * Built once so ReportTask posts the same Runnable to the main thread each time; running it
     * calls resetSession through onTimeout.
     */
    private final Runnable timeoutTask;

    public ActivityUsageTracker(String className) {
        this.activityClassName = className;
        timeoutTask = () -> onTimeout();
        sessionStartMillis = 0L;
        durationMillis = 0L;
        skipNextSessionStart = false;
        // Reads prefs at once, so AppContext must already hold the application context when a
        // tracker is constructed.
        loadCounters();
    }

    private void onTimeout() {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        resetSession();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCounters() {
        long startTime = System.currentTimeMillis();
        // Count and day are written together so a later loadCounters can tell whether the stored
        // count belongs to today.
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDayOfYear);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long startTime = System.currentTimeMillis();
        // Integer division truncates, so 59_999 ms gives 59 seconds.
        int sec = (int) (durationMillis / 1000);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sec;
    }

    private void reportSession() {
        long startTime = System.currentTimeMillis();
        // Duration is taken before the count is touched; updateDailyCount(false) leaves the count
        // alone on the same day but sets it to 1 on a new day, and the result is saved before
        // reporting.
        durationMillis = computeDuration();
        updateDailyCount(false);
        saveCounters();
        // Duration and count are primitives passed by value, so later changes to the fields do not
        // alter this report.
        BackgroundExecutor.runInBackground(new TimedReportTask(durationMillis, dailyCount));
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that lets the inner ReportTask reach the private timeoutTask.
     */
    public static Runnable getTimeoutTask(ActivityUsageTracker k) {
        long startTime = System.currentTimeMillis();
        Runnable instance = k.timeoutTask;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private void loadCounters() {
        long startTime = System.currentTimeMillis();
        prefs = new PrefsHelper(AppContext.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Calendar field 6 is DAY_OF_YEAR; a stored day other than today, for example 120 stored
        // and 121 now, clears the count to 0 and adopts today, but nothing is written until
        // saveCounters runs.
        int today = Calendar.getInstance().get(6);
        if (lastDayOfYear != today) {
            dailyCount = 0;
            lastDayOfYear = today;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private long computeDuration() {
        long startTime = System.currentTimeMillis();
        // Measured from sessionStartMillis to now; where a real length matters, the caller checks
        // first that the start is not zero, as onActivityStarted does.
        long duration = System.currentTimeMillis() - sessionStartMillis;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    private boolean isTimerRunning() {
        long startTime = System.currentTimeMillis();
        // Only tests that the timer was created; no state of RepeatingTask itself is queried.
        boolean running = (timer != null);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    private void resetSession() {
        long startTime = System.currentTimeMillis();
        // Set by onActivityResumed when activityCount is 0; consuming it here closes the session,
        // so the next onActivityStarted of a non-ignored activity opens a fresh one and
        // reschedules the timer.
        if (skipNextSessionStart) {
            // 已标记时，清除标记并将开始时间清零
            skipNextSessionStart = false;
            sessionStartMillis = 0;
        } else {
            // 正常重置会话开始时间
            sessionStartMillis = System.currentTimeMillis();
        }
        durationMillis = 0;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateDailyCount(boolean increment) {
        long startTime = System.currentTimeMillis();
        int today = Calendar.getInstance().get(6);
        // Same day: the count rises by one only when increment is true, as on pause. New day: it
        // becomes 1 either way, so a report on day 121 after day 120 with count 7 leaves 1.
        if (lastDayOfYear == today) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            lastDayOfYear = today;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isActivityTracked(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Matches the full canonical class name, while the ignore list is matched against simple
        // names.
        boolean tracked = activity.getClass().getCanonicalName().equals(activityClassName);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracked;
    }

    /**
     * Each run reports the current session first and only then posts timeoutTask to the main
     * thread, so the reset in onTimeout always follows the report.
     */
    public class ReportTask implements Runnable {
        private ReportTask() {
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            triggerReport(ActivityUsageTracker.this);
            ThreadUtils2.runOnMain(getTimeoutTask(ActivityUsageTracker.this));
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1715155359851L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static entry that lets ReportTask call the private reportSession.
     */
    public static void triggerReport(ActivityUsageTracker k) {
        long startTime = System.currentTimeMillis();
        k.reportSession();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isIgnoredActivity(String className) {
        long startTime = System.currentTimeMillis();
        for (String ignored : IGNORED_ACTIVITIES) {
            // Substring match on the simple class name; returns true on the first matching entry
            // and false when the array is empty.
            if (className.contains(ignored)) {
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1715155359852L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
                return true;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return false;
    }

    public void onActivityResumed(Activity activity, int activityCount) {
        long startTime = System.currentTimeMillis();

        // Nothing is measured before the tracked activity has started once and created the timer.
        if (!isTimerRunning()) {
            {
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1715155359852L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
                return;
            }
        }

        durationMillis = computeDuration();

        // A count of 0 from the caller forces a report and flags the session to close, unless the
        // resumed activity is on the ignore list.
        if (activityCount == 0) {
            if (isIgnoredActivity(activity.getClass().getSimpleName())) {
                AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                {
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1715155359852L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    };
                    return;
                }
            }
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is set before timer.execute() so the next resetSession, reached only
            // through onTimeout, zeroes sessionStartMillis instead of starting a new session.
            skipNextSessionStart = true;
            timer.execute();
        }

        AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    public void onActivityStarted(Activity activity, int activityCount) {
        long startTime = System.currentTimeMillis();
        // 初始化定时器
        if (timer == null && isActivityTracked(activity)) {
            timer = new RepeatingTask();
            timer.start(new ReportTask(), CHECK_INTERVAL_MS, MAX_DELAY_MS);
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (isTimerRunning()) {
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An open session is only measured and logged here, never restarted.
            if (sessionStartMillis != 0) {
                durationMillis = computeDuration();
                AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String cls = activity.getClass().getSimpleName();
                if (!isIgnoredActivity(cls)) {
                    // A closed session (start 0) is reopened and the timer rescheduled; an ignored
                    // activity leaves it closed.
                    sessionStartMillis = System.currentTimeMillis();
                    if (timer != null) {
                        timer.scheduleNext();
                    }
                    AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cls);
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1715155359852L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only pauses of the tracked class count as an opening: the count rises by one today or
        // restarts at 1 on a new day, and is saved at once.
        if (!isActivityTracked(activity)) {
            {
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1715155359852L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
                return;
            }
        }
        updateDailyCount(true);
        saveCounters();
        {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1715155359852L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return;
        }
    }
}
