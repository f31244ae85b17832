/*
 * Fixed app settings: a debug flag set off, three key strings built by StringDecoder at class
 * load, and a numeric version code.
 */
package unnamed;

/**
 * 常量
 */
public final class AppConstants8
{

    public static final boolean DEBUG_MODE = false;

    public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TERTIARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 5010311;
}
