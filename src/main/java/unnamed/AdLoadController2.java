/*
 * Drives one placement's ad from request to show. load() fetches the position config
 * asynchronously, startWaterfall() turns its items into loaders ordered by priority and then ecpm,
 * and loadNext() tries them one at a time. Each failure posts the next try to the main thread
 * until one loads or the list runs out. Loader events pass through LoaderListener to the
 * placement's AdListener, which also keeps the requesting, caching and showing flags that guard
 * load() and the release of loaders. currentLoader is the ad the controller shows and reports on;
 * it survives releaseLoaders() until scheduleInit() marks the controller destroyed, after which
 * load(), the pool entry points and loadNext() return early.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Loads and shows the ad of one placement: fetches the placement's position config, makes a loader for
 * each of its ad sources (by priority, then ecpm) and tries them one after another until one loads; then
 * shows that ad in an activity and passes the ad's events to the placement's AdListener.
 */
public class AdLoadController2 {

    private static final String TAG = "AdLoadController";

    /** Says whether a controller holds a loaded ad that can still be shown. */
    public static class StatsReporter {
        private final AdLoadController2 controller;

        public StatsReporter(AdLoadController2 controller) {
            this.controller = controller;
        }

        /**
         * True only while the controller holds a current loader that reports ready; after a
         * failure or refreshCurrentLoader() this reads false.
         */
        public boolean isAvailable() {
            AdLoader loader = controller.getCurrentLoader();
            return loader != null && loader.isReady();
        }

        /** Keeps the placement picked by price for the controller's next request. */
        public void addCallback(SlotResolver.Placement placement) {
            // The placement joins the controller's placements list, which applyRequestConfig also
            // fills and clearCallbacks empties.
            if (controller != null && placement != null) {
                controller.placements.add(placement);
            }
        }

        public void clearCallbacks() {
            if (controller != null) {
                controller.placements.clear();
            }
        }

        /** Records the ecpm a bid of the given provider won at for the position. */
        public void updateStats(double ecpm, String providerId, String positionId) {
            if (controller != null) {
                // The ecpm becomes the controller's price, which turns on hasPriceFloor() and sets
                // the floor used by isBelowBidLimit(). The log gets a line such as "p1@pos9=2.5".
                controller.price = ecpm;
                controller.appendLog(providerId + "@" + positionId + "=" + ecpm);
            }
        }
    }

    private final Context context;
    private Activity activity;
    private final StringHolder placeHolder;
    private ViewConfig viewConfig;
    private AdListener listener;
    private TaggedRecord record;
    private String positionId;
    /**
     * Empty until the first request; every request start replaces it with a new UUID, which
     * getRequestTag and getSessionId return.
     */
    private String requestTag = "";
    private AdChainNode config;
    private AdSourceConfig sourceConfig;
    private PositionConfigBean positionConfig;
    /**
     * The current waterfall's loaders in try order, plus any that buildLoader appends; nextIndex
     * points at the next one to load.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    private final Map<String, StatusRecord> slotStates = new HashMap<>();
    private AdLoader currentLoader;
    private int nextIndex;
    /**
     * Bit set read by the isFlag getters and by getStyleId. Bit 256 makes notifyLoaded run the ad
     * task, and bit 128 is what isAutoFillEnabled reports.
     */
    private int flags;
    /**
     * Set when a request starts and cleared by notifyLoaded, notifyFailed or a reset; while set,
     * load() does nothing.
     */
    private boolean requesting;
    private boolean caching;
    /**
     * While set, startWaterfall keeps the current loader even if it is not ready.
     */
    private boolean showing;
    /**
     * Set only by scheduleInit and never cleared.
     */
    private boolean destroyed;

    public AdLoadController2(Context context, StringHolder placeHolder) {
        this(context, placeHolder, (ViewConfig) null, null);
    }

    public AdLoadController2(Context context, StringHolder placeHolder, ViewConfig viewConfig) {
        this(context, placeHolder, viewConfig, null);
    }

