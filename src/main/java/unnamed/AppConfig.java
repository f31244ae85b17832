/*
 * Holds fixed settings: debug off, and two cache key parts decoded at class load.
 */
package unnamed;

public final class AppConfig {

    public static final boolean isDebug = false;
    public static final String cacheKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheKeySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
}
