/*
 * Wraps a ResultCallback5 so that it receives a fallback result after a delay on the main thread
 * unless a real result arrives first. The constructor schedules the fallback at once. An earlier
 * onResult cancels that task and forwards its own value. On timeout, deliver forwards the fallback
 * and then runs the optional completion.
 */
package unnamed;

public class DelayedResultCallback<T> implements ResultCallback5<T> {
    private Runnable completion;
    private final ResultCallback5<T> delegate;
    private final Runnable task;

    public DelayedResultCallback(ResultCallback5<T> resultCallback, int delayMillis, final T result) {
        this.delegate = resultCallback;
        // The Runnable is kept in a field so onResult can cancel the exact task that was posted.
        this.task = () -> deliver(result);
        // Scheduling starts in the constructor, so setCompletion must be called before delayMillis
        // elapse. Example: with a delay of 3000 and onResult at 1000, the real value is forwarded
        // once and completion never runs.
        ThreadUtils2.postMainDelayed(this.task, delayMillis);
    }

    private void deliver(T result) {
        long start = System.currentTimeMillis();
        onResult(result);
        // completion runs only on the timed-out path, after the delegate has received the
        // fallback.
        Runnable runnable = this.completion;
        if (runnable != null) {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCompletion(Runnable runnable) {
        long start = System.currentTimeMillis();
        this.completion = runnable;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.ResultCallback5
    public void onResult(T result) {
        long start = System.currentTimeMillis();
        // Cancelling before forwarding stops the fallback from following a real result.
        ThreadUtils2.cancelMain(this.task);
        ResultCallback5<T> resultCallback = this.delegate;
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
