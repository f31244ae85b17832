/*
 * Spreads Runnables over two HandlerThreads, sending each post to whichever handler has the fewest
 * queued messages. PendingCountHandler keeps that count, raising it when a message is queued and
 * lowering it after dispatch, and leastBusyHandler compares it. startThreads must run before any
 * post or removeCallbacks, since the array slots stay null until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 线程管理器，维护2个线程，调用post或postOrRunIfSame时，会自动选择任务更少的线程
 */
public class HandlerPool {
    private static final int POOL_SIZE = 2;
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final PendingCountHandler[] handlers = new PendingCountHandler[POOL_SIZE];

    private PendingCountHandler leastBusyHandler() {
        if (handlers.length > 0) {
            // Ties keep the earlier handler, so with equal counts work goes to thread 0.
            PendingCountHandler least = handlers[0];
            for (PendingCountHandler handler : handlers) {
                if (handler.pendingCount < least.pendingCount) {
                    least = handler;
                }
            }
            return least;
        } else {
            return null;
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        Handler handler = leastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (PendingCountHandler handler : handlers) {
            // Both threads are searched because the runnable may have been queued on either.
            handler.removeCallbacks(runnable);
        }
    }

    public void startThreads() {
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            // getLooper waits until the new thread has prepared its looper, so the handler can be
            // built at once.
            handlers[i] = new PendingCountHandler(thread.getLooper());
        }
    }

    public void postOrRunIfSame(Runnable runnable, boolean alwaysPost) {
        if (runnable == null) {
            return;
        }
        Handler handler = leastBusyHandler();
        if (handler != null) {
            // Only the chosen handler's thread is compared. Running inline there skips the queue
            // and leaves the count unchanged.
            if (Looper.myLooper() == handler.getLooper() && !alwaysPost) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void post(Runnable runnable) {
        postOrRunIfSame(runnable, false);
    }

    public static class PendingCountHandler extends Handler {
        private int pendingCount = 0;

        public PendingCountHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The decrement happens after the message runs, so a task still executing counts as
            // pending.
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both reach sendMessageAtTime, so every queued runnable is
            // counted here.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