    public AdLoadController2(Context context, StringHolder placeHolder, ViewConfig viewConfig, AdListener listener) {
        this.context = context;
        // Only an Activity context gives a default activity for showing; any other context needs
        // an activity passed to showAdWithCallback.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.placeHolder = placeHolder;
        // viewConfig stays non-null, since loadAd ignores null options, so notifyLoaded can call
        // isEnabled() without a check.
        this.viewConfig = viewConfig != null ? viewConfig : new ViewConfig();
        this.listener = listener;
        // getPositionId falls back to the place id whenever this is empty.
        this.positionId = placeHolder != null ? placeHolder.getValue() : "";
    }

    /** A controller for the same placement, view and listener, with no loaded ad. */
    public static AdLoadController2 copyInstance(AdLoadController2 source) {
        // The copy gets the placement, view config, listener, activity, position id and flags. It
        // gets none of the loaders, caches or price, and it is not destroyed even if the source
        // is.
        AdLoadController2 copy = new AdLoadController2(source.context, source.placeHolder, source.viewConfig, source.listener);
        copy.activity = source.activity;
        copy.positionId = source.positionId;
        copy.flags = source.flags;
        return copy;
    }

    // ------------------------------------------------------------------ loading

    /** Loads the placement's ad and reports to the listener. */
    public void startLoader(AdListener listener) {
        setListener(listener);
        // load() is posted to the main thread rather than run here, so the request starts on the
        // main thread whatever thread calls this.
        MainThreadHelper.post(this::load);
    }

