package unnamed;

import android.os.SystemClock;

/**
 * Marks the stages of the app's start (permission screen, home view) with the time since the start
 * was set up, and logs them.
 */
public final class AppEventTracker {
    private static final String TAG = "AppEventTracker";

    private static volatile long startMillis = SystemClock.elapsedRealtime();

    private AppEventTracker() {
    }

    private static long elapsed() {
        return SystemClock.elapsedRealtime() - startMillis;
    }

    private static void mark(String stage, Object value) {
        AppLog.logInfo(TAG, stage + " " + value + " +" + elapsed() + "ms");
    }

    /** Starts timing the start from now. */
    public static void setupStartMillis() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public static void channelId() {
        mark("channel", ChannelUtils.getChannel(AppActionUtils.getApplication()));
    }

    /** Time since the start was set up, in ms. */
    public static long STAGE_2_1() {
        return elapsed();
    }

    /** Phone-state permission granted or not. */
    public static void STAGE_2_51(boolean granted) {
        mark("2.51", granted);
    }

    /** Storage permission granted or not. */
    public static void STAGE_3_0(boolean granted) {
        mark("3.0", granted);
    }

    /** The permission screen closed. */
    public static void STAGE_4_2(boolean finished) {
        mark("4.2", finished);
    }

    /** The home page was created. */
    public static void STAGE_5_2() {
        mark("5.2", true);
    }

    public static void markHomeViewCreated() {
        STAGE_5_2();
    }
}
