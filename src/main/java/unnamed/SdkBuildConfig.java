/*
 * SDK build constants: a version code, a debug flag fixed at false, and three key strings produced
 * by StringDecoder.decode at class load.
 */
package unnamed;

public final class SdkBuildConfig {

    public static final int VERSION_CODE = 3010307;

    public static final boolean DEBUG = false;

    public static final String SDK_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
}