    /** Loads the sources of a high-ecpm pool item (its own position config) instead of fetching one. */
    public void loadHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long fetchStartTime, long cacheTimestamp) {
        if (destroyed) {
            return;
        }
        // Unlike load(), this skips the requesting check, so it restarts a waterfall already under
        // way; the pool item is used as the position config.
        requesting = true;
        requestTag = UUID.randomUUID().toString();
        AppLog.logInfo(TAG, "load pool " + getPlaceId() + " config fetched at " + fetchStartTime + ", cached at " + cacheTimestamp);
        startWaterfall(item);
    }

    /** Loads the sources of a bottom-pool item (its own position config) to fill the pool. */
    public void setSlotConfig(PoolConfigItemWrapper wrapper) {
        // Missing input or a destroyed controller leaves the current state as it is.
        if (destroyed || wrapper == null || wrapper.getItem() == null) {
            return;
        }
        requesting = true;
        requestTag = UUID.randomUUID().toString();
        AppLog.logInfo(TAG, "load bottom pool " + getPlaceId());
        startWaterfall(wrapper.getItem());
    }

    private void load() {
        // A running request or a destroyed controller makes this a no-op, so repeated calls during
        // a waterfall start nothing new.
        if (requesting || destroyed) {
            return;
        }
        // A ready ad is reported again without a new fetch, and requesting stays false on this
        // path.
        if (currentLoader != null && currentLoader.isReady()) {
            MainThreadHelper.post(this::notifyLoaded);
            return;
        }
        requesting = true;
        requestTag = UUID.randomUUID().toString();
        final String placeId = getPlaceId();
        AppLog.logInfo(TAG, "load " + placeId);
        AdConfigParams params = AdConfigParams.newBuilder()
                .withName(placeId)
                .withHandle(new AdConfig3() {
                    @Override
                    public void onSuccess(PositionConfigBean config) {
                        // Both config callbacks hop back to the main thread, so the waterfall and
                        // the failure report run there. An error ends the request with a message
                        // such as "404:not found".
                        MainThreadHelper.post(() -> startWaterfall(config));
                    }

                    @Override
                    public void onError(int code, String message) {
                        MainThreadHelper.post(() -> notifyFailed(code + ":" + message));
                    }
                })
                .build();
        PositionConfigLoader.getInstance(context).loadPositionConfig(params);
    }

    private void startWaterfall(PositionConfigBean bean) {
        positionConfig = bean;
        // An earlier loader that is neither showing nor ready is dropped before the new list is
        // built. A ready or showing one stays as currentLoader until loadNext replaces it.
        if (currentLoader != null && !showing && !currentLoader.isReady()) {
            loaders.remove(currentLoader);
            currentLoader.destroy();
            currentLoader = null;
        }
        releaseLoaders();
        // A null config or item list gives an empty list, which makes loadNext() report failure at
        // once. The items are copied before sorting so the config keeps its own order. For
        // (priority, ecpm) items (1,2.0), (0,1.0), (1,5.0), the try order is (0,1.0), (1,5.0),
        // (1,2.0).
        List<PositionConfigBean.PositionConfigItem> items = bean == null || bean.getAdConfig() == null
                ? new ArrayList<>() : new ArrayList<>(bean.getAdConfig());
        // lower priority value first, then the higher ecpm
        Collections.sort(items, (a, b) -> a.getPriorityS() != b.getPriorityS()
                ? Integer.compare(a.getPriorityS(), b.getPriorityS())
                : Double.compare(b.getEcpmPrice(), a.getEcpmPrice()));
        for (PositionConfigBean.PositionConfigItem item : items) {
            BaseAdController source = AdSourceManager.requireInstance().findSource(item.getAdPlatform());
            // Items whose platform has no registered source, and items for which no loader is
            // made, are left out without counting as failures.
            if (source == null) {
                AppLog.logWarn(TAG, "no ad source " + item.getAdPlatform());
                continue;
            }
            // Each loader gets its own LoaderListener, but every one of them acts on the shared
            // currentLoader.
            AdLoader loader = AdLoadOrchestrator.createAdLoader(context, source, item, new LoaderListener(), viewConfig, getPlaceId());
            if (loader != null) {
                loaders.add(loader);
            }
        }
        nextIndex = 0;
        loadNext();
    }

    private void loadNext() {
        if (destroyed) {
            return;
        }
        // Once the last loader has failed, nextIndex equals the list size and the request fails
        // with the place id; an empty list fails on the first call.
        if (nextIndex >= loaders.size()) {
            notifyFailed("no ad loaded for " + getPlaceId());
            return;
        }
        AdLoader loader = loaders.get(nextIndex++);
        // currentLoader is set before load() so that LoaderListener callbacks, which read
        // currentLoader, refer to this loader.
        currentLoader = loader;
        loader.load();
    }

    private void notifyLoaded() {
        requesting = false;
        caching = true;
        // The ad task runs only when bit 256 is set or the view config is enabled, and it runs
        // before any listener hears of the load.
        if (((flags & 256) != 0 || viewConfig.isEnabled()) && currentLoader != null) {
            AdTaskFactory.createAdTask(currentLoader, this, getPositionName()).execute(new ReportData(), currentLoader);
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
        // Extra listeners are iterated over a copy, so one that adds a listener from its callback
        // does not break the loop.
        for (AdLoadListener l : new ArrayList<>(extraListeners)) {
            l.onAdLoaded();
        }
    }

    private void notifyFailed(String message) {
        requesting = false;
        // Extra listeners hear the failure first; currentLoader is then cleared, so the placement
        // listener sees no current ad.
        for (AdLoadListener l : new ArrayList<>(extraListeners)) {
            l.onAdFailed(message);
        }
        currentLoader = null;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** Hears the loader being tried and hands its events to the placement's listener. */
    private class LoaderListener implements AdListener {
        @Override
        public void onAdLoaded() {
            AdLoader loaded = currentLoader;
            if (loaded != null && !loaded.isLoaded()) {   // a network loader may report here straight, leaving it loading
                loaded.state = AdLoader.STATE_LOADED;
                loaded.setCacheTimestamp(SystemClock.elapsedRealtime());
            }
            notifyLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            AppLog.logWarn(TAG, getPlaceId() + " source failed: " + message);
            // The next source is tried on a later main-thread turn, not inside the failing
            // loader's callback.
            MainThreadHelper.post(AdLoadController2.this::loadNext);
        }

        @Override
        public void onAdShown() {
            showing = true;
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdExposed() {
            if (listener != null) {
                // Each exposure is reported to the listener both as an exposure and as an
                // impression.
                listener.onAdExposed();
                listener.onAdImpression();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            // Closing clears showing and caching, so a later startWaterfall may destroy the closed
            // loader if it is not ready.
            showing = false;
            caching = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardEarned() {
            if (listener != null) {
                listener.onRewardEarned();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onAdStarted() {
            if (listener != null) {
                listener.onAdStarted();
            }
        }

        @Override
        public void onAdShowError(VersionInfo error) {
            // A failed show clears showing but keeps caching and currentLoader.
            showing = false;
            if (listener != null) {
                listener.onAdShowError(error);
            }
        }
    }

    /** Loads when no ad is ready (used when the placement comes to the foreground). */
    public void applyFlag128Config() {
        // Bit 128 stays set afterwards, and isAutoFillEnabled reports it.
        flags |= 128;
        load();
    }

    /** Loads when no ad is ready. */
    public void logAndReset() {
        load();
    }

    // ------------------------------------------------------------------ showing

    /** Shows the loaded ad in the activity. */
    public void loadForActivity(Activity activity) {
        // Container -1 means the view config's container.
        showAdWithCallback(activity, -1);
    }

    /** Shows the loaded ad in the activity with the given view options. */
    public void loadAd(Activity activity, ViewConfig options) {
        if (options != null) {
            this.viewConfig = options;
        }
        showAdWithCallback(activity, -1);
    }

    /** Shows the loaded ad in the activity (containerId -1: the view config's container). */
    public void showAdWithCallback(Activity activity, int containerId) {
        // A null activity keeps the one from the constructor or from an earlier call.
        if (activity != null) {
            this.activity = activity;
        }
        AdLoader loader = currentLoader;
        // With no ready ad the listener gets onAdShowError with code -1, nothing is shown, and
        // showing stays as it was.
        if (loader == null || !loader.isReady()) {
            if (listener != null) {
                listener.onAdShowError(new VersionInfo(-1, "no ad ready for " + getPlaceId()));
            }
            return;
        }
        // showing is set before show() so that a waterfall started while the ad is on screen keeps
        // this loader.
        showing = true;
        loader.show(this.activity, containerId);
    }

    // ------------------------------------------------------------------ releasing

    /** Releases the placement's loaders and stops reporting. */
    public void scheduleInit() {
        // From here on the controller stays destroyed: load(), the pool entry points and
        // loadNext() return at once, and releaseLoaders also destroys currentLoader.
        destroyed = true;
        releaseLoaders();
        // With no listener, later loader events and results reach no placement listener.
        listener = null;
    }

    /** Releases the shown ad. */
    public void notifyAdClosed() {
        // A close here is a full release: the controller cannot load again.
        scheduleInit();
    }

    /** Drops the current ad so that the next load fetches a fresh one. */
    public void refreshCurrentLoader() {
        // The loader is destroyed even while showing; the next load() finds no ready ad and
        // fetches the config again.
        if (currentLoader != null) {
            currentLoader.destroy();
        }
        currentLoader = null;
        caching = false;
    }

    /** The placement's config changed: drops the loaders made from the old one. */
    public void notifyConfigChanged() {
        releaseLoaders();
        // Clearing requesting lets the next load() start a fresh request even if the old waterfall
        // was midway.
        requesting = false;
    }

    private void releaseLoaders() {
        for (AdLoader loader : loaders) {
            // currentLoader is spared so that a ready or showing ad survives a new waterfall; it
            // is destroyed here only once destroyed is set.
            if (loader != null && loader != currentLoader) {
                loader.destroy();
            }
        }
        loaders.clear();
        if (destroyed && currentLoader != null) {
            currentLoader.destroy();
            currentLoader = null;
        }
    }

    // ------------------------------------------------------------------ state flags

    public void applyInitFlags() {
        // Clears every bit, including 128 and 256, and sends the next loadNext back to the first
        // loader.
        flags = 0;
        nextIndex = 0;
    }

    public void applyFlag32Config() {
        flags |= 32;
    }

    /** Preloads the placement's ad (AdPreloadManager): once loaded it goes to the ad core's cache (AdTaskFactory). */
    public void applyFlag256Config() {
        flags |= 256;
        load();
    }

    public void applyFlag512Config() {
        flags |= 512;
    }

    public boolean isFlag8Set() {
        return (flags & 8) != 0;
    }

    public void resetState() {
        requesting = false;
        caching = false;
        showing = false;
    }

    public void resetOnSecondStage() {
        // Sends the waterfall back to its first loader and lets load() start again, without
        // touching the flags.
        nextIndex = 0;
        requesting = false;
    }

    /** Preloads a virtual position's ad as {@link #applyFlag256Config()} does (AdPreloadManager). */
    public void refreshState() {
        // caching reflects whether a loader is ready at this moment. applyFlag256Config then sets
        // bit 256 and calls load(), which re-reports a ready ad instead of fetching one.
        caching = currentLoader != null && currentLoader.isReady();
        applyFlag256Config();
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isCaching() {
        return caching;
    }

    public boolean isShowing() {
        return showing;
    }

    // ------------------------------------------------------------------ getters

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setListener(TaggedRecord record) {
        this.record = record;
    }

    public AdListener getListener() {
        return listener;
    }

    public String getPlaceId() {
        return placeHolder != null ? placeHolder.getValue() : "";
    }

    public String getSlotId() {
        return getPlaceId();
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        // An empty or null position id falls back to the place id.
        return TextUtils.isEmpty(positionId) ? getPlaceId() : positionId;
    }

    public String getSceneType() {
        return viewConfig != null ? viewConfig.getTag() : null;
    }

    public String getStyleId() {
        // The flags as a decimal string: with bits 128 and 256 set this gives "384".
        return String.valueOf(flags);
    }

    public String getLoaderId() {
        return getPlaceId();
    }

    public String getCacheKey() {
        return getPlaceId();
    }

    public String getRequestCountText() {
        return getPlaceId();
    }

    public String getLoadCountText() {
        return getPlaceId();
    }

    public String getState() {
        // Index of the loader last tried. After three loadNext calls nextIndex is 3 and this gives
        // "2"; before any call it gives "0".
        return String.valueOf(Math.max(0, nextIndex - 1));
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getSourceName() {
        return currentLoader != null ? currentLoader.getSourceName() : "";
    }

    public AdChainNode getConfig() {
        return config;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public ViewConfig getAdRequest() {
        return viewConfig;
    }

    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    public AdLoader getCurrentAd() {
        return currentLoader;
    }

    /** The placement and ad-source info of the loaded ad. */
    public AdSourceConfig getAdInfo2() {
        // One object is reused across calls. With no current loader only the placement id is
        // updated, and the source fields keep the values of an earlier call.
        if (sourceConfig == null) {
            sourceConfig = new AdSourceConfig();
        }
        sourceConfig.setPlacementId(getPlaceId());
        if (currentLoader != null) {
            sourceConfig.setSourceType(currentLoader.getAdSourceType());
            sourceConfig.setAdUnitId(currentLoader.getAdUnitId());
            sourceConfig.setName(currentLoader.getSourceName());
        }
        return sourceConfig;
    }

    /** The load state kept for a slot of this placement. */
    public StatusRecord getOrCreateSlotState(String key) {
        // The state is created on first request for a key and kept for later lookups.
        StatusRecord state = slotStates.get(key);
        if (state == null) {
            state = new StatusRecord();
            slotStates.put(key, state);
        }
        return state;
    }

    // ------------------------------------------------------------------ what the chains and caches read

    private final List<SlotResolver.Placement> placements = new ArrayList<>();
    private final List<AdLoadListener> extraListeners = new ArrayList<>();
    private final Map<String, AdLoader> cachedLoaders = new HashMap<>();
    private final Map<String, Integer> showCounts = new HashMap<>();
    private final Map<String, Boolean> loadingSlots = new HashMap<>();
    private final Map<Object, Boolean> enabledFor = new HashMap<>();
    private final StringBuilder log = new StringBuilder();
    private final String requestId = UUID.randomUUID().toString();
    private Double price;
    private boolean paused;

    /** A controller of a preload request, its view settings given as the request's callback. */
    public AdLoadController2(Context context, StringHolder placeHolder, AdCallback3 callback) {
        // Only a callback that is itself a ViewConfig supplies view settings; any other gives a
        // default ViewConfig and no listener.
        this(context, placeHolder, callback instanceof ViewConfig ? (ViewConfig) callback : null, null);
    }

    public String getRequestKey() {
        return getPlaceId();
    }

    public String getName() {
        return getPlaceId();
    }

    public String getPositionName() {
        return getPlaceId();
    }

    public String getPoolKey() {
        return getPlaceId();
    }

    public String getSessionId() {
        return requestTag;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The kind of ad the placement shows (its view config's tag) and its style (the state flags). */
    public String getAdType() {
        return getSceneType();
    }

    public String getStyleType() {
        return getStyleId();
    }

    public AdListener getCallback() {
        return listener;
    }

    public Double getPrice() {
        return price;
    }

    public boolean hasPriceFloor() {
        // Null until StatsReporter.updateStats sets a price.
        return price != null;
    }

    public boolean getStatusCode() {
        // True until scheduleInit runs.
        return !destroyed;
    }

    public int getStateBits() {
        return flags;
    }

    public boolean isBusy() {
        return requesting;
    }

    public boolean isInitialized() {
        // True once any waterfall has started, even with a null config passed to it.
        return positionConfig != null;
    }

    public boolean isAutoFillEnabled() {
        return (flags & 128) != 0;
    }

    public boolean isShown() {
        return showing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isFlag2Set() {
        return (flags & 2) != 0;
    }

    public boolean isFlag4Set2() {
        return (flags & 4) != 0;
    }

    public boolean isFlag512Set() {
        return (flags & 512) != 0;
    }

    public boolean isFlag2048Set() {
        return (flags & 2048) != 0;
    }

    public void applyFlag16() {
        flags |= 16;
    }

    /** A loader of the placement's config from the given platform, the index-th of that platform's items. */
    public AdLoader buildLoader(String source, String placementKey, int index) {
        // No config yet, so there is nothing to build from.
        if (positionConfig == null || positionConfig.getAdConfig() == null) {
            return null;
        }
        // The index counts only items of the given platform, or all items when source is null. For
        // platforms A, B, A and source A, index 1 picks the third item; an index past the matching
        // items gives null.
        int seen = 0;
        for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
            if (source != null && !source.equals(item.getAdPlatform())) {
                continue;
            }
            if (seen++ != index) {
                continue;
            }
            BaseAdController controller = AdSourceManager.requireInstance().findSource(item.getAdPlatform());
            if (controller == null) {
                return null;
            }
            AdLoader loader = AdLoadOrchestrator.createAdLoader(context, controller, item, new LoaderListener(), viewConfig,
                    placementKey != null ? placementKey : getPlaceId());
            if (loader != null) {
                // Appending the loader to loaders means releaseLoaders will destroy it later, and
                // a waterfall still running reaches it after the configured loaders.
                loader.setLoadTask(this);
                loaders.add(loader);
            }
            return loader;
        }
        return null;
    }

    /** Takes a loader that another request loaded and this one can show; true when taken. */
    public boolean offerLoader(AdLoader loader) {
        // The offer is refused when the controller is destroyed or already holds a ready ad.
        if (loader == null || destroyed || (currentLoader != null && currentLoader.isReady())) {
            return false;
        }
        // The offered loader becomes current even if it is not ready. Only a ready one triggers
        // notifyLoaded, and true is returned either way.
        currentLoader = loader;
        onSharedLoaderReady(loader);
        return true;
    }

    public void onSharedLoaderReady(AdLoader loader) {
        if (loader != null && loader.isReady()) {
            currentLoader = loader;
            notifyLoaded();
        }
    }

    public void cacheLoader(String key, AdLoader loader) {
        if (key != null && loader != null) {
            cachedLoaders.put(key, loader);
        }
    }

    public boolean hasCache(String key) {
        AdLoader loader = cachedLoaders.get(key);
        return loader != null && loader.isReady();
    }

    public boolean isSlotAvailable(String key) {
        // A slot is free when no load is marked for it and its cached loader is missing or not
        // ready.
        return !Boolean.TRUE.equals(loadingSlots.get(key)) && !hasCache(key);
    }

    public void markLoading(String key) {
        loadingSlots.put(key, true);
    }

    public void finishLoad(String key) {
        loadingSlots.remove(key);
    }

    public void incrementShowCount(String key) {
        Integer count = showCounts.get(key);
        // The first show of a key counts as 1.
        showCounts.put(key, count == null ? 1 : count + 1);
    }

    /** A loader of a slot finished: the loaded one becomes the placement's ad. */
    public void notifyLoaderResult(String key, AdLoader loader) {
        // Unlike dispatchAdResult, this caches and adopts a ready loader without telling any
        // listener; a loader that is not ready leaves currentLoader as it was.
        finishLoad(key);
        if (loader != null && loader.isReady()) {
            cacheLoader(key, loader);
            currentLoader = loader;
        }
    }

    public void dispatchAdResult(String key) {
        // A ready cached loader for the key is reported as loaded; anything else ends the request
        // as a failure.
        AdLoader loader = cachedLoaders.get(key);
        if (loader != null && loader.isReady()) {
            currentLoader = loader;
            notifyLoaded();
        } else {
            notifyFailed("no ad for " + key);
        }
    }

    /** The ready loader of the highest price among this placement's loaders (bidding ones or not). */
    public AdLoader selectBestLoader(boolean bidding, boolean remove) {
        AdLoader best = null;
        for (AdLoader loader : loaders) {
            // Only ready loaders whose bidding flag matches are compared. With prices 3, 5, 5 the
            // first 5 wins, since ties keep the earlier loader. With remove set the winner leaves
            // loaders, so releaseLoaders no longer destroys it.
            if (loader == null || !loader.isReady() || loader.isBidding() != bidding) {
                continue;
            }
            if (best == null || loader.getPrice() > best.getPrice()) {
                best = loader;
            }
        }
        if (best != null && remove) {
            loaders.remove(best);
        }
        return best;
    }

    public AdLoader getCurrentLoader2() {
        return currentLoader;
    }

    public AdChainNode getFirstNode() {
        return config;
    }

    public void setConfig(AdChainNode config) {
        this.config = config;
    }

    /** Whether the loader's price stays under the price floor of this request (no floor: true). */
    public boolean isBelowBidLimit(Object bid, AdLoader loader) {
        // With a price of 2.0, a loader priced 2.0 passes and one priced 2.5 does not; with no
        // floor or no loader, the check passes.
        return price == null || loader == null || loader.getPrice() <= price;
    }

    public void applyRequestConfig(String placementKey, SlotResolver.Placement placement) {
        if (placement != null) {
            placements.add(placement);
        }
    }

    public void setEnabledFor(Object key, boolean enabled) {
        enabledFor.put(key, enabled);
    }

    public void addListener(AdLoadListener l) {
        if (l != null) {
            extraListeners.add(l);
        }
    }

    public void appendLog(String line) {
        // Each entry ends with a newline, so the log reads one record per line.
        log.append(line).append('\n');
    }
}
