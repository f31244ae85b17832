/*
 * Runs statistics storage and upload on one handler thread. The public send methods post coded
 * messages, and handleMessage sends each one through dispatch to a DAO operation: reset and purge,
 * a bulk insert parsed from JSON, a single Stat insert, or an upload check. The upload path counts
 * the pending rows and tells the listener to schedule a flush. If the count reaches the requested
 * limit, it runs call() inside a database transaction and passes the selected rows to the
 * StatReporter. A locked database is handled by retryOnLock, which wraps the payload in a
 * MessagePayload and reposts it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable so that the instance itself can be handed to runInTransaction during an
 * upload; call() only delegates to call_2.
 */
public final class StatEventHandler implements Handler.Callback, Callable {

    /**
     * dispatch switches on these codes, and a message with any other code does no database work.
     */
    private static final int MSG_RESET = 101;
    private static final int MSG_INSERT_JSON = 102;
    private static final int MSG_UPLOAD = 103;
    private static final int MSG_INSERT_STAT = 104;

    /**
     * Every DAO call made from dispatch runs on this handler's thread, one message at a time and
     * in posting order.
     */
    private final Handler handler;
    private final ScheduledFlushListener listener;
    private final StatReporter buffer;
    /**
     * Set only after the tracker's runnable has been swapped. A failed or skipped hook leaves it
     * false, so the hook is tried again on the next message.
     */
    private volatile boolean trackerHooked;

