package unnamed;

/**
 * How the ad core picks among loaded ads, as the server's strategy sets it: the load mode (standard,
 * parallel, or one of the options one to four) and the price-limit mode (none, inclusive or exclusive)
 * with its limit.
 */
public final class AdFeatureFlags {

    public static final int MODE_STANDARD = 0;
    public static final int MODE_PARALLEL = 5;
    public static final int LIMIT_NONE = 0;
    public static final int LIMIT_INCLUSIVE = 1;
    public static final int LIMIT_EXCLUSIVE = 2;

    private static volatile int mode = MODE_STANDARD;
    private static volatile int limitMode = LIMIT_NONE;
    private static volatile Double priceLimit;

    private AdFeatureFlags() {
    }

    public static void setMode(int value) {
        mode = value;
    }

    public static void setPriceLimit(int value, Double limit) {
        limitMode = value;
        priceLimit = limit;
    }

    public static boolean isStandardMode() {
        return mode == MODE_STANDARD;
    }

    public static boolean isParallelMode() {
        return mode == MODE_PARALLEL;
    }

    public static boolean isOptionOne() {
        return mode == 1;
    }

    public static boolean isOptionTwo() {
        return mode == 2;
    }

    public static boolean isOptionThree() {
        return mode == 3;
    }

    public static boolean isOptionFour() {
        return mode == 4;
    }

    public static boolean isInclusiveLimitMode() {
        return limitMode == LIMIT_INCLUSIVE;
    }

    public static boolean isExclusiveLimitMode() {
        return limitMode == LIMIT_EXCLUSIVE;
    }

    /** The price limit of the inclusive mode (null: none). */
    public static Double getInclusivePriceLimit() {
        return isInclusiveLimitMode() ? priceLimit : null;
    }

    /** The price limit of the exclusive mode (null: none). */
    public static Double getExclusivePriceLimit() {
        return isExclusiveLimitMode() ? priceLimit : null;
    }
}
