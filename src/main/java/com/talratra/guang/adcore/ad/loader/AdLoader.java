package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCallback3;
import unnamed.AdChainNode;
import unnamed.AdConfig2;
import unnamed.AdView2;
import unnamed.BaseAdContainer;
import unnamed.BaseAdView;
import unnamed.NativeAdRenderer2;
import unnamed.AdListener;
import unnamed.AdListener2;
import unnamed.AdLoadController2;
import unnamed.AdPositionConfig;
import unnamed.AdSourceConfig;
import unnamed.AdStatBean;
import unnamed.Catalog;
import unnamed.SlotConfigHolder;
import unnamed.SlotResolver;
import unnamed.AppLog;
import unnamed.BaseAdController;
import unnamed.SessionInfo;
import unnamed.VersionInfo;
import unnamed.ViewConfig;

/**
 * The abstract base of every ad-source loader (one ad id of one network for one position): it holds what the
 * loader was made for (position, ad id, platform, price), the listener it reports to, its place in a loader
 * chain, and its load / show / cache state. Subclasses load from their network in {@link #loadAd2()} and
 * report back through {@link #onLoadSucceeded()} / {@link #onLoadFailed(String)}.
 */
public abstract class AdLoader {

    // ---- load states ({@link #state}) ----
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_TIMEOUT = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_LOADED = 5;

    // ---- cache modes ({@link #getCacheMode()}) ----
    public static final int CACHE_MODE_NONE = 0;
    public static final int CACHE_MODE_CACHED = 1;
    public static final int CACHE_MODE_SHARED = 2;

    // ---- tiers ({@link #getTier()}) ----
    public static final int TIER_NONE = 0;
    public static final int TIER_PRIMARY = 1;
    public static final int TIER_SECONDARY = 2;
    public static final int TIER_TERTIARY = 3;

    // ---- ad styles of the position item ----
    public static final int AD_STYLE_EXPRESS = 1;
    public static final int AD_STYLE_TEMPLATE = 2;
    public static final int AD_STYLE_DRAW = 3;

    /** Minutes a loaded ad stays usable when its configuration names no expiry. */
    public static final int DEFAULT_EXPIRE_MINUTES = 30;

    public Context context;
    /** The app's position id this loader loads for. */
    public String positionId;
    /** Free text the creator passed (group / tag / token). */
    public String extraInfo;
    public String cacheKey;
    public String tag;
    public String logTag;

    public AdListener listener;
    /** The same listener under the other name the loaders use. */
    public AdListener adListener;
    public ViewConfig viewConfig;
    public AdCallback3 callback;
    public BaseAdController controller;
    public AdConfig2 adConfig;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    public PositionConfigBean positionConfigBean;
    public AdPositionConfig positionConfig;

    /** Load state, one of the STATE_ constants. */
    public int state = STATE_IDLE;
    /** Bidding stage and status as the bidding subclasses set them. */
    public int stage;
    public int status;
    public int priority;
    public int ecpmRank;
    public String reason;
    public String sourceLabel;

    public boolean started;
    public boolean finished;
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean succeeded;
    public boolean consumed;
    public boolean cached;
    public boolean bidding;
    /** A network request of this loader is in flight (splash adapters). */
    public boolean requesting;
    public boolean ecpmReady;
    /** Whether this loader was handed to a controller and is being shown. */
    public boolean selected;


    // ---- what the network loaders read from their base ----
    public static final String TAG = "AdLoader";
    /** The application context, under the names the loaders use. */
    public Context appContext;
    public Context AppContextHolder;
    /** The network's ad id (code id / placement id / position id), under the names the loaders use. */
    public String codeId;
    public String adId;
    public String posId;
    public String placementId;
    public String adPositionId;
    public String slot;
    public String adSlot;
    public String adPosition;
    public String positionName;
    public String sourceName;
    public String label;
    public String adTag;
    /** Bidding token and the data sent with a bid. */
    public String bidToken;
    public String serverBidToken;
    public String signKey;
    public String bodyText;
    public String renderAppId;
    public String userId;
    /** Price the loader won at (cents), sent back to the network. */
    public int winPrice;
    public int bidPrice;
    /** Bidding mode of the position item (see {@code BidConstants}). */
    public int adType;
    /** Sound settings of video ads: 0 as configured, 1 muted, 2 with sound. */
    public int videoMode;
    public int muteMode;
    public int soundMode;
    public boolean skipped;
    /** Whether the network answered with an ad. */
    public boolean loaded;
    public boolean trackingEnabled;
    /** The CSJ slot settings (prime rit and load sequence) and the app id / custom parameter of a bid. */
    public String primeRit;
    public int adloadSeq;
    public String appId;
    public String customParam;
    public String slotId;
    public String sourceId;
    public android.app.Application application;
    public AdStatBean statBean = new AdStatBean();
    /** The rendered ad data of native loaders, under the names the loaders use. */
    public NativeAdRenderer2<?> adData;
    public NativeAdRenderer2<?> adWrapper;
    public NativeAdRenderer2<?> contentAd;
    /** The network's extra media information of the loaded ad. */
    protected java.util.Map<String, Object> mediaExtraInfo;
    public boolean isFinished;
    /** The loader to fall back to when this one fails. */
    public AdLoader fallbackChain;
    /** The rendered ad's data and the view holding it. */
    public NativeAdRenderer2<?> adDataHolder;
    /** The view settings whose container a feed ad is added to. */
    public ViewConfig adContainer;
    public BaseAdContainer container;
    /** The listener of the platform and bidding sources. */
    public AdListener2 mListener;

