package unnamed;

import android.app.Application;

/**
 * The app's SDK start: {@code new Builder(app).setConfig(key).build()} then {@link #start()}, which
 * attaches the SDK bootstrap ({@link SdkBootstrap2}) to the application once. Registered as the
 * {@link WebBridge} module, whose daily flag it keeps as {@link DailyFlagStore} does.
 */
public class SdkInitializer extends DailyFlagStore implements WebBridge {

    private static Application application;
    private static String config;
    private static boolean started;

    public static class Builder {
        private final Application application;
        private String config;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setConfig(String config) {
            this.config = config;
            return this;
        }

        public void build() {
            SdkInitializer.application = application;
            SdkInitializer.config = config;
        }
    }

    public static String getConfig() {
        return config;
    }

    public static synchronized void start() {
        if (started || application == null) {
            return;
        }
        started = true;
        new SdkBootstrap2().attach(application);
    }
}
