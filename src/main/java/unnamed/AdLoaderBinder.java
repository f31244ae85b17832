package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the loaders made for one position (its group id), so that the chain built from them can be
 * given to each of them afterwards (propagateSession), with the position's load task.
 */
public class AdLoaderBinder {

    private final String groupId;
    private final List<AdLoader> loaders = new ArrayList<>();

    public AdLoaderBinder(String groupId) {
        this.groupId = groupId;
    }

    public void attachLoader(AdLoader loader) {
        if (loader != null && !loaders.contains(loader)) {
            loaders.add(loader);
        }
    }

    /** Hands the position's root chain (its waterfall and load task) to every attached loader. */
    public void propagateSession(AbstractAdChain root, String positionId) {
        if (root == null) {
            return;
        }
        for (AdLoader loader : loaders) {
            loader.setWaterfall(root);
            if (loader.getLoadTask() == null) {
                loader.setLoadTask(root.loadTask);
            }
        }
        AppLog.logDebug(root.logTag, groupId + " / " + positionId + ": " + loaders.size() + " loaders");
    }
}