    /** The session record of this loader's request (start time, price), reported when it ends. */
    public SessionInfo timer = new SessionInfo();

    protected double price;
    protected double weight;
    protected long loadStartTime;
    protected long loadEndTime;
    protected long cacheTimestamp;
    protected int cacheMode = CACHE_MODE_NONE;
    protected int cachePriority;
    protected int tier = TIER_NONE;
    protected int index;
    protected int loadCount;
    protected int shareCount;
    protected int retryCount;
    protected int maxRetries;
    protected int timeoutMs;
    protected int level;
    protected String environment;
    protected String sceneName;
    protected String requestId;
    protected String showFailReason;
    protected boolean used;
    protected boolean shown;
    protected boolean clicked;
    protected boolean preloaded;
    protected boolean rendered;
    protected boolean shared;
    protected boolean fixedPrice;
    protected boolean riskControlled;
    protected boolean preload;
    protected boolean serverBidding;
    protected boolean timeout;
    protected boolean destroyed;
    protected boolean reusable;

    private AdLoader next;
    private AdLoader previous;
    private AdLoader parentLoader;
    private AdLoader backupLoader;
    private AdLoader fallbackLoader;
    private AdChainNode chainNode;
    private Object owner;
    private Object waterfall;
    private Object attachedTo;
    private AdLoadController2 loadTask;
    private AdLoadController2 parentLoadTask;
    private AdSourceConfig sourceConfig;
    private SlotResolver.Placement placement;
    private SlotConfigHolder.SlotConfig slotConfig;
    private Catalog.Sample sample;
    private final String sessionId = java.util.UUID.randomUUID().toString();
    /** Whether this loader takes part in the current round. */
    public boolean active = true;
    private final Source source = new Source();
    private final VersionInfo params = new VersionInfo();