    public StatEventHandler(AdDataSource output, ScheduledFlushListener listener) {
        trackerHooked = false;
        buffer = new StatReporter(output);
        this.listener = listener;
        // This instance is the handler's callback, so handleMessage receives every message posted
        // through the send methods.
        this.handler = StatUtils.createHandlerThreadHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        long start = System.currentTimeMillis();
        if (message == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1715155359558L) {
                System.out.println(end - start
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        hookInvalidationTracker();
        try {
            dispatch(message);
        } catch (SQLiteDatabaseLockedException exception) {
            Message message2 = Message.obtain(message);
            retryOnLock(message2, exception);
        } catch (SQLiteFullException sqLiteFullException) {
            sqLiteFullException.printStackTrace();
        } catch (SQLiteDiskIOException diskIOException) {
            diskIOException.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void dispatch(Message message) {
        long start = System.currentTimeMillis();
        Object obj = message.obj;
        switch (message.what) {
            case MSG_RESET: {
                // Both reset and purge run on this thread before the log call.
                StatDatabaseProvider.getStatDao().reset();
                StatDatabaseProvider.getStatDao().purge();
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
            case MSG_INSERT_JSON: {
                // After a lock retry, obj is a MessagePayload wrapping the original JSONObject, so
                // it is unwrapped first.
                JSONObject json = obj instanceof MessagePayload ? (JSONObject) ((MessagePayload) obj).payload : (JSONObject) obj;
                List stringList = StatUtils.parseStringList(json);
                // A null or empty parse result skips the insert and the log.
                if (stringList != null && !stringList.isEmpty()) {
                    StatDatabaseProvider.getStatDao().insertAll(stringList);
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stringList);
                }
                break;
            }
            case MSG_UPLOAD: {
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The limit is the boxed Integer from sendUpload. For example, sendUpload(50) with
                // 30 stored rows schedules a flush but does not upload, while flush passes 0, so
                // any non-zero count uploads.
                int limit = obj instanceof MessagePayload ? ((Integer) ((MessagePayload) obj).payload).intValue() : ((Integer) obj).intValue();
                int count = 0;
                try {
                    count = StatDatabaseProvider.getStatDao().count();
                } catch (Exception exception) {
                    AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), exception);
                }
                // The listener is told about pending rows even when the count is below the limit.
                if (listener != null && count != 0) {
                    listener.scheduleFlush(2);
                }
                if (count != 0 && count >= limit) {
                    // When the config reports disabled, nothing is selected or marked, so the rows
                    // stay for a later upload.
                    if (ModuleRegistry.get(AppConfig2.class).isDisabled()) {
                        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // The transaction wraps call(), so purge, load and markSynced commit
                        // together before the rows are handed to the buffer.
                        List<Stat> tasks = (List<Stat>) StatDatabaseProvider.getDatabase().runInTransaction(this);
                        buffer.uploadStats(tasks);
                        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + tasks);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case MSG_INSERT_STAT: {
                // Unwraps a retried payload the same way as the JSON case.
                Stat stats = obj instanceof MessagePayload ? (Stat) ((MessagePayload) obj).payload : (Stat) obj;
                try {
                    // A full database drops this Stat, but the log line after the catch still
                    // runs.
                    StatDatabaseProvider.getStatDao().insert(stats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                break;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // First lock failure wraps the payload and retries after 3s; a wrapped payload retries after 5s.
    private void retryOnLock(Message message, SQLiteDatabaseLockedException exception) {
        long start = System.currentTimeMillis();
        Object obj = message.obj;
        if (obj instanceof MessagePayload) {
            // Only a payload whose attempt is 1 is reposted. Any other value rethrows the lock
            // exception out of handleMessage.
            if (((MessagePayload) obj).attempt != 1) {
                long end = System.currentTimeMillis();
                if (end - start > 1715155359558L) {
                    System.out.println(end - start
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            // Ends the database's current transaction before scheduling the retry.
            StatDatabaseProvider.getDatabase().endTransaction();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 5000L);
        } else {
            // The original obj moves into payload, which is why each dispatch case checks for
            // MessagePayload before casting.
            MessagePayload event = new MessagePayload();
            event.attempt = 1;
            Object tag = message.obj;
            event.payload = tag;
            message.obj = event;
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // message is the copy made in handleMessage, so it can be sent again safely.
            handler.sendMessageDelayed(message, 3000L);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Wraps the tracker's internal runnable so that its exceptions are logged instead of propagating.
    private void hookInvalidationTracker() {
        long start = System.currentTimeMillis();
        if (trackerHooked) {
            long end = System.currentTimeMillis();
            if (end - start > 1715155359558L) {
                System.out.println(end - start
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseProvider.getDatabase().getInvalidationTracker();
            // The field is looked up on the tracker's concrete class. If it is absent, the
            // exception reaches the catch and trackerHooked stays false.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // A null runnable returns without setting the flag, so the hook is tried again on the
            // next message.
            if (original == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1715155359558L) {
                    System.out.println(end - start
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        // Exceptions from the wrapped runnable are logged here instead of
                        // propagating out of run().
                        original.run();
                    } catch (Exception runException) {
                        AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), runException);
                    }
                    long runEnd = System.currentTimeMillis();
                    if (runEnd - runStart > 1715155359557L) {
                        System.out.println(runEnd - runStart
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The wrapper replaces the tracker's runnable before the flag is set, so the swap
            // happens at most once after a success.
            field.set(tracker, wrapper);
            trackerHooked = true;
        } catch (Exception hookException) {
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), hookException);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> list = call_2();
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public void sendReset() {
        long start = System.currentTimeMillis();
        // All send methods return as soon as the message is queued; the work happens later on the
        // handler thread.
        Message message = handler.obtainMessage(MSG_RESET);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendJsonEvent(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // Posts the object returned by copyJson rather than jsonObject itself.
        JSONObject clone = DeviceInfoHelper.copyJson(jsonObject);
        Message message = handler.obtainMessage(MSG_INSERT_JSON, clone);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendUpload(int eventCount) {
        long start = System.currentTimeMillis();
        Message message = handler.obtainMessage(MSG_UPLOAD, Integer.valueOf(eventCount));
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendStat(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();
        // The Stat is built on the caller's thread, and only the insert runs on the handler
        // thread.
        Stat stats = StatUtils.createStat(eventName, params);
        Message message = handler.obtainMessage(MSG_INSERT_STAT, stats);
        handler.sendMessage(message);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flush() {
        long start = System.currentTimeMillis();
        // A limit of 0 means any non-zero row count triggers an upload.
        sendUpload(0);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<Stat> call_2() throws Exception {
        long start = System.currentTimeMillis();
        // Purge runs before loading, so rows removed by purge are never selected.
        StatDatabaseProvider.getStatDao().purge();
        List<Stat> list;
        try {
            // If the load throws, an empty list is used and returned without marking anything.
            list = StatDatabaseProvider.getStatDao().loadPending();
        } catch (Exception exception) {
            list = new ArrayList<>();
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), exception);
        }
        List<String> sessionIds = new ArrayList<>();
        // An empty result skips markSynced and returns the same empty list.
        if (list.isEmpty()) {
            long end = System.currentTimeMillis();
            if (end - start > 1715155359558L) {
                System.out.println(end - start
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }
        for (Stat s : list) {
            // Ids are collected in list order, with duplicates kept. For example, rows with
            // session ids a, b, a give [a, b, a].
            sessionIds.add(s.sessionId);
        }
        // Marks the loaded rows inside the caller's transaction, so they are not selected again by
        // a later upload.
        StatDatabaseProvider.getStatDao().markSynced(sessionIds);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359558L) {
            System.out.println(end - start
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Holds a retried message's original obj, with attempt set to 1 on the first lock failure. The
     * private constructor lets only this class create it.
     */
    public static class MessagePayload {
        public Object payload;
        public int attempt;

        private MessagePayload() {}
    }
}
