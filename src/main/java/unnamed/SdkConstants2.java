/*
 * Declares the same five constants as PlatformConstants with identical initialisers, each string
 * decoded when this class first loads.
 */
package unnamed;

public final class SdkConstants2 {
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_ENABLED = false;

    public static final int SUCCESS_CODE = 30042;
}
