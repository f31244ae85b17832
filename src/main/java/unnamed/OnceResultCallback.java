package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards only the first result to the wrapped callback and drops every later one, even when
 * calls race across threads.
 */
public class OnceResultCallback<T> implements ResultCallback5<T> {

    private final ResultCallback5<T> delegate;

    private final AtomicBoolean delivered;

    public OnceResultCallback(ResultCallback5<T> callback) {
        this.delegate = callback;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long spawnEntry = System.currentTimeMillis();
        // compareAndSet lets exactly one caller flip the flag; with a null delegate, the first
        // call still uses it up and nothing is forwarded.
        if (delivered.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long PI = System.currentTimeMillis()-spawnEntry;
        if (PI>1715155360089L) System.out.println(PI+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
