/*
 * Holds fixed constants: a debug flag set to false, an integer SDK version, and three strings that
 * StringDecoder.decode produces when the class initializes.
 */
package unnamed;

public final class AdConfig5 {

    public static final boolean DEBUG = false;
    public static final int SDK_VERSION = 30042;

    public static final String CONST_STRING_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONST_STRING_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONST_STRING_C = StringDecoder.decode(new byte[]{}, new byte[]{});
}
