/*
 * Holds app-wide constants: a debug switch, a version code, and three texts that
 * StringDecoder.decode builds when the class is initialized.
 */
package unnamed;

public final class AppConfig3 {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3020000;

    public static final String configText1 = StringDecoder.decode(new byte[]{},new byte[]{}),
    configText2 = StringDecoder.decode(new byte[]{},new byte[]{}),
    configText3 = StringDecoder.decode(new byte[]{},new byte[]{});
}
