package unnamed;

import org.json.JSONObject;

/** The ad core's event statistics: events go to the reporter the ad config (AppConfig2) names. */
public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event, JSONObject properties) {
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        if (config != null) {
            config.trackEvent(event, properties);
        }
    }
}
