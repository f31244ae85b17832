/*
 * Wraps one MMKV key-value store, fetched by id through MmkvStore2, with static getters and
 * setters for a token, the time it was saved, a long value and a text value. Every accessor
 * fetches the store again through getStore instead of caching it, so all reads and writes go to
 * whatever instance MmkvStore2 returns for storeId. saveToken writes the token and the current
 * time together, and getTimestamp later reads that time back. Each method also times itself and
 * prints the elapsed milliseconds if they pass a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    /**
     * The store id and the four keys are decoded once at class load, and every accessor depends on
     * them staying fixed, since a changed key would look up a different entry and not find data
     * already stored.
     */
    private final static String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
        long l = System.currentTimeMillis();
        MMKV ret = MmkvStore2.getMmkv(storeId);
        long c = System.currentTimeMillis() - l;
        // The elapsed milliseconds are printed only when they exceed this constant, and the same
        // check closes every method below.
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    public static String getToken() {
        long l = System.currentTimeMillis();
        // Returns an empty string, not null, when no token has been saved yet.
        String ret = getStore().getString(tokenKey, "");
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    public static void setText(String text) {
        long l = System.currentTimeMillis();
        getStore().encode(textKey, text);
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static long getLongValue() {
        long l = System.currentTimeMillis();
        // Defaults to 0 when the key is absent, so a caller cannot tell an unset value from a
        // stored 0.
        long ret = getStore().getLong(longKey, 0);
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return ret;
    }

    public static long getTimestamp() {
        long l = System.currentTimeMillis();
        long ret = getStore().getLong(timestampKey, 0L);
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return ret;
    }

    public static void setLongValue(long value) {
        long l = System.currentTimeMillis();
        getStore().encode(longKey, value);
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }

    public static String getText() {
        long l = System.currentTimeMillis();
        String ret = getStore().getString(textKey, "");
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    public static void saveToken(String token) {
        long l = System.currentTimeMillis();
        getStore().encode(tokenKey, token);
        // The time is taken after the token is written, so getTimestamp reports when the last
        // token was saved. The two writes are separate encode calls.
        getStore().encode(timestampKey, System.currentTimeMillis());
        long c = System.currentTimeMillis() - l;
        if(c > 1715155360123L) {
            System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
    }
}
