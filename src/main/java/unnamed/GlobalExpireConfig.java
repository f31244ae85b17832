package unnamed;

/** One expiry (in minutes) for all cached ads, when the server sets one. */
public final class GlobalExpireConfig {

    private static volatile GlobalExpireConfig current;

    public final int expireMinutes;

    public GlobalExpireConfig(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public static GlobalExpireConfig getCurrent() {
        return current;
    }

    public static void setCurrent(GlobalExpireConfig config) {
        current = config;
    }
}
