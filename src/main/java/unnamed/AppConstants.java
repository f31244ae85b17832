/*
 * Holds a fixed version code, three strings that StringDecoder produces when the class loads, and
 * a debug flag that is off.
 */
package unnamed;

public final class AppConstants {
    public static final int versionCode = 5010310;
    public static final String primaryValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tertiaryValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean debugEnabled = false;
}
