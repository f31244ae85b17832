/*
 * Static wrappers that route Runnables to ThreadUtils2. Two methods target a worker thread and two
 * the main thread, and one of each pair adds a delay in milliseconds. None of them adds its own
 * checks or scheduling logic.
 */
package unnamed;

public final class TaskScheduler {

    /**
     * Worker-thread counterpart of runOnMainDelayed; delayMillis is passed unchanged to
     * postWorkerDelayed.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postWorkerDelayed(runnable, delayMillis);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365211L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postMainDelayed(runnable, delayMillis);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365211L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses ThreadUtils2.runOnMain rather than postMainDelayed, so whether the task runs inline
     * when already on the main thread is up to ThreadUtils2.
     */
    public static void postToMainThread(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMain(runnable);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365211L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the task to ThreadUtils2.execute with no delay.
     */
    public static void postToWorker(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(runnable);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365211L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
