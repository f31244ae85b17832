/*
 * Holds shared flags and codes, plus three string keys that StringDecoder produces once, when the
 * class is first initialized.
 */
package unnamed;

public final class Constants4 {


    public static final boolean DEBUG = false;

    public static final int ERROR_CODE = 3001;

    public static final String KEY_FIRST = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String KEY_SECOND = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String KEY_THIRD = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
