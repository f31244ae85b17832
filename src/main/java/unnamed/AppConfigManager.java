package unnamed;

/** The app's content config: the id of the news config the Baidu news tabs are requested with. */
public final class AppConfigManager {
    private static final AppConfigManager instance = new AppConfigManager();

    private final Config config = new Config();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** The content config; its id is the build's default config id. */
    public static final class Config {
        public String getId() {
            return ApplicationHolder.getInstance().getConfig().getDefaultKey();
        }
    }
}
