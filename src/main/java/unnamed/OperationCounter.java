/*
 * One shared instance holds an atomic counter: startRequest adds one, and getRequestCount reads it
 * without changing it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the position-config requests made since start. */
public final class OperationCounter {

    private static final OperationCounter INSTANCE = new OperationCounter();
    /**
     * Atomic, so increments from several threads are not lost; it starts at 0 and nothing here
     * resets it.
     */
    private final AtomicInteger requests = new AtomicInteger();

    public static OperationCounter getInstance() {
        return INSTANCE;
    }

    public void startRequest() {
        requests.incrementAndGet();
    }

    public int getRequestCount() {
        return requests.get();
    }
}
