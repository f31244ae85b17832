/*
 * Wraps one ad loader as a chain node: it relays that loader's load result to the listener and, at
 * show time, decides which loader actually shows. createWithLoader builds the node and calls
 * setLoader, which stores the loader as both firstLoader and tailLoader and may take ownership of
 * it. doLoad and onAdLoaded both lead into startLoad2, which sets the shared loadedFromCache flag
 * from loader.selected and posts a success or failure notice to the main thread. That flag gates
 * peekLoader and showAd. showAd may swap in another loader when the current one is bidding,
 * expired or outranked, then either hands the chosen loader to a new request or reports it loaded.
 * onClose replays firstLoader through onAdLoaded.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 包装单个广告加载器的链节点：转发加载结果，并在展示时按需切换到其他加载器
 * */
public class AdLoaderController extends AdChainNode {

    /**
     * Builds adUnitId, the prefix put on every log line below, by joining decoded pieces with
     * groupId, the slot name, loadMode and cK. groupId and loadMode are read after super(adSlot),
     * so they hold whatever the parent constructor left in them.
     */
    public AdLoaderController(SessionState adSlot) {
        super(adSlot);
        String groupK = StringDecoder.decode(new byte[]{}, new byte[]{});
        // cK takes its own decoded value only when ManageResources.isEnabled() is true; otherwise
        // it reuses groupK.
        String cK = ManageResources.isEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : groupK;
        adUnitId = StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadMode + StringDecoder.decode(new byte[]{}, new byte[]{}) + cK
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 通知加载成功接下来的流程
     */
    private void notifyLoadSuccess() {
        // Runs on the main thread through ThreadUtils2.runOnMain from startLoad2. It logs first
        // and then calls onAdLoaded; with no listener set, only the log happens.
        long startTime = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long costTime = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are printed only when they exceed this fixed threshold; every
        // method below ends its paths with the same check.
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    /**
     * 通知加载失败后的下一步流程
     */private void notifyLoadFailed() {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // The failure message is a fixed decoded string, so no reason from the loader reaches
            // the listener.
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    /**
     * 关闭广告以后的流程
     */private void reportLoader() {
        long startTime = System.currentTimeMillis();
        // Replays firstLoader through onAdLoaded, which runs startLoad2 again. A close therefore
        // re-reads loader.selected, resets loadedFromCache and notifies the listener once more. A
        // null firstLoader makes onAdLoaded return at once.
        onAdLoaded(firstLoader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    /**
     * 设置广告加载器
     */private void setLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Both ends are set to the loader before the ownership check. The loader must be non-null,
        // because getOwner is called on it next.
        firstLoader = loader;
        tailLoader = loader;
        // Ownership is taken only when the loader has no owner or its owner is not an
        // AdLoaderController. A loader already owned by another controller keeps that owner.
        if (loader.getOwner() == null || !(loader.getOwner() instanceof AdLoaderController)) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            releaseLoader(loader);
            // Both fields are assigned again after releaseLoader, so they end pointing at the new
            // loader whatever releaseLoader changed.
            firstLoader = loader;
            tailLoader = loader;
            loader.setOwner(this);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    /**
     * 工厂方法：创建控制器并绑定加载器
     */public static AdLoaderController createWithLoader(SessionState adSlot,
                                                        AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The constructor runs before setLoader, so adUnitId is built before any loader is
        // attached.
        AdLoaderController controller = new AdLoaderController(adSlot);
        controller.setLoader(loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
        return controller;
    }

    /**
     * 开始加载时调用
     * @param loader 广告加载器
     */
    private void startLoad2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // On an empty node the method returns without telling the listener anything, so neither
        // success nor failure is reported.
        if (isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360007L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
            }
            return;
        }
        // The loader's selected flag alone decides the outcome. When it is true, loadedFromCache
        // becomes true, which later lets peekLoader and showAd proceed.
        if (loader.selected) {
            loadedFromCache = true;
            AdLoader selected = pickLoader();
            // selectedStr is used only for logging and stays empty when pickLoader returns null.
            String selectedStr = selected != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getDescription()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getPriceText()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription(), cacheEnabled);
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedStr, cacheEnabled);
            // The notice is posted to the main thread, so the listener may be called after this
            // method has returned.
            ThreadUtils2.runOnMain(this::notifyLoadSuccess);
        } else {
            // Clearing the flag makes peekLoader return null and sends a later showAd straight to
            // its -500 path.
            loadedFromCache = false;
            ThreadUtils2.runOnMain(this::notifyLoadFailed);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        // Follows the same route as onAdLoaded but without its null check, so loader must be
        // non-null here.
        long startTime = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        startLoad2(loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    /**
     * 获取一个可用的广告Loader
     */
    @Override
    public AdLoader peekLoader(boolean updateUseTime) {
        long startTime = System.currentTimeMillis();
        // Without a successful load recorded in loadedFromCache, the result is always null.
        if (loadedFromCache) {
            AdLoader loader;
            // When firstLoader is set, its getLoadedLoader() is returned whatever updateUseTime
            // says.
            if (firstLoader != null) {
                loader = firstLoader.getLoadedLoader();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return loader;
            }
            // With no firstLoader, a call with updateUseTime false returns null without searching.
            if (!updateUseTime) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return null;
            }
            // On a hit, the found loader is logged and appended, but the value returned is
            // whatever pickLoader() yields after that, not loader itself.
            loader = findLoaderOrNull(false);
            if (loader != null) {
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription(), cacheEnabled);
                appendLoaderLog(loader);
                AdLoader loader2 = pickLoader();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return loader2;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
        return null;
    }

    @Override
    public void initialize() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    @Override
    public void onClose() {
        long startTime = System.currentTimeMillis();
        // Closing an empty node does nothing but the timing check.
        if (isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360007L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
            }
            return;
        }
        AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getDescription());
        // firstLoader is dereferenced just above, so a non-empty node is expected to have one set.
        ThreadUtils2.runOrPostOnMain(this::reportLoader, false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }

    @Override
    public void requestNewLoad() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }/*检查广告是否用于竞价或已过期，必要时查找并切换广告加载器，最后确认广告是否准备就绪*/
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Ready when the picked loader is idle (not loaded, not loading, not bidding), or when it
        // is not bidding and not expired. For example, a loaded, non-bidding, expired loader fails
        // both tests and falls through to the search. A bidding loader always falls through.
        AdLoader loader = pickLoader();
        if (loader != null) {
            if ((!loader.isLoadSuccess() && !loader.isLoading() && !loader.isBidding())
                    || (!loader.isBidding() && !PrioritizedAdLoader.isLoaderExpired(loader))) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return true;
            }
            // The search takes the current loader's bidding state. On a hit, the old loader is
            // released and the new one appended before isReady recurses.
            AdLoader loader2 = findLoaderOrNull(loader.isBidding());
            if (loader2 != null) {
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getDescription(), cacheEnabled);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                releaseLoader(loader);
                appendLoaderLog(loader2);
                // The recursion ends only when what pickLoader returns next is ready or no
                // replacement is found, so it depends on releaseLoader and appendLoaderLog
                // changing that pick.
                boolean ready = isReady();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return ready;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360007L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
            }
            return false;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
        // No picked loader at all means not ready.
        return false;
    }

    @Override
    public void showAd(Activity activity, int loadType) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        // Showing needs a successful load recorded in loadedFromCache; otherwise the else branch
        // dispatches a -500 event.
        if (loadedFromCache) {
            AdLoader loader = pickLoader();
            if (loader == null) {
                // With no loader, a slot with flag 8 set and a listener present gets a 506 error
                // through the listener. Every other case dispatches a 509 event instead.
                if (getAdSlot() != null && getAdSlot().isFlag8Set() && listener != null) {
                    listener.onChainLoadError(new VersionInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1715155360007L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                    }
                    return;
                }
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
                dispatchEvent(new VersionInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return;
            }
            // The loader is claimed before the bidding and expiry checks, so a loader that is
            // later released was still owned here first.
            loader.setOwner(this);
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            boolean bidding = loader.isBidding();
            boolean expired = PrioritizedAdLoader.isLoaderExpired(loader);
            // A bidding or expired loader is never shown. It is released and replaced by one
            // polled with the same bidding state. If a replacement exists, the old one is unlinked
            // and showAd recurses with the same activity and loadType.
            if (bidding || expired) {
                String errStr = bidding ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfoAndSave(logTag, adUnitId + errStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription(), cacheEnabled);
                releaseLoader(loader);
                AdLoader loader2 = pollLoader(loader.isBidding(), true);
                // When pollLoader hands back the loader just released, that counts as no
                // replacement.
                if (loader2 == loader) {
                    loader2 = null;
                }
                if (loader2 != null) {
                    AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getDescription(), cacheEnabled);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(loader, false);
                    appendLoaderLog(loader2);
                    showAd(activity, loadType);
                } else {
                    AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
                    // With no replacement, the loader is marked failed in both cases. A flag-8
                    // slot with a listener gets a 506 error, and every other case dispatches 503
                    // carrying errStr.
                    if (getAdSlot() != null && getAdSlot().isFlag8Set() && listener != null) {
                        loader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onChainLoadError(new VersionInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1715155360007L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                        }
                        return;
                    }
                    loader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + errStr);
                    VersionInfo err = new VersionInfo(503, errStr);
                    dispatchEvent(err);
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155360007L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                }
                return;
            }
            AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription());

