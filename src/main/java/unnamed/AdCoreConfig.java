package unnamed;

/** The ad core's ids as the network loaders read them. */
public final class AdCoreConfig {

    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    /** The Baidu app sid of the SDK parameters. */
    public String getBaiduAppSid() {
        AdConfig6 config = AppBootstrap3.getAppConfig();
        return config != null ? config.getSessionDuration() : "";
    }
}
