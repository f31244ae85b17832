package unnamed;

import android.content.res.Resources;

/** Reads a device value from the app's resources for the device parameters: the screen's density in dpi. */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public int resolveValue(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
