package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Whether a cached loader may not be reused: destroyed, already shown / consumed, or invalid. */
public final class PriorityItem {

    private PriorityItem() {
    }

    public static boolean isBlocked(AdLoader loader) {
        return loader == null || loader.isDestroyed() || loader.isConsumed() || loader.isInvalid();
    }
}
