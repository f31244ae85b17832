package unnamed;

import android.app.Activity;
import android.content.Context;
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

        public boolean isAvailable() {
            AdLoader loader = controller.getCurrentLoader();
            return loader != null && loader.isReady();
        }
    }

    private final Context context;
    private Activity activity;
    private final StringHolder placeHolder;
    private ViewConfig viewConfig;
    private AdListener listener;
    private TaggedRecord record;
    private String positionId;
    private String requestTag = "";
    private AdChainNode config;
    private AdSourceConfig sourceConfig;
    private PositionConfigBean positionConfig;
    private final List<AdLoader> loaders = new ArrayList<>();
    private final Map<String, StatusRecord> slotStates = new HashMap<>();
    private AdLoader currentLoader;
    private int nextIndex;
    private int flags;
    private boolean requesting;
    private boolean caching;
    private boolean showing;
    private boolean destroyed;

    public AdLoadController2(Context context, StringHolder placeHolder, ViewConfig viewConfig) {
        this(context, placeHolder, viewConfig, null);
    }

    public AdLoadController2(Context context, StringHolder placeHolder, ViewConfig viewConfig, AdListener listener) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.placeHolder = placeHolder;
        this.viewConfig = viewConfig != null ? viewConfig : new ViewConfig();
        this.listener = listener;
        this.positionId = placeHolder != null ? placeHolder.getValue() : "";
    }

    /** A controller for the same placement, view and listener, with no loaded ad. */
    public static AdLoadController2 copyInstance(AdLoadController2 source) {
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
        MainThreadHelper.post(this::load);
    }

    /** Loads the sources of a high-ecpm pool item (its own position config) instead of fetching one. */
    public void loadHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long fetchStartTime, long cacheTimestamp) {
        if (destroyed) {
            return;
        }
        requesting = true;
        requestTag = UUID.randomUUID().toString();
        AppLog.logInfo(TAG, "load pool " + getPlaceId() + " config fetched at " + fetchStartTime + ", cached at " + cacheTimestamp);
        startWaterfall(item);
    }

    private void load() {
        if (requesting || destroyed) {
            return;
        }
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
        releaseLoaders();
        List<PositionConfigBean.PositionConfigItem> items = bean == null || bean.getAdConfig() == null
                ? new ArrayList<>() : new ArrayList<>(bean.getAdConfig());
        // lower priority value first, then the higher ecpm
        Collections.sort(items, (a, b) -> a.getPriorityS() != b.getPriorityS()
                ? Integer.compare(a.getPriorityS(), b.getPriorityS())
                : Double.compare(b.getEcpmPrice(), a.getEcpmPrice()));
        for (PositionConfigBean.PositionConfigItem item : items) {
            BaseAdController source = AdSourceManager.requireInstance().findSource(item.getAdPlatform());
            if (source == null) {
                AppLog.logWarn(TAG, "no ad source " + item.getAdPlatform());
                continue;
            }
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
        if (nextIndex >= loaders.size()) {
            notifyFailed("no ad loaded for " + getPlaceId());
            return;
        }
        AdLoader loader = loaders.get(nextIndex++);
        currentLoader = loader;
        loader.load();
    }

    private void notifyLoaded() {
        requesting = false;
        caching = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyFailed(String message) {
        requesting = false;
        currentLoader = null;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** Hears the loader being tried and hands its events to the placement's listener. */
    private class LoaderListener implements AdListener2 {
        @Override
        public void onAdLoaded() {
            notifyLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            AppLog.logWarn(TAG, getPlaceId() + " source failed: " + message);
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
            showing = false;
            if (listener != null) {
                listener.onAdShowError(error);
            }
        }
    }

    /** Loads when no ad is ready (used when the placement comes to the foreground). */
    public void applyFlag128Config() {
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
        if (activity != null) {
            this.activity = activity;
        }
        AdLoader loader = currentLoader;
        if (loader == null || !loader.isReady()) {
            if (listener != null) {
                listener.onAdShowError(new VersionInfo(-1, "no ad ready for " + getPlaceId()));
            }
            return;
        }
        showing = true;
        loader.show(this.activity, containerId);
    }

    // ------------------------------------------------------------------ releasing

    /** Releases the placement's loaders and stops reporting. */
    public void scheduleInit() {
        destroyed = true;
        releaseLoaders();
        listener = null;
    }

    /** Releases the shown ad. */
    public void notifyAdClosed() {
        scheduleInit();
    }

    /** Drops the current ad so that the next load fetches a fresh one. */
    public void refreshCurrentLoader() {
        if (currentLoader != null) {
            currentLoader.destroy();
        }
        currentLoader = null;
        caching = false;
    }

    /** The placement's config changed: drops the loaders made from the old one. */
    public void notifyConfigChanged() {
        releaseLoaders();
        requesting = false;
    }

    private void releaseLoaders() {
        for (AdLoader loader : loaders) {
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
        flags = 0;
        nextIndex = 0;
    }

    public void applyFlag32Config() {
        flags |= 32;
    }

    public void applyFlag256Config() {
        flags |= 256;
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
        nextIndex = 0;
        requesting = false;
    }

    public void refreshState() {
        caching = currentLoader != null && currentLoader.isReady();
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
        return TextUtils.isEmpty(positionId) ? getPlaceId() : positionId;
    }

    public String getSceneType() {
        return viewConfig != null ? viewConfig.getTag() : null;
    }

    public String getStyleId() {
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
        StatusRecord state = slotStates.get(key);
        if (state == null) {
            state = new StatusRecord();
            slotStates.put(key, state);
        }
        return state;
    }
}
