/*
 * Build constants: a numeric version code, a debug flag fixed to false, and three strings decoded
 * when the class loads.
 */
package unnamed;

public final class SdkConstants {
    public static final int VERSION_CODE = 3010006;
    public static final boolean DEBUG = false;

    public static final String BUILD_INFO = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BUILD_LABEL = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String BUILD_NOTE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
