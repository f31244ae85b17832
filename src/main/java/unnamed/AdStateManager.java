/*
 * Keeps a process-wide counter and a request-in-progress flag, each mirrored in an MMKV store so
 * it survives restarts. The single instance is created on first getInstance call and loads both
 * values from the store at that point. startRequest sends a one-field JSON event through
 * EventCollector only when no request is marked in progress; success persists the flag via
 * setRequesting, while failure clears only the in-memory copy. incrementCounter bumps the counter
 * and writes the new value back each time.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdStateManager {
    /**
     * Store key used by incrementCounter. It is assigned in the static block, which runs before
     * the holder can build the instance.
     */
    private static final String counterKey;
    private static final String flagKey;
    /**
     * In-memory copy of the counter, seeded from the store in the constructor; atomic so
     * concurrent increments are not lost.
     */
    private final AtomicLong counter;
    private final AtomicBoolean requesting;

    static {
        counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Clears only the in-memory flag; the stored flag keeps whatever setRequesting last wrote, and
     * the constructor of a later instance would load that value.
     */
    private void onRequestError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        requesting.set(false);
        long endTime = System.currentTimeMillis();
        // Elapsed time is printed with a suffix only when it exceeds the fixed threshold; the same
        // check wraps every method and never changes its result.
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Delegates to the holder class, whose static initializer guarantees a single instance.
     */
    public static AdStateManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdStateManager result = AdStateManager.SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public long getCounter() {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        long result = counter.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public boolean isRequesting() {
        long startTime = System.currentTimeMillis();
        boolean result = requesting.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
    public void startRequest() {
        long startTime = System.currentTimeMillis();
        if (!getInstance().isRequesting()) {
            // The flag is raised before sending, so a repeated call while the send is pending
            // skips sending; it is not persisted until the success callback runs.
            requesting.set(true);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // Success goes through setRequesting(true), which also writes the store; failure
                // goes to onRequestError.
                EventCollector.getInstance().sendEvent(data, (resp) -> {
                    long callbackStart = System.currentTimeMillis();
                    getInstance().setRequesting(true);
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1715155360050L) System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }, this::onRequestError);
            } catch (JSONException e) {
                // The checked exception is rethrown unchecked, and the in-memory flag stays true
                // because it was already set.
                RuntimeException err = new RuntimeException(e);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw err;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Memory is updated before the store, so readers see the new value even while the write is
     * still being made.
     */
    public void setRequesting(boolean requesting) {
        long startTime = System.currentTimeMillis();
        this.requesting.set(requesting);
        MMKV kv = MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        kv.encode(flagKey, requesting);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public void incrementCounter() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet returns the updated value, so from 4 the value 5 is both stored and
        // logged, keeping store and memory equal.
        long newCount = counter.incrementAndGet();
        MMKV kv = MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        kv.encode(counterKey, newCount);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Starts from 0 and false, then overwrites them with the stored values, falling back to those
     * same defaults when a key is absent.
     */
    private AdStateManager() {
        counter = new AtomicLong(0L);
        requesting = new AtomicBoolean(false);
        MMKV kv = MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter.set(kv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
        requesting.set(kv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }
    /**
     * INSTANCE is built when this class is first initialized, which happens on the first
     * getInstance call; JVM class initialization makes that happen once.
     */
    public static class SingletonHolder {
        private static final AdStateManager INSTANCE;

        private SingletonHolder() {}
        public static AdStateManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdStateManager result = AdStateManager.SingletonHolder.INSTANCE;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715155360050L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        static {
            INSTANCE = new AdStateManager();
        }
    }
}
