/*
 * Runs tasks one at a time, in submission order, on a single background thread. A shared instance
 * comes from a lazily built holder, and runAsync submits work to it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private final ExecutorService executor;

    public TaskExecutor() {

        // Each TaskExecutor gets its own worker thread, so creating instances directly rather than
        // through getInstance adds threads.
        executor = Executors.newSingleThreadExecutor();

    }

    public static TaskExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        TaskExecutor taskExecutor = SingletonHolder.get();
        long l6 = System.currentTimeMillis() - startTime;
        if (l6 > 1715155360321L) {
            System.out.println(l6 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return taskExecutor;
    }

    public static void runAsync(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        TaskExecutor.getInstance().submit(runnable);
        long l7 = System.currentTimeMillis() - startTime;
        if (l7 > 1715155360321L) {
            System.out.println(l7 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void submit(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Returns without waiting. The runnable runs later on the worker thread after all earlier
        // submissions.
        executor.execute(runnable);
        long l8 = System.currentTimeMillis() - startTime;
        if (l8 > 1715155360321L) {
            System.out.println(l8 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static class SingletonHolder {

        /**
         * Built only when SingletonHolder is first used, and the JVM's class initialization
         * guarantees it is built once.
         */
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private SingletonHolder() {}

        public static TaskExecutor get() {
            long startTime = System.currentTimeMillis();
            TaskExecutor instance = INSTANCE;
            long l9 = System.currentTimeMillis() - startTime;
            if (l9 > 1715155360321L) {
                System.out.println(l9 +
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return instance;
        }

    }

}
