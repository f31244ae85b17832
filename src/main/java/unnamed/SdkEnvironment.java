package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

/** The ad SDK's environment as its report requests read it: app, debug switch, product id, params. */
public final class SdkEnvironment {

    private static final Params PARAMS = new Params();

    private SdkEnvironment() {
    }

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }

    public static boolean isDebug() {
        return AppBootstrap3.isDebugMode();
    }

    public static String getProductId() {
        AdConfig6 config = AppBootstrap3.getAppConfig();
        return config == null ? null : config.getProductId();
    }

    public static Params getParams() {
        return PARAMS;
    }

    /** What the reports may carry. */
    public static final class Params {
        /** Location goes into reports only when the app holds a location permission. */
        public boolean isLocationEnabled() {
            Application app = getApplication();
            if (app == null) {
                return false;
            }
            return app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
