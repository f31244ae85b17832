package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A chain of ad loaders of one position (waterfall, cascade or bidding): loads them through its fetch
 * strategy (an AdTimer: stg, bidding or waterfall), keeps the best loaded one, and hands on to a fallback
 * chain when it runs out. Subclasses decide how loaders are linked and which one is tried next.
 */
public abstract class AbstractAdChain extends AdChainNode implements java.util.Observer {

    /** The chain tried when this one has no ad. */
    public AdChainNode fallbackChain;
    /** The load task (slot) of the request this chain serves. */
    public AdLoadController2 loadTask;
    public final Context appContext;
    public final Handler resultHandler = new Handler(Looper.getMainLooper());
    public String adUnit;
    public String ratio;
    public Object adConfig;
    public boolean isExpired;
    public boolean isLoaded;
    public boolean loadStarted;
    public boolean exhausted;
    public boolean enabled = true;
    public boolean bidding2;
    public boolean useAsync = true;
    private boolean forceReload;
    private AdTimer source;

    public AbstractAdChain(SessionState session) {
        super(session);
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.loadTask = adSlot;
        this.adUnit = adUnitId;
        this.runtime = strategy;
    }

    // ------------------------------------------------------------ what subclasses decide

    /** Links two loaders so that the second is tried after the first. */
    public void linkLoaders(AdLoader first, AdLoader second) {
        if (first != null) {
            first.setNext(second);
        }
        if (second != null) {
            second.setPrevious(first);
        }
    }

