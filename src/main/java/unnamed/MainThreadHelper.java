package unnamed;

/**
 * The app's one main-thread / background helper under the many names its callers use.
 * Main-looper work goes through {@link ThreadUtils2}'s main handler, background work through
 * {@link BackgroundExecutor}'s pool.
 */
public final class MainThreadHelper {

    private MainThreadHelper() {
    }

    // ---- main thread: post to the main handler ----

    public static void post(Runnable runnable) {
        ThreadUtils2.runOrPostOnMain(runnable, true);
    }

    /** Runs inline when already on the main thread, unless {@code forcePost}. */
    public static void post(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    public static void postSafe(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    public static void postTask(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    public static void runTask(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    // ---- main thread: run inline when already there, else post ----

    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils2.runOrPostOnMain(runnable, false);
    }

    public static void runOnMainThread(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils2.runOrPostOnMain(runnable, false);
    }

    public static void runOnUiThread(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    public static void runInUiThread(Runnable runnable) {
        ThreadUtils2.runOrPostOnMain(runnable, false);
    }

    public static void runInUIThread(Runnable runnable) {
        ThreadUtils2.runOrPostOnMain(runnable, false);
    }

    public static void runOnMain(Runnable runnable) {
        ThreadUtils2.runOrPostOnMain(runnable, false);
    }

    public static void runOnMain(Runnable runnable, boolean forcePost) {
        ThreadUtils2.runOrPostOnMain(runnable, forcePost);
    }

    // ---- main thread: delayed ----

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
    }

    // ---- main thread: remove a pending runnable ----

    public static void removeCallbacks(Runnable runnable) {
        ThreadUtils2.cancelMain(runnable);
    }

    public static void remove(Runnable runnable) {
        ThreadUtils2.cancelMain(runnable);
    }

    public static void cancel(Runnable runnable) {
        ThreadUtils2.cancelMain(runnable);
    }

    // ---- background ----

    public static void execute(Runnable runnable) {
        ThreadUtils2.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        ThreadUtils2.execute(runnable);
    }
}
