package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Shows a preload chain's ad: its own ready loader, else the next chain's ad. */
public final class AdShowHelper {

    private AdShowHelper() {
    }

    public static void loadAndShow(AdPreloadController controller, Activity activity, int containerId) {
        AdLoader loader = controller.pollLoader(true);
        if (loader != null && loader.isReady()) {
            controller.appendLoaderLog(loader);
            loader.show(activity, containerId);
        } else if (controller.next != null) {
            controller.next.showAd(activity, containerId);
        }
    }
}