    /** Starts the next loader that has not started yet; false when none is left. */
    public boolean tryNextLoader() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.isLoading() && !loader.isLoadFinished()) {
                doLoad(loader);
                return true;
            }
        }
        exhausted = true;
        return false;
    }

    // ------------------------------------------------------------ the chain's steps

    @Override
    public void initialize() {
        isLoaded = false;
        exhausted = false;
        loadStarted = false;
    }

    @Override
    public void requestNewLoad() {
        scheduleLoad();
    }

    @Override
    public void doLoad(AdLoader loader) {
        if (loader != null) {
            loadStarted = true;
            loader.load();
        }
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        isLoaded = true;
        reportLoaded(loader);
    }

    @Override
    public AdLoader peekLoader(boolean bidding) {
        return findBestLoader();
    }

    @Override
    public void onClose() {
        resultHandler.removeCallbacksAndMessages(null);
        if (fallbackChain != null) {
            fallbackChain.onClose();
        }
    }

    @Override
    public void showAd(Activity activity, int containerId) {
        AdLoader best = findBestLoader();
        if (best != null) {
            best.show(activity, containerId);
        } else if (fallbackChain != null) {
            fallbackChain.showAd(activity, containerId);
        }
    }

    @Override
    public boolean isReady() {
        return findBestLoader() != null || (fallbackChain != null && fallbackChain.isReady());
    }

    /** Starts loading the chain through its fetch strategy (or loader by loader without one). */
    public void scheduleLoad() {
        if (!enabled) {
            return;
        }
        if (!forceReload && hasAvailableAd()) {
            loadedFromCache = true;
            isLoaded = true;
            return;
        }
        forceReload = false;
        loadStarted = true;
        if (source != null) {
            source.startLoading();
            source.loadAds();
        } else {
            tryNextLoader();
        }
    }

    /** Loads on the main thread's next turn (or now, when the chain is not asynchronous). */
    public void runAsync() {
        if (useAsync) {
            resultHandler.post(this::scheduleLoad);
        } else {
            scheduleLoad();
        }
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    // ------------------------------------------------------------ state

    /** The ready loader with the highest ecpm. */
    public AdLoader findBestLoader() {
        AdLoader best = null;
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.isReady() && (best == null || loader.getEcpm() > best.getEcpm())) {
                best = loader;
            }
        }
        return best;
    }

    public boolean hasAvailableAd() {
        return findBestLoader() != null;
    }

    public boolean hasLoadResult() {
        return isLoaded || exhausted;
    }

    public boolean isChainReady() {
        return isReady();
    }

    public boolean isExpired() {
        return isExpired;
    }

    public AdLoadController2 getSlot() {
        return getAdSlot();
    }

    public void setNextChain(AdChainNode next) {
        setNext(next);
    }

    public AdChainNode getNextChain() {
        return getNext();
    }

    public void setSource(AdTimer source) {
        this.source = source;
    }

    public AdTimer getSource() {
        return source;
    }

    /** The loader the chain would show now (the best ready one). */
    public AdLoader getCurrentLoader() {
        return findBestLoader();
    }

    /** Keeps a loader that took part in this round. */
    public void recordLoader(AdLoader loader) {
        if (loader != null && !loaderList.contains(loader)) {
            loaderList.add(loader);
        }
    }

    /** Whether the chain is left out of the load (switched off). */
    public AdLoader pollLoader(boolean first) {
        return pollLoader(first, false);
    }

    /** A cached ready loader of the position, or null. */
    public AdLoader findLoaderOrNull(String positionId) {
        return findLoaderOrNull(positionId, 0);
    }

    public AdLoader findLoaderOrNull(String positionId, int index) {
        LoaderCache cache = LoaderCache.getCompositeCache();
        return cache == null || positionId == null ? null : cache.lookup(positionId);
    }

    /** The running counts of this chain's request (loads started). */
    public SessionState.Entry runtime;

    /** Whether several loaders of the chain may load at once. */
    public boolean isMultiLoadEnabled() {
        return useAsync;
    }

    public boolean isLoaderReady(AdLoader loader) {
        return loader != null && loader.isReady();
    }

    /** The chain's log key (position, session, position type) and the position's type. */
    public String key = "";
    public String positionType;
    /** The chain's log description and the name of the ad source it serves. */
    public String description = "";
    public String adSourceName;

    /** Drops a loader of the chain that another loader replaces. */
    public void skipLoader(AdLoader loader) {
        removeLoader(loader);
    }

    public boolean isSkipped() {
        return !enabled;
    }

    /** A cached ready loader of this chain's ad unit, if the cache has one. */
    public AdLoader obtainCachedLoader(boolean preload) {
        if (!cacheEnabled && !preload) {
            return null;
        }
        return AdCacheRegistry.getDefaultConfig().obtainLoader(adUnitId);
    }

    // ---------------------------------------------------------------- what the chain kinds share

    /** Hears the result of a chain's request. */
    public interface ResultCallback {
        default void onFailed(VersionInfo error) {
        }

        default void onLoaded(AdLoader loader) {
        }
    }

    /** Which requests of a chain got a result, and whether a loader may still be used for one. */
    public static class LoadTracker {
        private final java.util.Set<String> results = new java.util.HashSet<>();

        public void addResult(String key) {
            results.add(key);
        }

        public void clearResult(String key) {
            results.remove(key);
        }

        public boolean hasRecord(String key) {
            return results.contains(key);
        }

        public boolean isAllowed(Object request, AdLoader loader) {
            return loader != null && !loader.isInvalid();
        }
    }

    /** Where a chain stands in its retries. */
    public static class LoadState {
        public int pendingPosition = -1;

        public void pendingPosition(int position) {
            this.pendingPosition = position;
        }
    }

    public String logPrefix = "";
    public String tagSuffix = "";
    public String slotId;
    public String adType;
    public String slotName;
    public String prefix = "";
    public String suffix = "";
    public String fullName = "";
    public String tag;
    public String stateKey;
    public String debugInfo = "";
    public String mode = "";
    public String summary = "";
    public String groupKey;
    public String adPositionId;
    public String placement;
    public boolean logLevel;
    public boolean logFlag;
    public boolean verbose;
    public boolean isShowing;
    public boolean preferBidding;
    public final StringBuilder logBuilder = new StringBuilder();
    public final StringBuilder loadLog = new StringBuilder();
    public final StringBuilder buffer = new StringBuilder();
    public final java.util.List<AdLoader> loaderQueue = new java.util.ArrayList<>();
    public java.util.List<Object> requestInfoList;
    public final java.util.Map<String, SlotConfigHolder.SlotConfig> slotConfigs = new java.util.HashMap<>();
    public AdLoadController2 adStrategy;
    public ResultCallback callback;
    public Object adRequest;
    public long requestTimeout;
    public long loadDelayMillis;
    public int retryPosition;
    public AdLoader headLoader;
    public AdLoader fallback;
    /** The loader whose events the chain reports now. */
    public AdLoader eventLoader;
    private final LoadTracker tracker = new LoadTracker();
    private final LoadState loadState = new LoadState();

    public LoadTracker getTracker() {
        return tracker;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    /** Whether no loader of the chain is ready or loading, so a new load is due. */
    public boolean needsNewLoad() {
        if (findBestLoader() != null) {
            return false;
        }
        for (AdLoader loader : loaderList) {
            if (loader != null && loader.isLoading()) {
                return false;
            }
        }
        return true;
    }

    public void setEventSource(AdLoader loader) {
        this.eventLoader = loader;
    }

    public void addLoader(AdLoader loader) {
        if (loader != null && !loaderList.contains(loader)) {
            loaderList.add(loader);
        }
    }

    public void removeLoader(AdLoader loader) {
        loaderList.remove(loader);
        loaderQueue.remove(loader);
        if (headLoader == loader) {
            headLoader = null;
        }
    }

    public void removeLoader(String key, AdLoader loader) {
        removeLoader(loader);
        if (adSlot != null && key != null) {
            adSlot.finishLoad(key);
        }
    }

    /** The ready loader of the best price, among the bidding loaders or the others. */
    public AdLoader findLoader(boolean bidding) {
        AdLoader best = null;
        for (AdLoader loader : loaderList) {
            if (loader == null || !loader.isReady() || loader.isBidding() != bidding) {
                continue;
            }
            if (best == null || loader.getPrice() > best.getPrice()) {
                best = loader;
            }
        }
        return best;
    }

    public AdLoader findLoaderBySource(boolean bidding) {
        AdLoader loader = findLoader(bidding);
        return loader != null ? loader : findBestLoader();
    }

    /** Takes the best ready loader out of the chain's request. */
    public AdLoader pollLoaderByKey(boolean bidding, boolean remove) {
        AdLoader loader = adSlot != null ? adSlot.selectBestLoader(bidding, remove) : null;
        if (loader == null) {
            loader = findLoader(bidding);
        }
        if (loader != null && remove) {
            removeLoader(loader);
        }
        return loader;
    }

    /** The next loader to try: the first queued one, else a fresh one of the request. */
    public AdLoader createNextLoader(boolean retry, boolean remove) {
        if (!loaderQueue.isEmpty()) {
            return remove ? loaderQueue.remove(0) : loaderQueue.get(0);
        }
        return adSlot != null ? adSlot.buildLoader(adSourceType, placementKey, retry ? retryPosition : 0) : null;
    }

    /** Reports the chain's result: loaded when a loader is ready, else the error. */
    public void dispatchResult(VersionInfo result) {
        AdLoader best = findBestLoader();
        if (best != null) {
            if (callback != null) {
                callback.onLoaded(best);
            }
            return;
        }
        if (callback != null) {
            callback.onFailed(result);
        }
        if (adListener != null) {
            adListener.onError(result);
        }
    }

    public void handleLoader(AdLoader loader) {
        if (loader != null && loader.isReady()) {
            onAdLoaded(loader);
        }
    }

    public void applyFallback(AdLoader loader) {
        this.fallback = loader;
    }

    public void detachLoader(AdLoader loader, boolean destroy) {
        removeLoader(loader);
        unlinkLoader(loader, destroy);
    }

    /**
     * A chain this one follows (see addObserver) dispatched a load: when this chain holds a ready ad it
     * reports it, else it starts its own load.
     */
    @Override
    public void update(java.util.Observable observable, Object event) {
        AdLoader best = findBestLoader();
        if (best != null) {
            handleLoader(best);
        } else {
            requestNewLoad();
        }
    }

    /** Hears the load state of a position chain (loading or not, and the placement prepared for it). */
    public interface StateListener {
        void dispatchState(String placementKey, boolean loading);

        void notifyPrepared(String placementKey, SlotResolver.Placement placement);
    }

    /** The suffix of the chain's cache key. */
    public String keySuffix = "";
    /** The placements priced for this chain, by key. */
    public java.util.Map<String, SlotResolver.Placement> placements = new java.util.HashMap<>();
    private StateListener stateListener;

    public StateListener getListener() {
        return stateListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** The loader of the key finished loading: the slot takes its result and the listener hears the key is no longer loading. */
    public void dispatchState(String key, AdLoader loader) {
        if (adSlot != null && key != null) {
            adSlot.notifyLoaderResult(key, loader);
        }
        if (stateListener != null) {
            stateListener.dispatchState(key, false);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
