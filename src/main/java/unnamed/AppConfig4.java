/*
 * Holds fixed settings: a DEBUG flag set to false, request code 30042 and three decoded strings.
 * The two primitives are compile-time constants; the strings are computed when the class is
 * initialized.
 */
package unnamed;

public final class AppConfig4 {

    public static final boolean DEBUG = false;

    public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int REQUEST_CODE = 30042;

    public static final String SECONDARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TERTIARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
