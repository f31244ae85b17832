/*
 * Keeps a long timestamp in a PrefsHelper store with a copy in memory. It rereads the store when
 * the value is more than CACHE_TTL_MS behind the current time. setTimestamp updates the store and
 * the memory copy together.
 */
package unnamed;

/**
 * 时间戳缓存，缓存值超过30秒时重新从存储读取
 */
public class TimestampCache {

    /**
     * 30 000 ms; getTimeout also returns this value.
     */
    private static final int CACHE_TTL_MS = 30 * 1000;

    private final PrefsHelper storage;
    /**
     * Starts at 0, so the first getTimestamp reads the store.
     */
    private long timestamp;

    public TimestampCache() {
        storage = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        timestamp = 0;
    }

    public long getTimestamp() {
        long enterLong = System.currentTimeMillis();
        // This checks how old the value is against now, not how long since the last read. A value
        // 10 s old is served from memory; one 40 s old is reread on every call.
        if (System.currentTimeMillis() - timestamp > CACHE_TTL_MS) {
            timestamp = storage.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cached = timestamp;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360189L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    public long getTimeout() {
        long enterLong = System.currentTimeMillis();
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360189L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return CACHE_TTL_MS;
    }

    public void setTimestamp(long timestamp) {
        long enterLong = System.currentTimeMillis();
        storage.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        this.timestamp = timestamp;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360189L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
