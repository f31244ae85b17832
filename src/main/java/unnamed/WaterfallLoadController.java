package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The load controller of a position's waterfall (AbstractAdController): its candidates and their load order. */
public class WaterfallLoadController extends LoadController {

    public WaterfallLoadController(AdWaterfall waterfall) {
        super(waterfall);
    }

    /** The position whose loaders this controller loads (its request id). */
    public void registerPosition(String positionId) {
        setRequestId(positionId);
    }

    /** A new chain is built: forget the loaders started for the previous one. */
    public void buildLoaderChain() {
        loadedIds.clear();
        pendingRetry.set(false);
    }

    public boolean canLoadConcurrently() {
        return loaders != null && loaders.size() > 1;
    }

    /** Before a loader loads (loaded = false) or before its loaded result is handled (loaded = true). */
    public void beforeLoad(AdLoader loader, boolean loaded) {
        if (!loaded && loader != null) {
            loadedIds.add(loader.getUniqueKey());
        }
    }

    /** After a loader's load started (loaded = false) or after its loaded result was handled (loaded = true). */
    public void afterLoad(AdLoader loader, boolean loaded) {
        if (loaded && loader != null) {
            onLoaderFinished(loader, false);
        }
    }

    /** The chain went idle: go on with the next candidates. */
    public void onIdle() {
        triggerLoad();
    }

    public String describeState(AdLoader loader) {
        return getStatusText(loader);
    }

    public void startParallelLoad(AdLoader loader, int requestCount) {
        startLoad(loader, false);
    }

    public void configure(String infoTag, String messagePrefix, String debugTag) {
        setLogInfo(infoTag, messagePrefix, debugTag);
    }

    public boolean isReady(AdLoader loader) {
        return isLoaded(loader);
    }
}
