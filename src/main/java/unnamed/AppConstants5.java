/*
 * Holds app-wide constants: three strings built by StringDecoder.decode when the class is
 * initialized, a DEBUG switch fixed at false, and the integer request code 3001.
 */
package unnamed;

public final class AppConstants5 {

    public static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PREF_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG = false;
    public static final int REQUEST_CODE = 3001;

}
