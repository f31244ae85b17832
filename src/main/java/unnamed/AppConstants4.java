/*
 * Holds SDK-wide constants: a version code, a debug flag fixed to false, and three strings decoded
 * once when the class initializes.
 */
package unnamed;

public final class AppConstants4 {

    public static final int SDK_VERSION_CODE = 30002;
    public static final boolean DEBUG_MODE = false;
    public static final String SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREFERENCE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String API_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
