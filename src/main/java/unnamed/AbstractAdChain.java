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
public abstract class AbstractAdChain extends AdChainNode {

    /** The chain tried when this one has no ad. */
    public AdChainNode fallbackChain;
    /** The load task (slot) of the request this chain serves. */
    public AdLoadTask loadTask;
    public final Context appContext;
    public final Handler resultHandler = new Handler(Looper.getMainLooper());
    public String adUnit;
    public Double ratio;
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

    public AdLoadTask getSlot() {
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
}
