package unnamed;

/** Constant values of config requests. */
public final class ConfigConstants {
    /** The largest int, as request text (no limit). */
    public static final String maxIntText = String.valueOf(Integer.MAX_VALUE);

    private ConfigConstants() {
    }
}
