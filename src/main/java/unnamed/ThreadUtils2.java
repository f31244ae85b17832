/*
 * Routes Runnables to three places: a shared background executor, a lazily created worker
 * HandlerThread, and a main-thread Handler. Both handlers are created on first use under the class
 * lock, so concurrent first calls create one instance, and both are then kept, since nothing here
 * stops the worker thread. Cancelling only reaches a handler that already exists, so a cancel call
 * made before any post on that handler does nothing. Null runnables are ignored by every entry
 * point.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.PrintStream;

public class ThreadUtils2 {
    /**
     * Created on first use by runOrPostOnMain or initMainHandler and bound to the main Looper, so
     * tasks posted to it run on the UI thread.
     */
    private static Handler mainHandler;
    /**
     * Created together with workerThread by initWorkerHandler, and null until the first
     * postWorkerDelayed.
     */
    private static Handler workerHandler;
    /**
     * Started once and never quit in this class, so tasks posted to workerHandler run one at a
     * time, in order, on this single thread.
     */
    private static HandlerThread workerThread;



    /**
     * Hands work to BackgroundExecutor instead of the worker thread, so these tasks are not
     * ordered with postWorkerDelayed tasks and cannot be removed by cancelWorker.
     */
    public static void execute(Runnable runnable) {
        long start = System.currentTimeMillis();

        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360321L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return;
        }
        
        BackgroundExecutor.runInBackground(runnable);
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
    }

    private static void initWorkerHandler() {
        long start = System.currentTimeMillis();
        // Double-checked: the outer test skips the lock once the handler exists, and the inner
        // test stops a thread that was waiting on the lock from creating a second thread.
        if (workerHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (workerHandler == null) {
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The thread must be started before getLooper, which waits until the
                        // thread's Looper is ready.
                        workerThread.start();
                        workerHandler = new Handler(workerThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715155360321L) {
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream.println(sb.toString());
                }
                // Rethrows the failure, for example one raised while starting the thread.
                // workerHandler is assigned last, so it stays null and a later call tries again.
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }

    /**
     * Posts to the single worker thread after delayMillis. The task can be removed with
     * cancelWorker, using the same Runnable instance, until it starts.
     */
    public static void postWorkerDelayed(Runnable runnable, long delayMillis) {
        long start = System.currentTimeMillis();

        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360321L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return;
        }
        
        initWorkerHandler();
        workerHandler.postDelayed(runnable, delayMillis);
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
    }

    /**
     * Removes pending posts of this exact Runnable from the main handler. A task that is already
     * running is not stopped, and when no main handler exists nothing has been queued there to
     * remove.
     */
    public static void cancelMain(Runnable runnable) {
        long start = System.currentTimeMillis();

        if (runnable != null) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
                
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715155360321L) {
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream.println(sb.toString());
                }
                return;
            }
        }
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
    }

    /**
     * Creates the main handler if needed and always posts, even on the main thread, unlike
     * runOrPostOnMain with forcePost false.
     */
    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        long start = System.currentTimeMillis();

        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360321L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return;
        }
        
        initMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
    }

    /**
     * Works like cancelMain but on the worker handler; tasks sent through execute are not
     * affected.
     */
    public static void cancelWorker(Runnable runnable) {
        long start = System.currentTimeMillis();

        if (runnable != null) {
            Handler handler = workerHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
                
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715155360321L) {
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream.println(sb.toString());
                }
                return;
            }
        }
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
    }

    // Runs inline when already on the main thread, unless forcePost asks for a post to the main handler.
    public static void runOrPostOnMain(Runnable runnable, boolean forcePost) {
        long start = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360321L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
        } else {
            // Uses the same double-checked creation as initWorkerHandler. It locks on
            // ThreadUtils2.class, the same lock the static synchronized initMainHandler holds, so
            // both paths create a single main handler.
            if (mainHandler == null) {
                try {
                    synchronized (ThreadUtils2.class) {
                        if (mainHandler == null) {
                            mainHandler = new Handler(Looper.getMainLooper());
                        }
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1715155360321L) {
                        PrintStream printStream = System.out;
                        StringBuilder sb = new StringBuilder();
                        sb.append(elapsed);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        printStream.println(sb.toString());
                    }
                    throw e;
                }
            }
            // Example: called on the main thread with forcePost false, the Runnable runs before
            // this method returns. Called from a worker thread, or with forcePost true, it is
            // queued and runs later on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper() || forcePost) {
                mainHandler.post(runnable);
            } else {
                runnable.run();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360321L) {
                PrintStream printStream2 = System.out;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(elapsed);
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream2.println(sb2.toString());
            }
        }
    }

    /**
     * Takes the class lock on every call, unlike the double-checked block in runOrPostOnMain, and
     * is shared with it so only one handler is ever assigned.
     */
    private static synchronized void initMainHandler() {
    	long start = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }

    /**
     * Passes forcePost true, so the Runnable is always queued and never run inline, even when this
     * is called on the main thread.
     */
    public static void runOnMain(Runnable runnable) {
    	long start = System.currentTimeMillis();
        runOrPostOnMain(runnable, true);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360321L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
    }
}
