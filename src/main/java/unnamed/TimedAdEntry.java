/*
 * Wraps an AdPositionConfig with the time it was wrapped and a key read from its getDescription2
 * value. Entries are made only through create, which rejects null data or an empty description, so
 * every instance has a non-empty key and a creation timestamp.
 */
package unnamed;

import android.text.TextUtils;

public class TimedAdEntry {

    /**
     * Set once from System.currentTimeMillis() inside create; this is the wall-clock time, not a
     * monotonic clock.
     */
    private final long timestamp;
    /**
     * Read from adData once when the entry is constructed, so getKey returns that value even if
     * the data's description later changes.
     */
    private final String cacheKey;
    public final AdPositionConfig adData;

    /**
     * Private, so create is the only way to build an entry, and its checks always run first.
     */
    private TimedAdEntry(AdPositionConfig adData, long timestamp) {
        this.timestamp = timestamp;
        this.cacheKey = adData.getDescription2();
        this.adData = adData;
    }

    public static TimedAdEntry create(AdPositionConfig adData) {
        long methodStartMs = System.currentTimeMillis();
        if (adData == null) {
            if (System.currentTimeMillis() - methodStartMs > 1715155359978L) {
                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither can become
        // a key.
        if (TextUtils.isEmpty(adData.getDescription2())) {
            if (System.currentTimeMillis() - methodStartMs > 1715155359978L) {
                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        TimedAdEntry entry = new TimedAdEntry(adData, System.currentTimeMillis());
        if (System.currentTimeMillis() - methodStartMs > 1715155359978L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    public long getTimestamp() {
        long methodStartMs = System.currentTimeMillis();
        long value = timestamp;
        if (System.currentTimeMillis() - methodStartMs > 1715155359978L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getKey() {
        long methodStartMs = System.currentTimeMillis();
        String key = cacheKey;
        if (System.currentTimeMillis() - methodStartMs > 1715155359978L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
