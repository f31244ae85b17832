/*
 * Holds build values and decoded key strings as static constants shared by other classes.
 */
package unnamed;

public final class StringConstants6 {

    /**
     * Primitive compile-time constant, so Java copies its value into each class that reads it;
     * changing it needs those classes recompiled.
     */
    public static final int versionCode = 5010522;

    public static final boolean debugEnabled = false;

    /**
     * These strings come from a method call, so unlike the two primitives they are set when this
     * class initializes and are not inlined into callers.
     */
    public static final String prefsName = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String prefsKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String sessionKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String tokenKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String channelKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String settingsKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String actionKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String extraKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String titleKey = StringDecoder.decode(new byte[]{},
        new byte[]{});
}
