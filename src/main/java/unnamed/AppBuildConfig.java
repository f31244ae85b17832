/*
 * Build constants: a version code, a debug flag fixed at false, and three key strings produced by
 * StringDecoder.decode when the class loads.
 */
package unnamed;

public final class AppBuildConfig {

    public static final int VERSION_CODE = 1000200;

    public static final boolean DEBUG = false;

    public static final String APP_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
}