    /** Loader of a source controller and listener, for platform and bidding sources. */
    public AdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem config,
                    AdListener2 listener, ViewConfig viewConfig, String extraInfo) {
        this.context = context;
        this.controller = controller;
        this.mListener = listener;
        if (listener instanceof AdListener) { // the network loaders report to adListener
            this.listener = (AdListener) listener;
            this.adListener = (AdListener) listener;
        }
        this.viewConfig = viewConfig;
        init(config, extraInfo);
    }

    /** Loader of an ad configuration, listener and callback, for the SDK sources. */
    public AdLoader(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem item,
                    AdListener listener, AdCallback3 callback, String cacheKey) {
        this.context = context;
        this.adConfig = config;
        this.listener = listener;
        this.adListener = listener;
        this.callback = callback;
        this.cacheKey = cacheKey;
        init(item, cacheKey);
    }

    /** Loader of a source controller with an {@link AdListener} and callback. */
    public AdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                    AdListener listener, AdCallback3 callback, String extraInfo) {
        this.context = context;
        this.controller = controller;
        this.listener = listener;
        this.adListener = listener;
        this.callback = callback;
        init(item, extraInfo);
    }

    /**
     * Loader of a source controller whose listener and view settings are typed by their base types (the loaders
     * made by the factories hand on a loader listener and a view config): each is kept under the field of its kind.
     */
    public AdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                    AdListener2 listener, AdCallback3 callback, String extraInfo) {
        this.context = context;
        this.controller = controller;
        this.mListener = listener;
        if (listener instanceof AdListener) {
            this.listener = (AdListener) listener;
            this.adListener = (AdListener) listener;
        }
        this.callback = callback;
        if (callback instanceof ViewConfig) {
            this.viewConfig = (ViewConfig) callback;
        }
        init(item, extraInfo);
    }

    /** Loader of a source controller with an {@link AdListener} and a view config. */
    public AdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                    AdListener listener, ViewConfig viewConfig, String extraInfo) {
        this(context, controller, item, (AdListener2) listener, (AdCallback3) viewConfig, extraInfo);
    }

    // ---- the names the network loaders read their settings under ----
    /** The ad id of the source, as the loaders log it. */
    public String slotName;
    /** The position this loader fills, as the loaders report errors under it. */
    public String positionInfo;
    /** The listener the loader reports to. */
    public AdListener2 adCallback;
    /** The view settings of the ad (for reward and full-screen videos too). */
    public ViewConfig rewardConfig;
    /** The ad info text the loader reports. */
    public String adInfo;
    /** The video play mode (GDT native video). */
    public int playMode;
    /** The session statistics of this loader. */
    public unnamed.AdStatistics statistics;

    private void init(PositionConfigBean.PositionConfigItem item, String extra) {
        this.positionConfigItem = item;
        this.extraInfo = extra;
        if (cacheKey == null) {
            cacheKey = extra;
        }
        this.tag = controller != null ? controller.getTag() : getClass().getSimpleName();
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.AppContextHolder = appContext;
        this.application = appContext instanceof android.app.Application ? (android.app.Application) appContext : null;
        this.adTag = tag;
        this.logTag = tag;
        this.adCallback = mListener != null ? mListener : listener;
        this.rewardConfig = viewConfig;
        this.adContainer = viewConfig;
        this.positionInfo = positionId;
        if (item != null) {
            this.positionId = item.getAdPositionID();
            this.price = item.getEcpmPrice();
            this.priority = item.getPriorityS();
            this.weight = item.getWeightL();
            source.sourceId = item.getAdId();
            this.codeId = item.getAdId();
            this.adId = item.getAdId();
            this.posId = item.getAdId();
            this.placementId = item.getAdId();
            this.adPositionId = item.getAdId();
            this.slot = item.getAdId();
            this.slotId = item.getAdId();
            this.sourceId = item.getAdId();
            this.adSlot = item.getAdId();
            this.adPosition = positionId;
            this.positionName = item.getAdPosName();
            this.slotName = item.getAdId();
            this.positionInfo = positionId;
            this.sourceName = item.getAdPlatform();
            this.label = item.getLabel();
            this.adType = item.getBidStrategyType();
            source.platformName = item.getAdPlatform();
            source.sourceName = item.getAdPlatform();
            source.sourceKey = item.getAdPlatform() + "_" + item.getAdId();
            source.tag = tag;
            source.label = item.getLabel();
            source.alias = item.getAdName();
            source.name = item.getAdName();
            source.sourceType = String.valueOf(item.getAdType());
            params.setSource(item.getAdPlatform());
        }
    }

    // =====================================================================================================
    // What subclasses implement
    // =====================================================================================================

    /** The kind of ad this loader fetches; the network loaders name theirs. */
    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /**
     * Loads the ad from the network: runs the subclass's {@link #loadAd()}; a bidding loader without a bid loads
     * in its onBidFinished, and after a server bid (setupBidding) through {@link #preload()} with the bid's result.
     */
    public void loadAd2() {
        if (this instanceof unnamed.BiddingAdLoader) {
            if (((unnamed.BiddingAdLoader) this).price != null) {
                preload();   // the server bid came back (setupBidding): load with its result
            } else if (isServerBidding()) {
                requestBid();
            } else {
                ((unnamed.BiddingAdLoader) this).onBidFinished();   // no bid: the network load, as the bid entries do
            }
            return;
        }
        loadAd();
    }

    /** Finishes the bid of a bidding loader and starts its network load. */
    public void preload() {
    }

    /** The network load of a subclass. */
    public void loadAd() {
    }

    /** The source controller to fall back to when this loader fails. */
    public BaseAdController notifyAdFailed() {
        return controller;
    }

    public void onActivityResumed(Activity activity) {
    }

    public void reportFields() {
    }

    public boolean isEnabled() {
        return positionConfigItem == null || positionConfigItem.isEnabled();
    }

    public boolean isReady() {
        return isLoaded() && !isExpired();
    }

    public boolean isBiddable() {
        return false;
    }

    /** Called when the first loader of a bidding pair (this one's competitor) is ready. */
    public void onFirstLoaderReady(AdLoader adLoader) {
    }

    /** Called when the second loader of a bidding pair is ready. */
    public void onSecondLoaderReady(AdLoader adLoader) {
    }

    // =====================================================================================================
    // Loading
    // =====================================================================================================

    /** Starts the load once. */
    public void load() {
        if (!started) {
            started = true;
            startLoad();
        }
    }

    /** Marks the loader loading and runs the subclass's load. */
    public void startLoad() {
        state = STATE_LOADING;
        loadCount++;
        loadStartTime = SystemClock.elapsedRealtime();
        loadFinished = false;
        loadSucceeded = false;
        try {
            loadAd2();
        } catch (Throwable t) {
            onLoadFailed(String.valueOf(t));
        }
    }

    /** Prepares the request before a bidding load. */
    public void prepareRequest() {
        started = true;
        requestId = String.valueOf(System.nanoTime());
    }

    /** The subclass reports a successful load. */
    public void onLoadSucceeded() {
        state = STATE_LOADED;
        loadEndTime = SystemClock.elapsedRealtime();
        loadFinished = true;
        loadSucceeded = true;
        succeeded = true;
        finished = true;
        cacheTimestamp = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (mListener != null && mListener != listener) {
            mListener.onAdLoaded();
        }
    }

    /** The subclass reports a failed load. */
    public void onLoadFailed(String message) {
        state = STATE_FAILED;
        loadEndTime = SystemClock.elapsedRealtime();
        loadFinished = true;
        loadSucceeded = false;
        finished = true;
        reason = message;
        if (listener != null) {
            listener.onAdFailed(message);
        }
        if (mListener != null && mListener != listener) {
            mListener.onAdFailed(message);
        }
    }

    public void onLoadFailed() {
        onLoadFailed(null);
    }

    /** Reports an error of this loader (logged and reported as a failure). */
    public void reportError(String message) {
        recordLog(message);
        onLoadFailed(message);
    }

    public void markFailed(String message) {
        state = STATE_FAILED;
        loadFinished = true;
        reason = message;
    }

    public void onTimeout() {
        timeout = true;
        if (!loadFinished) {
            state = STATE_TIMEOUT;
            loadFinished = true;
            reason = "timeout";
        }
    }

    public void recordLog(String message) {
        AppLog.logInfo(logTag, message);
    }

    public boolean isValidState() {
        return !destroyed && state != STATE_FAILED;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void reportFirstWinPlaceholder() {
        stage = 2;
    }

    /** A fixed price (server bidding) replaces the configured one. */
    public void applyPrice(Double price) {
        if (price != null) {
            this.price = price;
            this.ecpmReady = true;
        }
    }

    public void loadWithType(Activity activity, int loadType) {
        preload = loadType == 1;
        load();
    }

    // =====================================================================================================
    // State queries
    // =====================================================================================================

    public boolean isLoaded() {
        return state == STATE_LOADED;
    }

    public boolean hasLoaded() {
        return loadSucceeded;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isLoadSuccess() {
        return loadSucceeded;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isLoadFailed() {
        return loadFinished && !loadSucceeded;
    }

    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    public boolean isPending() {
        return !started;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean hasResult() {
        return loadFinished;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isRiskControlled() {
        return riskControlled;
    }

    /** Expired: loaded longer ago than the configured expiry. */
    public boolean isExpired() {
        if (cacheTimestamp == 0L) {
            return false;
        }
        return SystemClock.elapsedRealtime() - cacheTimestamp > TimeUnit.MINUTES.toMillis(getExpireMinutes());
    }

    public boolean isInvalid() {
        return destroyed || isExpired() || consumed;
    }

    public boolean isValid() {
        return !isInvalid();
    }

    public boolean isUsable() {
        return isLoaded() && isValid();
    }

    public boolean isAvailable() {
        return isUsable() && !used;
    }

    public int getExpireMinutes() {
        return DEFAULT_EXPIRE_MINUTES;
    }

    // ---- use / show ----

    public boolean isUsed() {
        return used;
    }

    public void markUsed() {
        used = true;
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isReusable() {
        return reusable;
    }

    public boolean isRendered() {
        return rendered;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isPrefetched() {
        return preloaded;
    }

    public void markShowFailed(String reason) {
        showFailReason = reason;
        this.reason = reason;
    }

    public void markStarted() {
        started = true;
    }

    public void onSelected() {
        selected = true;
    }

    public void setRiskControlled(boolean riskControlled) {
        this.riskControlled = riskControlled;
    }

    // ---- cache ----

    public int getCacheMode() {
        return cacheMode;
    }

    public boolean isCacheMode() {
        return cached || cacheMode != CACHE_MODE_NONE;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean hasCache() {
        return cached && isLoaded();
    }

    public void markCached() {
        cached = true;
        if (cacheTimestamp == 0L) {
            cacheTimestamp = SystemClock.elapsedRealtime();
        }
    }

    public void prepareForCache() {
        markCached();
    }

    public void markShared() {
        shared = true;
        cacheMode = CACHE_MODE_SHARED;
    }

    public void addShareCount() {
        shareCount++;
    }

    public boolean isTrimmable() {
        return !shared && !used;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public void setCachePriority(int cachePriority) {
        this.cachePriority = cachePriority;
    }

    public long getTimestamp() {
        return cacheTimestamp != 0L ? cacheTimestamp : loadStartTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** A copy of this loader marked cached, holding the same loaded ad. */
    public AdLoader toCacheCopy() {
        markCached();
        return this;
    }

    // ---- price / bidding ----

    public double getPrice() {
        return price;
    }

    public double getEcpm() {
        return price;
    }

    public boolean hasPrice() {
        return price > 0;
    }

    public boolean hasEcpm() {
        return price > 0;
    }

    public double getWeight() {
        return weight;
    }

    public double getScore() {
        return price * (weight > 0 ? weight : 1);
    }

    public int getPriority() {
        return priority;
    }

    public boolean isHighPriority() {
        return tier == TIER_PRIMARY;
    }

    public boolean isBidding() {
        return bidding || isBiddable();
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public boolean isBiddingAd() {
        return isBidding();
    }

    public boolean isServerBiddingAd() {
        return serverBidding;
    }

    public boolean isClientBiddingAd() {
        return isBidding() && !serverBidding;
    }

    public void markBidding() {
        bidding = true;
    }

    public void markFixedPrice() {
        fixedPrice = true;
    }

    public int getTier() {
        return tier;
    }

    public boolean isTiered() {
        return tier != TIER_NONE;
    }

    public boolean isPrimary() {
        return tier == TIER_PRIMARY;
    }

    public boolean isSecondary() {
        return tier == TIER_SECONDARY;
    }

    public boolean isTertiary() {
        return tier == TIER_TERTIARY;
    }

    public boolean isNone() {
        return tier == TIER_NONE;
    }

    // ---- identity ----

    public String getPositionId() {
        return positionId;
    }

    public String getAdPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionConfigItem != null ? positionConfigItem.getAdPosName() : null;
    }

    public int getAdPosType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public String getAdPosition() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSourceId() {
        return source.sourceId;
    }

    public String getAdId() {
        return source.sourceId;
    }

    public String getCodeId() {
        return source.sourceId;
    }

    public String getAdUnitId() {
        return source.sourceId;
    }

    public String getUnitId() {
        return source.sourceId;
    }

    public String getSourceName() {
        return source.sourceName;
    }

    public String getPlatform() {
        return source.platformName;
    }

    public String getChannelName() {
        return source.platformName;
    }

    public String getSourceKey() {
        return source.sourceKey;
    }

    public String getLoaderKey() {
        return source.sourceKey + "_" + positionId;
    }

    public String getUniqueKey() {
        return getLoaderKey();
    }

    public String getPlacementKey() {
        return positionId;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    public AdSourceType getType() {
        return getAdSourceType();
    }

    public String getSourceAdType() {
        return source.sourceType;
    }

    public String getTag() {
        return tag;
    }

    public String getLoaderName() {
        return getClass().getSimpleName();
    }

    public String getLogName() {
        return tag + "_" + positionId;
    }

    public String getDescription() {
        return getLoaderName() + "[" + getSourceName() + ":" + getSourceId() + "]";
    }

    public String getLoadInfo() {
        return getDescription() + " state=" + state + " price=" + price;
    }

    public String getPriceText() {
        return String.valueOf(getPrice());
    }

    /** The loader whose price is reported (this one). */
    public AdLoader getPricedLoader() {
        return this;
    }

    public String getExtra() {
        return extraInfo;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getLoadState() {
        return state;
    }

    public int getLoadMode() {
        return preload ? 1 : 0;
    }

    public boolean hasMoreRetries() {
        return retryCount < maxRetries;
    }

    public int getPendingCount() {
        return isLoading() ? 1 : 0;
    }


    // ---- helpers the network loaders call ----

    public BaseAdController getAdController() {
        return controller;
    }

    public BaseAdController getConfig() {
        return controller;
    }

    public NativeAdRenderer2<?> getAdRenderer() {
        return adDataHolder;
    }

    public String getPosId() {
        return posId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaExtra() {
        return extraInfo;
    }

    public String getCustomData() {
        return extraInfo;
    }

    public String buildExtraInfo(boolean withUser) {
        return withUser && userId != null ? extraInfo + "_" + userId : extraInfo;
    }

    public Object getExtraData() {
        return null;
    }

    public Object getBidInfo() throws Throwable {
        return bidToken;
    }

    public String getPendingTag() {
        return tag;
    }

    public String getPositionExtra() {
        return extraInfo;
    }

    public String getPositionSign() {
        return signKey;
    }

    public double getFirstWinPrice() {
        return price;
    }

    public boolean canBid() {
        return isBiddable() && !skipped;
    }

    public boolean checkInitialized() {
        return !destroyed;
    }

    public void setBidToken(String bidToken) {
        this.bidToken = bidToken;
    }

    public void setPrice(double price) {
        this.price = price;
        this.ecpmReady = true;
    }

    public void setPrice(Double price) {
        applyPrice(price);
    }

    /** The CSJ ad client of the loader. */
    public com.bytedance.sdk.openadsdk.TTAdNative createAdNative2() {
        return com.bytedance.sdk.openadsdk.TTAdSdk.getAdManager().createAdNative(context);
    }

    /** A CSJ ad slot of the loader's code id. */
    public com.bytedance.sdk.openadsdk.AdSlot getAdSlotId() {
        return new com.bytedance.sdk.openadsdk.AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).build();
    }

    /** A Kuaishou scene of the loader's position id. */
    public com.kwad.sdk.api.KsScene.Builder createSceneBuilder() {
        long id;
        try {
            id = Long.parseLong(adId);
        } catch (Exception e) {
            id = 0L;
        }
        return new com.kwad.sdk.api.KsScene.Builder(id);
    }

    public void prepare() {
        prepareRequest();
    }

    public void prepareBidding() {
        prepareRequest();
        markBidding();
    }

    public void sendTrack(String message) {
        recordLog(message);
    }

    /** Load failures, under the names the loaders use. */
    public void fail(String message) {
        onLoadFailed(message);
    }

    public void handleError(String message) {
        onLoadFailed(message);
    }

    public void onFailure(String message) {
        onLoadFailed(message);
    }

    public void recordError(String message) {
        onLoadFailed(message);
    }

    public void reportLoadFailure() {
        onLoadFailed(reason);
    }

    public void reportLoadFailure(String message) {
        onLoadFailed(message);
    }

    public void setError(String message) {
        onLoadFailed(message);
    }

    public void handleLoadFailure() {
        onLoadFailed(reason);
    }

    public void handleLoadError() {
        onLoadFailed(reason);
    }

    public void handleLoadError(String message) {
        onLoadFailed(message);
    }

    public void recordLoadFailure() {
        onLoadFailed(reason);
    }

    public void recordLoadError(String message) {
        reason = message;
        recordLog(message);
    }

    /** Records why the load failed; {@link #notifyLoadFailed()} reports it. */
    public void recordLoadFailure(String message) {
        recordLoadError(message);
    }

    /** Records the error message of a failed load or show (reported by the next failure call). */
    public void setErrorMessage(String message) {
        recordLoadError(message);
    }

    public void markLoadFailed(String message) {
        recordLoadError(message);
    }

    /** The load failed with the given reason. */
    public void reportFailure(String message) {
        onLoadFailed(message);
    }

    /** The price (ecpm) the network reported for the loaded ad. */
    public void setEcpm(Double ecpm) {
        applyPrice(ecpm);
    }

    public void onShowFailed(String message) {
        recordLoadError(message);
    }

    /** The network reported a load error. */
    public void onLoadError(String message) {
        onLoadFailed(message);
    }

    /** The network answered with no ad: the load failed with the recorded reason. */
    public void markLoadFailed() {
        notifyLoadFailed();
    }

    public void clearLoadState() {
        notifyLoadFailed();
    }

    public void finishLoad() {
        notifyLoadFailed();
    }

    public void recycleLoad() {
        notifyLoadFailed();
    }

    public void notifyLoadFailed() {
        onLoadFailed(reason);
    }

    public void notifyLoadFailed(String message) {
        onLoadFailed(message);
    }

    public void notifyLoadError(String message) {
        onLoadFailed(message);
    }

    public void notifyError(String message) {
        onLoadFailed(message);
    }

    public void report(String message) {
        recordLog(message);
    }

    public void reportFailed(String message) {
        onLoadFailed(message);
    }

    public void reportErrorMessage(String message) {
        onLoadFailed(message);
    }

    public void setShowErrorMessage(String message) {
        markShowFailed(message);
    }

    public void resetLoadState() {
        clearState();
    }

    public void clearLoading() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
    }

    /** The network's price (yuan) of the loaded ad replaces the configured one. */
    public void applyEcpm(double ecpm) {
        setPrice(ecpm);
    }

    public void setMediaExtraInfo(java.util.Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    /** Loads the next bidding ad of the chain. */
    public void loadBidNextAd() {
        loadNext();
    }

    /** Goes on with the next loader of the chain. */
    public void loadNext() {
        AdLoader following = getNext();
        if (following != null) {
            following.load();
        }
    }

    public void clearState() {
        loadFinished = false;
        loadSucceeded = false;
        state = STATE_IDLE;
    }

    public void clearAd() {
        clearState();
    }

    public void doShow() {
        shown = true;
    }

    public void showAd() {
        doShow();
    }

    public void notifyAdShown() {
        shown = true;
        if (listener != null) {
            listener.onAdShown();
        }
        if (mListener != null && mListener != listener) {
            mListener.onAdShowed();
        }
    }

    public void refreshDownloadState() {
    }

    public void attachActivity(Activity activity) {
    }

    // ---- related objects ----

    public BaseAdController getController() {
        return controller;
    }

    public AdConfig2 getAdConfig() {
        return adConfig;
    }


    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public AdPositionConfig getPositionConfig() {
        return positionConfig;
    }

    public SessionInfo getSessionInfo() {
        return timer;
    }

    public SessionInfo getEventId() {
        return timer;
    }

    public Source getAdSource() {
        return source;
    }

    public Source getSourceInfo() {
        return source;
    }

    public Source getSource() {
        return source;
    }

    public Source getFlow() {
        return source;
    }

    public Source getTagInfo() {
        return source;
    }

    public VersionInfo getParams() {
        return params;
    }

    public ViewConfig getAdRequest() {
        return viewConfig;
    }

    public AdLoadController2 getLoadTask() {
        return loadTask;
    }

    public void setLoadTask(AdLoadController2 loadTask) {
        this.loadTask = loadTask;
    }

    public AdLoadController2 getParentLoadTask() {
        return parentLoadTask;
    }

    public void setParentLoadTask(AdLoadController2 parentLoadTask, String sceneName) {
        this.parentLoadTask = parentLoadTask;
        this.sceneName = sceneName;
    }

    public AdSourceConfig getSourceConfig() {
        return sourceConfig;
    }

    public void setSourceConfig(AdSourceConfig sourceConfig) {
        this.sourceConfig = sourceConfig;
    }

    public AdSourceConfig getParentConfig() {
        return parentLoader != null ? parentLoader.getSourceConfig() : null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSlotType() {
        return getAdType();
    }

    /** The placement (price rank within the chain) this loader was given. */
    public void applyPlacement(SlotResolver.Placement placement, Object extra) {
        this.placement = placement;
    }

    /** The slot configuration and strategy sample an ecpm strategy bound to this loader. */
    public void applySlotConfig(SlotConfigHolder.SlotConfig slotConfig, Catalog.Sample sample) {
        this.slotConfig = slotConfig;
        this.sample = sample;
    }

    public double getBidData() {
        return price;
    }

    public boolean isDrawAd() {
        return positionConfigItem != null && positionConfigItem.getAdStyle() == AD_STYLE_DRAW;
    }

    public boolean isExpressAd() {
        return positionConfigItem != null && positionConfigItem.getAdStyle() == AD_STYLE_EXPRESS;
    }

    public boolean isTemplateAd() {
        return positionConfigItem != null && positionConfigItem.getAdStyle() == AD_STYLE_TEMPLATE;
    }

    /** Only loaders that are not yet in a chain can be appended to one. */
    public boolean isAppendable() {
        return chainNode == null && !destroyed;
    }

    public String getDebugInfo() {
        return getLoadInfo();
    }

    /** Records that the loaded ad went into the cache (the time its expiry counts from). */
    public void track() {
        markCached();
    }

    public void onAddedToPool() {
        markCached();
    }

    /** Shows the loaded ad in the activity's container; the subclasses that render override this. */
    public void show(Activity activity, int containerId) {
        shown = true;
        markUsed();
        showAd(activity);
        if (listener != null) {
            listener.onAdShown();
        }
        if (mListener != null && mListener != listener) {
            mListener.onAdShowed();
        }
    }

    /** Hands this loaded loader to a new request (its context, slot, view config and listener). */
    public AdLoader handToRequest(Context context, AdLoadController2 slot, ViewConfig viewConfig, String placementKey, AdListener listener) {
        if (context != null) {
            this.context = context;
        }
        this.loadTask = slot;
        if (viewConfig != null) {
            this.viewConfig = viewConfig;
        }
        if (listener != null) {
            this.listener = listener;
            this.adListener = listener;
            this.mListener = listener;
            this.adCallback = listener;
        }
        return this;
    }

    public AdLoader copyWith(Context context, Object tracker, Object viewConfig, String placementKey, Object listener) {
        return handToRequest(context, loadTask, viewConfig instanceof ViewConfig ? (ViewConfig) viewConfig : null, placementKey,
                listener instanceof AdListener ? (AdListener) listener : null);
    }

    public AdLoader createLoader(Object request, AdLoadController2 slot, Object timeout, String placementKey, Object listener) {
        return handToRequest(context, slot, request instanceof ViewConfig ? (ViewConfig) request : null, placementKey,
                listener instanceof AdListener ? (AdListener) listener : null);
    }

    public AdChainNode getChainNode() {
        return chainNode;
    }

    public void setChainNode(AdChainNode chainNode) {
        this.chainNode = chainNode;
    }

    public AdChainNode getChain() {
        return chainNode;
    }

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setWaterfall(Object waterfall) {
        this.waterfall = waterfall;
    }

    public void attachTo(Object parent) {
        this.attachedTo = parent;
    }

    // ---- chain of loaders ----

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public AdLoader getPrevious() {
        return previous;
    }

    public void setPrevious(AdLoader previous) {
        this.previous = previous;
    }

    public AdLoader getParentLoader() {
        return parentLoader;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBackupLoader(AdLoader backupLoader) {
        this.backupLoader = backupLoader;
    }

    public void setFallbackLoader(AdLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    /** The loaded loader of this chain: this one when loaded, else the first loaded one after it. */
    public AdLoader getLoadedLoader() {
        for (AdLoader cur = this; cur != null; cur = cur.next) {
            if (cur.isLoaded()) {
                return cur;
            }
        }
        return null;
    }

    /** The first loader from this one on that can be shown. */
    public AdLoader getFirstAvailable() {
        for (AdLoader cur = this; cur != null; cur = cur.next) {
            if (cur.isAvailable()) {
                return cur;
            }
        }
        return null;
    }

    /** Destroys this loader and every loader after it. */
    public void destroyChain() {
        AdLoader cur = this;
        while (cur != null) {
            AdLoader following = cur.next;
            cur.destroy();
            cur.next = null;
            cur.previous = null;
            cur = following;
        }
    }

    // ---- lifecycle ----

    public void onClose() {
        selected = false;
    }

    public void release() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        adListener = null;
        mListener = null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // ---- run settings ----

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = (int) timeoutMs;
    }

    public void setEnvironment(unnamed.StringHolder environment) {
        setEnvironment(environment != null ? environment.getValue() : null);
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    /** The position configuration this loader was created from. */
    public void setPositionConfigBean(PositionConfigBean positionConfigBean) {
        this.positionConfigBean = positionConfigBean;
        if (positionConfigBean != null) {
            this.bidding = positionConfigBean.isBidStrategy();
        }
    }

    public PositionConfigBean getPositionConfigBean() {
        return positionConfigBean;
    }


    // =====================================================================================================
    // Hooks of the network loaders (overridden by the subclasses that need them)
    // =====================================================================================================

    /**
     * The network's ad object (or its extra data) that {@link #reportFields()} reads by reflection; each
     * subclass names its own hook, all default to none.
     */
    public Object getAdInfo() throws Throwable {
        return null;
    }

    public Object getExtraInfo() throws Throwable {
        return null;
    }

    public Object getExtraInfo2() throws Throwable {
        return null;
    }

    public Object getExtraInfoJson() throws Throwable {
        return null;
    }

    public Object getExtraJson() throws Throwable {
        return null;
    }

    public Object getMediaExtraInfo() throws Throwable {
        return null;
    }

    public Object getMediaExtraObject() throws Throwable {
        return null;
    }

    public Object getMediaInfo() throws Throwable {
        return null;
    }

    public Object getRawExtraInfo() throws Throwable {
        return null;
    }

    public Object getRawJson() throws Throwable {
        return null;
    }

    public Object getReflectedJson() throws Throwable {
        return null;
    }

    public Object getReportData() throws Throwable {
        return null;
    }

    public Object getReportJson() throws Throwable {
        return null;
    }

    public Object getResponse() throws Throwable {
        return null;
    }

    public Object parseMediaExtraJson() throws Throwable {
        return null;
    }

    /** Shows the loaded ad in the activity (subclasses render through their network). */
    public void showAd(Activity activity) {
    }

    public void showDrawView(Activity activity) {
    }

    public void showOnActivity(Activity activity) {
    }

    public void attachAdView(Activity activity) {
    }

    /** The ad view an ad is rendered into; subclasses may wrap it. */
    public AdView2 attachAdView(AdView2 adView) {
        return adView;
    }

    public void attachToActivity(Activity activity) {
    }

    public void onActivityAttached(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onPageShown(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void setDownloadActivity(Activity activity) {
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    public void showInActivity(Activity activity) {
        showAd(activity);
    }

    /** Whether this loader's ad is a feed ad (added to the view config's container). */
    public boolean isFeedAd() {
        return false;
    }

    public void show1(Activity activity) {
        showAd(activity);
    }

    public void bindAdInfo() {
    }

    public void destroyAd() {
    }

    public void reportAdInfo() {
    }

    public void requestBid() {
    }

    public void restoreBidData() {
    }

    public void resume() {
    }

    public void resumeAd() {
    }

    public void sendLoadUrls() {
    }

    public void startBidding() {
    }

    public void logEvent(String message) {
        recordLog(message);
    }

    /** Tells the network that this loader lost the bidding to the given one. */
    public void reportBiddingFail(AdLoader winner) {
    }

    public boolean canShow() {
        return isReady();
    }

    public boolean hasActivity() {
        return false;
    }

    public boolean isAdAvailable() {
        return isReady();
    }

    public boolean isVideoReady() {
        return isReady();
    }

    public boolean isReady1() {
        return isReady();
    }

    public boolean isReady2() {
        return isReady();
    }

    public boolean isReady3() {
        return isReady();
    }

    public boolean isReady4() {
        return isReady();
    }

    public boolean isReady5() {
        return isReady();
    }

    public boolean isReady6() {
        return isReady();
    }

    public boolean isBiddingSupported() {
        return isBiddable();
    }

    public boolean supportsBidding() {
        return isBiddable();
    }

    public boolean isPreloadEnabled() {
        return true;
    }

    public boolean supportsPreload() {
        return true;
    }

    public boolean isRewardEnabled() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO;
    }

    public boolean isSupported() {
        return true;
    }

    /** The ad view to render into; subclasses may wrap it. */
    public AdView2 createAdView(AdView2 adView) {
        return adView;
    }

    public BaseAdView wrapRequest(BaseAdView adView) {
        return adView;
    }

    public BaseAdContainer wrapResponse(BaseAdContainer container) {
        return container;
    }

    @Override
    public String toString() {
        return getDescription();
    }

    /**
     * The ad source a loader loads from: the network (platform), its ad id and the names it goes by.
     */
    public static class Source {
        public String sourceId;
        public String sourceName;
        public String sourceKey;
        public String sourceType;
        public String platformName;
        public String tag;
        public String label;
        public String alias;
        public String name;

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourceKey() {
            return sourceKey;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getTag() {
            return tag;
        }

        public String getLabel() {
            return label;
        }

        public String getAlias() {
            return alias;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? sourceName : name;
        }
    }
}
