package unnamed;

/** The event posted when a new ad strategy was applied. */
public class ConfigEvent {

    public final AdStrategyConfig config;

    public ConfigEvent(AdStrategyConfig config) {
        this.config = config;
    }

    public AdStrategyConfig getConfig() {
        return config;
    }
}
