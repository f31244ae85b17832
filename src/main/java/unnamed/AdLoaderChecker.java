package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Whether a loader's ad can still be shown: loaded, not expired, not destroyed. */
public final class AdLoaderChecker {

    private AdLoaderChecker() {
    }

    public static boolean isValid(AdLoader loader) {
        return loader != null && !loader.isDestroyed() && loader.isLoaded() && !loader.isExpired();
    }
}
