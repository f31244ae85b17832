/*
 * Maps a decoded level string to a numeric threshold once, in the constructor, and then answers
 * whether a given value reaches it.
 */
package unnamed;

public class ThresholdGate {


    /**
     * Stays in effect when the string is null or matches none of the cases.
     */
    private final int defaultLevel = 100;

    private int level;

    private final boolean activeFlag = true;
    private final boolean enabledFlag = false;

    public ThresholdGate() {
        level = defaultLevel;
        loadLevel();
    }

    /**
     * The first equal case wins, giving levels 7 down to 2.
     */
    private synchronized void loadLevel() {
        String rawLevel = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (rawLevel != null) {
            if (rawLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 7;
            } else if (rawLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 6;
            } else if (rawLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 5;
            } else if (rawLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 4;
            } else if (rawLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 3;
            } else if (rawLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 2;
            }
        }
    }

    /**
     * Inclusive: at level 5, 5 passes and 4 fails; at the default 100, only 100 or more passes.
     */
    public final boolean meetsLevel(int levelInstance) {
        return levelInstance >= level;
    }

    /**
     * Always true, whatever the loaded level.
     */
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Always false.
     */
    public final boolean isRestricted() {
        return false;
    }
}
