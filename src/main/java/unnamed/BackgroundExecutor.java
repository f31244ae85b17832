/*
 * Wraps one cached thread pool in a lazily created singleton so callers can hand Runnables off the
 * calling thread. The nested holder class builds the instance the first time its getInstance runs,
 * and both the outer getInstance and runInBackground go through it. execute then passes each task
 * straight to the pool. Every method here times itself and prints the elapsed milliseconds only
 * when they exceed a fixed threshold.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用后台线程池封装。
 */
public class BackgroundExecutor {
    private final ExecutorService executor;

    public static class InstanceHolder {
        /**
         * INSTANCE is built when the JVM first initializes this holder class, which it does once
         * and thread-safely, so no locking is needed.
         */
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

        private InstanceHolder() {
        }

        public static BackgroundExecutor getInstance() {
            long time = System.currentTimeMillis();
            BackgroundExecutor instance = INSTANCE;
            long timeCost = System.currentTimeMillis() - time;
            if (timeCost > 1715155360320L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public static BackgroundExecutor getInstance() {
        long time = System.currentTimeMillis();
        BackgroundExecutor instance = InstanceHolder.getInstance();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360320L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void runInBackground(Runnable runnable) {
        long time = System.currentTimeMillis();
        // Static shortcut for getInstance().execute(runnable), so callers never hold the instance
        // themselves.
        getInstance().execute(runnable);
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360320L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long time = System.currentTimeMillis();
        this.executor.execute(runnable);
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360320L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private BackgroundExecutor() {
        // A cached pool creates threads on demand and reuses idle ones, so a task never waits
        // behind a fixed thread count; nothing in this class shuts the pool down.
        this.executor = Executors.newCachedThreadPool();
    }
}
