/*
 * Holds one shared ThreadPool for the process behind a lazily created singleton. getInstance
 * creates the manager, getExecutor creates the ThreadPool sized from the CPU count, and that pool
 * creates its ThreadPoolExecutor on the first execute call. All pools draw threads from one static
 * factory that numbers them with a shared counter.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    /**
     * Static, so threads from every executor that uses this factory share one numbering sequence
     * that starts at 1 and grows by one per thread.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            long st = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());
            long et = System.currentTimeMillis() - st;
            if (et > 1715155360321L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile ThreadPoolManager instance = null;
    private volatile ThreadPool executor;
    /**
     * A zero-length array used only as the monitor for creating the executor, separate from the
     * class lock that guards instance creation.
     */
    private final Byte[] lock = new Byte[0];


    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long st = System.currentTimeMillis();
        // The second null check inside the lock stops two threads that both saw null from creating
        // two managers.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360322L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static ThreadFactory getThreadFactory() {
        long st = System.currentTimeMillis();
        ThreadFactory result = threadFactory;
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360322L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ThreadPool getExecutor() {
        long st = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    // With 4 CPUs this gives 5 core threads, at most 9 threads, and idle extra
                    // threads that end after 30,000 ms.
                    int cpuCount = DeviceInfo.getCpuCount();
                    // core size CPU count + 1, max size twice the CPU count + 1
                    ThreadPool threadPool = new ThreadPool(cpuCount + 1, cpuCount * 2 + 1, 30 * 1000);
                    executor = threadPool;
                }
            }
        }
        ThreadPool result = executor;
        long et = System.currentTimeMillis() - st;
        if (et > 1715155360322L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the sizing values and builds the real executor lazily, so creating one starts no
     * threads until a task is submitted.
     */
    public static class ThreadPool {

        private volatile ThreadPoolExecutor pool;
        private int maxPoolSize;
        private int corePoolSize;
        private long keepAliveMillis;

        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * Synchronized so that concurrent first calls create only one ThreadPoolExecutor, at the
         * cost of serializing every submit.
         */
        public synchronized void execute(Runnable command) {
            long st = System.currentTimeMillis();
            if (pool == null) {
                // Beyond the core size, tasks wait in a queue of up to 128, and extra threads up
                // to the maximum start only when that queue is full. With all threads busy and the
                // queue full, DiscardOldestPolicy drops the oldest queued task to make room, so
                // submitted work can be lost without an error.
                pool = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(128),
                        ThreadPoolManager.getThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy()
                );
            }
            //直接调⽤线程池的execute⽅法;
            pool.execute(command);
            long et = System.currentTimeMillis() - st;
            if (et > 1715155360321L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A no-op if nothing was ever executed or the executor is stopped; removal affects only
         * tasks still waiting in the queue, not ones already running.
         */
        public synchronized void remove(Runnable task) {
            long st = System.currentTimeMillis();
            if (task != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(task);
            }
            long et = System.currentTimeMillis() - st;
            if (et > 1715155360321L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
