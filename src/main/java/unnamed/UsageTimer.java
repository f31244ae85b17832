/*
 * Adds up usage time in minute-sized chunks and saves the running total in a user preference
 * store. start records an uptime mark and schedules run on a background HandlerThread after 60 s.
 * Each run credits a full minute and restarts the timer, while stop credits only a partial
 * interval shorter than a minute and cancels the pending run. getTotalMillis adds the interval
 * still in progress to the stored total without saving it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer implements UsageTimerControl, Runnable {

    private static final int TIMEOUT_MILLIS = 60 * 1000;
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private long startedAtMillis;
    private long totalMillis;
    private TimerHandler handler;

    public static UsageTimer getInstance() {
        return UsageTimerHolder.getInstance();
    }

    /**
     * Keeps the in-memory total and the stored value equal by committing after every addition.
     */
    private void addElapsed(long elapsed) {
        PreferenceStore store = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        totalMillis += elapsed;
        store.putLong(STORAGE_KEY, totalMillis);
        store.commit2();
    }

    public long getTotalMillis() {
        // A startedAtMillis of 0 means no interval is running, so only the stored total is
        // returned.
        long total = startedAtMillis != 0 ? SystemClock.uptimeMillis() - startedAtMillis : 0;
        PreferenceStore store = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        return store.getLong(STORAGE_KEY, 0L) + total;
    }

    @Override
    public void start() {
        startedAtMillis = SystemClock.uptimeMillis();
        handler.postDelayed(this, TIMEOUT_MILLIS);
    }

    @Override
    public void onStop() {
        stop();
    }

    @Override
    public void stop() {
        if (startedAtMillis != 0) {
            long elapsed = SystemClock.uptimeMillis() - startedAtMillis;
            startedAtMillis = 0;
            // Intervals of a minute or longer are not credited here; each full minute is counted
            // only when run fires.
            if (elapsed < TIMEOUT_MILLIS) {
                addElapsed(elapsed);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        // Example: for 150 s of use, run fires at 60 s and 120 s and credits 120000 ms, then stop
        // credits the remaining 30000 ms.
        startedAtMillis = 0;
        addElapsed(TIMEOUT_MILLIS);
        start();
    }

    private UsageTimer() {
        totalMillis = PreferenceStore.getUserStore(AppActionUtils.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        // Because the handler uses this thread's looper, run and its storage commits happen off
        // the calling thread.
        handler = new TimerHandler(thread.getLooper());
    }

    public static class UsageTimerHolder {

        private static final UsageTimer INSTANCE = new UsageTimer();

        private UsageTimerHolder() {
        }

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
