/*
 * Queues stat events through a StatEventHandler and flushes them from a delayed handler post,
 * merging requests so that at most one flush is pending at a time. The constructor resets the
 * queue, requests an upload with 1 and schedules the first flush. recordEvent adds a stat,
 * requests an upload with 20 and schedules a flush. run fires 15 seconds after scheduling, clears
 * the pending flag and flushes.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class BatchingEventReporter implements EventSink, Runnable, ScheduledFlushListener {
    private static final int MAX_BATCH_SIZE = 20;
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private final StatEventHandler eventQueue;
    private Handler handler;
    /**
     * volatile because it is written by run on the handler's thread and by scheduleFlush on
     * whichever thread calls it.
     */
    private volatile boolean flushScheduled;

    public BatchingEventReporter(AdDataSource pDataSource) {
        // The queue receives this object as its ScheduledFlushListener.
        eventQueue = new StatEventHandler(pDataSource, this);
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventQueue.sendReset();
        eventQueue.sendUpload(1);
        scheduleFlush(1);
    }

    @Override
    public void flush() {
        long T = System.currentTimeMillis();
        eventQueue.flush();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void scheduleFlush(int reason) {
        long T = System.currentTimeMillis();
        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        // A second request while one is pending is dropped, so events recorded within the 15 s
        // window share the same flush. The reason value only feeds the log text.
        if (flushScheduled) {
            long R = System.currentTimeMillis() - T;
            if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        flushScheduled = true;
        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addEvent(JSONObject _event) {
        long T = System.currentTimeMillis();
        eventQueue.sendJsonEvent(_event);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing unless a flush is pending. Otherwise it removes the post and drops the handler,
     * while flushScheduled stays true, so later scheduleFlush calls return early and never reach
     * the null handler.
     */
    public void cancelScheduledFlush() {
        long T = System.currentTimeMillis();
        if (flushScheduled) {
            if (handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        }
        long R = System.currentTimeMillis() - T;
        if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void recordEvent(String pEvent, JSONObject _props) {
        long T = System.currentTimeMillis();
        eventQueue.sendStat(pEvent, _props);
        eventQueue.sendUpload(MAX_BATCH_SIZE);
        scheduleFlush(3);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void run() {
        long T = System.currentTimeMillis();
        // The flag is cleared before flushing, so a scheduleFlush that arrives during the flush
        // books the next run.
        flushScheduled = false;
        eventQueue.flush();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155359557L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
