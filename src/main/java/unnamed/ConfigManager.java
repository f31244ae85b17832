package unnamed;

/** Keeps the extra config the server sends with the user's index config. */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    private volatile Object config;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public void updateConfig(Object config) {
        this.config = config;
    }
}