            // Whether the loader has an interval config decides how the next candidate is chosen
            // in both sorting branches.
            boolean storeLogic = AdLoaderCache.hasIntervalConfig(loader);

            AdLoader showLoader;
            // Default ordering: if findNextLoader offers another loader, it replaces the current
            // one. When the current one never loaded, the slot is still told its result under
            // requestKey.
            if (!(useCustomSort)) {    // 这里会寻找一个渠道用与展示
                showLoader = findNextLoader(loader, storeLogic);
                if (showLoader != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    releaseLoader(loader);
                    appendLoaderLog(showLoader);

                    if (!loader.isLoadSuccess()) {
                        notifySlot(requestKey, loader);      // 通知广告位
                        getAdSlot().dispatchAdResult(requestKey);
                    }

                    AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + showLoader.getPricedLoader()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPricedLoader()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No better candidate and the loader is within its interval: a loaded one is
                    // marked used, session info is reported with 1, loadedFromCache is cleared so
                    // the next show takes the -500 path, and the listener gets a -500 error.
                    if (AdLoaderCache.isWithinInterval(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isLoadSuccess()) {
                            AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.markUsed();
                        }
                        EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                        loadedFromCache = false;
                        if (listener != null) {
                            listener.onChainLoadError(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1715155360007L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                        }
                        return;
                    }
                    AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Outside the interval, the current loader shows itself.
                    showLoader = loader;
                }
            } else {
                // getLoaders returns the loader to show at index 0 and a backup at index 1, so the
                // array must hold at least two entries.
                AdLoader[] adLoaders = getLoaders(loader, storeLogic);
                showLoader = adLoaders[0];
                AdLoader backupLoader1 = adLoaders[1];  // 备用广告加载器

                if (showLoader != null) {
                    // Unlike the default branch, a loaded current loader is marked used whenever a
                    // replacement is found, before it is released.
                    if (loader.isLoadSuccess()) {
                        loader.markUsed();
                    }

                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    releaseLoader(loader);
                    appendLoaderLog(showLoader);

                    if (!loader.isLoadSuccess()) {
                        notifySlot(requestKey, loader);      // 通知广告位
                        getAdSlot().dispatchAdResult(requestKey);
                    }

                    // Session info is reported for a loader within its interval even though it is
                    // being replaced.
                    if (AdLoaderCache.isWithinInterval(loader)){
                        EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                    }

                    AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + showLoader.getPricedLoader()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPricedLoader()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The fallback when getLoaders finds nothing matches the default branch:
                    // interval-bound loaders end the show with a -500 error, others show
                    // themselves.
                    if (AdLoaderCache.isWithinInterval(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isLoadSuccess()) {
                            AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.markUsed();
                        }
                        EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                        loadedFromCache = false;
                        if (listener != null) {
                            listener.onChainLoadError(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1715155360007L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
                        }
                        return;
                    }
                    AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    showLoader = loader;
                }

                // 备用广告加载
                if (adSlot != null && !adSlot.isBelowBidLimit(null, showLoader)) {
                    // Backups are started only when adSlot exists and showLoader is not below its
                    // bid limit, the same test the final step applies.
                    AdLoadHelper.loadAdWithBackups(showLoader, loader, backupLoader1);
                }
            }

            AdLoader newLoader;
            // When the slot exists and showLoader passes the bid limit, showLoader is handed to a
            // new request, and the new loader is owned by this node and loaded with the caller's
            // activity and loadType. Otherwise showLoader is simply reported as loaded.
            if (adSlot != null && !adSlot.isBelowBidLimit(null, showLoader)) {
                newLoader = showLoader.handToRequest(context, getAdSlot(), sourceHelper,
                            placementKey, listener);
                newLoader.setOwner(this);
                newLoader.loadWithType(activity, loadType);
             } else {
                reportLoaded(showLoader);
            }
        } else {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            // Reached when no load succeeded, including after an interval-bound show cleared
            // loadedFromCache.
            dispatchEvent(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }


    @Override
    public void onAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader is ignored with no log and no notice; otherwise it takes the same
        // startLoad2 path as doLoad.
        if (loader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155360007L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
            }
            return;
        }
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        startLoad2(loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155360007L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));    // 打印耗时情况
        }
    }
}
