/*
 * Runs one layer of an ad waterfall chain: onClose starts every loader in the layer and may post a
 * delayed selectAndLoad, and each load result then enters handleLoaded through onAdLoaded or
 * doLoad. handleLoaded either publishes a reachable bidding ad at once, keeps the best one seen so
 * far, or falls back, and initialize then moves control to the next node or, on the last node, to
 * dispatchLoad. Until the delayed task runs, reportEnabled stays false and arriving ads are judged
 * one by one; once it runs, reportEnabled is true and later bidding ads are only collected through
 * addLoader. mainHandler's pending task is cancelled whenever an ad is published or the layer
 * gives up. Results reach registered observers when any exist, and otherwise the slot and
 * adListener on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * 瀑布流广告节点。
 *
 * <p>负责本层广告的加载、择优、缓存填充以及向链上下一节点的切换，
 * 结果可通过 {@link #peekLoader(boolean)} 获取。</p>
 */
public abstract class AdWaterfall extends AbstractAdChain {

    /** 当前已选出的广告，供外部查询使用。 */
    public final AdSelection selection = new AdSelection();
    /** 主线程 Handler，用于延迟执行择优逻辑。 */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 事件源，用于向观察者派发加载事件。 */
    public TimedObservable eventSource;
    /** 标记是否已经完成填充下发。 */
    public boolean fallbackUsed;
    /** 当前瀑布流选出的最佳广告实例。 */
    public AdLoader currentLoader;
    /** 本层最后一个广告的价格，供观察者事件使用。 */
    public double lastPrice = -1d;
    public volatile boolean destroyed2 = false;

    public AdWaterfall(SessionState session) {
        super(session);
    }

    /**
     * 判断当前广告槽是否满足请求次数限制。
     *
     * @return 限制值有效且不超过当前加载模式时返回 {@code true}
     */
    private boolean isWithinRequestLimit() {
        long _t = System.currentTimeMillis();
        // A limit of zero or below never counts as within the limit; otherwise the limit must not
        // exceed loadMode. For example, limit 3 with loadMode 5 gives true, so onClose skips the
        // delayed selection, while limit 6 with loadMode 5 gives false and the timeout is
        // scheduled.
        boolean result = strategy.getLimit() > 0 && strategy.getLimit() <= loadMode;
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 超时后的择优逻辑。
     *
     * <ol>
     *     <li>优先使用缓存中的广告；</li>
     *     <li>若是链上最后一个节点，则从各节点已加载的广告中择优；</li>
     *     <li>未命中或广告数量不足时切换到下一节点。</li>
     * </ol>
     */
    private void selectAndLoad() {
        long _t = System.currentTimeMillis();
        // From here on handleLoaded treats bidding results as late arrivals and only collects them
        // through addLoader, and doLoad and onAdLoaded stop calling requestNewLoad.
        reportEnabled = true;
        loadedFromCache = false;
        // A loader already found under requestKey is tried first. A loader held by the slot takes
        // its place when its placement key matches this node's, so the slot's current ad wins over
        // the looked-up one.
        AdLoader targetLoader = findLoaderOrNull(requestKey, 0);
        AdLoader slotLoader = adSlot.getCurrentLoader2();
        if (slotLoader != null && slotLoader.getPlacementKey().equals(placementKey)) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            targetLoader = slotLoader;
        }
        // When an ad is found it is published straight away, and requestNewLoad then decides
        // whether the slot's load can be marked finished.
        if (targetLoader != null) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getSourceName(), cacheEnabled);
            appendLoaderLog(targetLoader);
            loadedFromCache = true;
            publishLoader(targetLoader);
            AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestNewLoad();
        } else {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            // Only the last node in the chain scans the other nodes. A middle node with nothing
            // found does nothing more here and relies on the check below to hand over to the next
            // node.
            if (next == null) {
                // Walks the chain from the slot's first node and takes the best ad from the first
                // node whose loaded list is non-empty. pickBest may still return null, in which
                // case the scan goes on to the next node.
                for (AdChainNode slot = getAdSlot().getFirstNode(); slot != null; slot = slot.getNext()) {
                    if (slot.loaderList.size() > 0) {
                        AdLoader b = pickBest(slot.loaderList);
                        if (b != null) {
                            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + b.getSourceName(), cacheEnabled);
                            appendLoaderLog(b);
                            loadedFromCache = true;
                            // This node's own list is cleared before the chosen ad is published,
                            // so its entries are not reused by a later scan.
                            loaderList.clear();
                            publishLoader(b);
                            break;
                        }
                    }
                }
                // requestNewLoad runs on the last node even when the scan found nothing, so the
                // slot still gets a chance to finish its load.
                AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestNewLoad();
            }
        }
        // Moves on when nothing was taken from cache or when fewer ads have loaded than the level
        // requires. For example, with level 2 and a loaded count of 1, initialize runs even though
        // an ad was just published: it starts the next node, or dispatches the final result on the
        // last node.
        if (!loadedFromCache || strategy.getLoadedCount() < level) {
            initialize();
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断当前广告槽的请求次数配置是否发生变化。
     *
     * @return 配置变化时返回 {@code true}
     */
    public boolean isCountChanged() {
        long _t = System.currentTimeMillis();
        // Returns false when the limit is zero or below. For example, limit 3 with loadMode 3
        // gives false, and limit 3 with loadMode 2 gives true. handleLoaded checks this first,
        // before trying to publish a reachable ad.
        boolean result = strategy.getLimit() > 0 && strategy.getLimit() != loadMode;
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 处理单个 {@link AdLoader} 的加载结果。
     *
     * <p>负责写入日志、更新策略计数，并决定是立即下发、暂存还是走兜底逻辑。</p>
     *
     * @param loader 加载完成的广告
     */
    public void handleLoaded(AdLoader loader) {
        long _t = System.currentTimeMillis();
        // A skipped node keeps only bidding loaders that have not been consumed. It records them
        // and tells the slot, and it dispatches the slot's result only when a cached result
        // already exists. Nothing is published, and evaluateRequestCount does not run.
        if (isSkipped()) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            if (loader.bidding && !loader.isConsumed()) {
                recordLoader(loader);
                notifySlot(requestKey, loader);
                if (hasCachedResult()) {
                    adSlot.dispatchAdResult(requestKey);
                }
            }
            {
                long _cost = System.currentTimeMillis() - _t;
                if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The selection is rebuilt on each arriving ad, so getStats and findSelection reflect the
        // loaders that are active at this moment.
        buildSelection();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(loader.getSourceName());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(loader.getPriority());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only bidding results take part in the choice below; non-bidding results drop through to
        // the fallback path further down.
        if (loader.bidding) {
            reportSlotFilled(loader);
            // Each bidding result raises the loaded count before any branch runs.
            // evaluateRequestCount and selectAndLoad compare that count against level.
            strategy.increaseLoadedCount();
            // After the timeout has fired, a bidding result is only added to the loaded list. It
            // is not published here, and evaluateRequestCount is skipped.
            if (reportEnabled) {
                addLoader(loader);
                {
                    long _cost = System.currentTimeMillis() - _t;
                    if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // When the configured count differs from loadMode, the pending timeout is cancelled
            // and the ad becomes currentLoader without publishLoader being called. Only the slot's
            // own cached result may be dispatched.
            if (isCountChanged()) {
                AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getLoadedCount());
                mainHandler.removeCallbacksAndMessages(null);
                loadedFromCache = true;
                recordLoader(loader);
                notifySlot(requestKey, loader);
                appendLoaderLog(loader);
                currentLoader = loader;
                if (hasCachedResult()) {
                    adSlot.dispatchAdResult(requestKey);
                }
            } else if (!fallbackUsed && canReach(loader)) {
                mainHandler.removeCallbacksAndMessages(null);
                loadedFromCache = true;
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                recordLoader(loader);
                notifySlot(requestKey, loader);
                appendLoaderLog(loader);
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), cacheEnabled);
                currentLoader = loader;
                publishLoader(loader);
                fallbackUsed = true;
                // strategy.updateLimit receives loadMode once an ad has been published from this
                // branch.
                strategy.updateLimit(loadMode);
            } else {
                // Keeps the ad with the strictly higher priority. With equal priorities the
                // earlier ad stays current. handleFallback can publish the kept ad later.
                if (currentLoader == null || isHigherPriority(loader, currentLoader)) {
                    currentLoader = loader;
                }
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), cacheEnabled);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                recordLoader(loader);
                notifySlot(requestKey, loader);
            }
            // All three branches above end here, so the loaded count can still push the chain on
            // to the next node even after an ad was published.
            evaluateRequestCount(loader);
            {
                long _cost = System.currentTimeMillis() - _t;
                if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), cacheEnabled);
        AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getLoadedCount());
        // After the timeout, non-bidding results are only logged. Before it, they go through
        // handleFallback, which may publish the best bidding ad kept so far.
        if (reportEnabled) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            {
                long _cost = System.currentTimeMillis() - _t;
                if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        handleFallback(loader);
        {
            long _cost = System.currentTimeMillis() - _t;
            if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 空的扩展点，子类可覆盖。
     */
    public void recordElapsed() {
        long _t = System.currentTimeMillis();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 分发最终结果。
     *
     * <ul>
     *     <li>若存在观察者，则通知观察者；</li>
     *     <li>否则尝试填充，并回调加载成功或失败。</li>
     * </ul>
     */
    public void dispatchLoad() {
        long _t = System.currentTimeMillis();
        // Observers take priority: when any are registered they receive a holder event, and
        // neither the listener nor the slot is called here.
        if (hasObservers()) {
            AdRequestHolder holder = new AdRequestHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventSource.notifyObservers(holder);
        } else {
            // A true result from tryFill marks the result as coming from cache, even when
            // getCurrentLoader below still returns null.
            if (tryFill(null)) {
                loadedFromCache = true;
            }
            AdLoader loader = getCurrentLoader();
            if (loader != null) {
                busy = true;
                loadedFromCache = true;
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
                // The listener callbacks are posted with ThreadUtils2.runOnMain. The success path
                // captures the loader it found, while the failure path uses notifyFailed.
                ThreadUtils2.runOnMain(() -> reportLoaded2(loader));
            } else {
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
                ThreadUtils2.runOnMain(this::notifyFailed);
            }
            // The slot's result is dispatched right after the callback is posted. The posted
            // callback may therefore run after the slot has already dispatched.
            if (adSlot != null) {
                adSlot.dispatchAdResult(requestKey);
            }
        }
        // This is a no-op hook here; publishLoader calls it in the same way.
        recordElapsed();
        {
            long _cost = System.currentTimeMillis() - _t;
            if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        long _t = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoadInfo()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This has the same follow-up as onAdLoaded: the shared handleLoaded runs first. Then,
        // only before the timeout, a layer with no loaders notifies any observers, and otherwise
        // requestNewLoad decides whether the slot's load is finished.
        handleLoaded(loader);
        if (!reportEnabled) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    AdRequestHolder holder = new AdRequestHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    eventSource.notifyObservers(holder);
                }
            } else {
                requestNewLoad();
            }
        }
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader peekLoader(boolean preload) {
        long _t = System.currentTimeMillis();
        // This node's own cached ad is tried first, and the request is then passed down the chain
        // recursively. The last node returns null when nothing was found anywhere.
        AdLoader loader = pollLoader(preload);
        if (loader != null) {
            {
                long _cost = System.currentTimeMillis() - _t;
                if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (next != null) {
            AdLoader result = next.peekLoader(preload);
            long _cost = System.currentTimeMillis() - _t;
            if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 切换到链上的下一个节点；若已是最后一个节点，则分发最终结果。
     */
    @Override
    public void initialize() {
        long _t = System.currentTimeMillis();
        // lastPrice starts at -1 and is set by onClose from the last loader in the layer.
        // Observers therefore receive a price event only for a layer that has actually started.
        if (hasObservers() && lastPrice >= 0d) {
            AdRequestHolder holder = new AdRequestHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.bidPercent = lastPrice;
            eventSource.notifyObservers(holder);
        }
        // A middle node clears its log buffer and starts the next node's loaders through
        // next.onClose. The last node instead dispatches the final result and sets fallbackUsed,
        // so the publish-at-once branch in handleLoaded cannot run again.
        if (next != null) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            log.setLength(0);
            next.onClose();
        } else {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            dispatchLoad();
            fallbackUsed = true;
        }
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdSelection findSelection() {
        long _t = System.currentTimeMillis();
        // The deepest node that has a candidate wins. For a chain A→B→C where only B has a
        // candidate, C returns its own empty selection, B returns its own, and A returns B's. When
        // no node has a candidate, A's own selection is returned with a null candidate.
        if (next != null && next instanceof AdWaterfall) {
            AdWaterfall downstream = (AdWaterfall) next;
            AdSelection selection = downstream.findSelection();
            if (selection.candidate != null) {
                long _cost = System.currentTimeMillis() - _t;
                if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return selection;
            }
        }
        AdSelection result = selection;
        long _cost = System.currentTimeMillis() - _t;
        if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Determine if there are observers registered on this chain.
     *
     * @return {@code true} if at least one observer exists.
     */
    public boolean hasObservers() {
        long _t = System.currentTimeMillis();
        // eventSource is only created in addObserver, so a node that never had an observer reports
        // none.
        boolean result = eventSource != null && eventSource.countObservers() > 0;
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void buildSelection() {
        long _t = System.currentTimeMillis();
        // Walks the loaders from firstLoader and stops at the first inactive one. The candidate is
        // the first loader reached, and a later loader that has not failed replaces it as long as
        // the current candidate is not bidding. For example, with non-bidding L1, failed L2 and
        // good L3, the candidate ends as L3. If L1 were bidding, it would stay L1. The candidate
        // is not reset first, so it carries over between calls.
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (!loader.active) {
                break;
            }
            if (selection.candidate == null) {
                selection.candidate = loader;
            } else if (!selection.candidate.bidding && !loader.isLoadFailed()) {
                selection.candidate = loader;
            }
            loader = loader.getNextLoader();
        }
        // best is set in this order: currentLoader, then the loader after the candidate, then the
        // next node's first loader. If none of these exist, best keeps its earlier value.
        if (selection.candidate != null) {
            if (currentLoader != null) {
                selection.best = currentLoader;
            } else {
                loader = selection.candidate.getNextLoader();
                if (loader != null) {
                    selection.best = loader;
                } else if (next != null) {
                    AdLoader loaderx = next.firstLoader;
                    if (loaderx != null) {
                        selection.best = loaderx;
                    }
                }
            }
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 启动本层所有广告的加载，并在需要时安排超时后的择优。
     */
    @Override
    public void onClose() {
        long _t = System.currentTimeMillis();
        // The loaded list is cleared at the start of each layer. A skipped node loads nothing and
        // goes straight to initialize, which starts the next node or dispatches on the last one.
        loaderList.clear();
        if (isSkipped()) {
            initialize();
            long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader loader = firstLoader;
        // Every loader in the layer is started in list order, and the slot is marked loading for
        // this placement once per loader. lastPrice is taken from the last loader in the list.
        while (loader != null) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getLoadMode()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader.load();
            getAdSlot().markLoading(placementKey);
            AdLoader currentLoader1 = loader.getNextLoader();
            if (currentLoader1 == null) {
                lastPrice = loader.getPrice();
            }
            loader = currentLoader1;
        }
        // The delayed selection is scheduled only when the request limit check fails. Within the
        // limit, results are judged only as they arrive, with no timeout.
        if (!isWithinRequestLimit()) {
            scheduleLoad();
        } else {
            AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // best is reset to the first loader of the layer on every start, until buildSelection
        // picks a better one.
        selection.best = firstLoader;
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This is a no-op here; handleFallback calls it when a layer ends with nothing loaded.
     */
    public void markIdle() {
        long _t = System.currentTimeMillis();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 根据当前状态决定是否通知广告位本次加载已结束。
     */
    @Override
    public void requestNewLoad() {
        long _t = System.currentTimeMillis();
        // The checks run in order. Observers always get an event first, and for them finishLoad is
        // never called. When every loader has finished, only the last node finishes the slot's
        // load. The same holds when the chain is valid and nothing came from cache.
        if (hasObservers()) {
            AdRequestHolder holder = new AdRequestHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventSource.notifyObservers(holder);
        } else if (isAllFinished()) {
            if (next == null) {
                getAdSlot().finishLoad(placementKey);
            }
        } else if (isChainValid() && !loadedFromCache) {
            if (next == null) {
                getAdSlot().finishLoad(placementKey);
            }
        } else {
            // This branch is reached when the chain is invalid or an ad came from cache. After the
            // timeout, the load finishes when a current ad exists or on the last node. Otherwise a
            // valid chain still finishes it.
            if (reportEnabled) {
                AdLoader loader = getCurrentLoader();
                if (loader != null) {
                    getAdSlot().finishLoad(placementKey);
                    long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if (next == null) {
                    getAdSlot().finishLoad(placementKey);
                    long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1715155359990L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            if (isChainValid()) {
                getAdSlot().finishLoad(placementKey);
                long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void scheduleLoad() {
        long _t = System.currentTimeMillis();
        // The delay is expireTime. removeCallbacksAndMessages(null) on this handler cancels the
        // task, and that call appears in handleLoaded, handleFallback and destroy. Each call to
        // this method posts another task.
        mainHandler.postDelayed(this::selectAndLoad, expireTime);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Retrieve the buffered log details accumulated during loading.
     *
     * @return the log builder containing per-loader traces.
     */
    public StringBuffer getLogBuffer() {
        long _t = System.currentTimeMillis();
        // The live buffer is returned, not a copy, so appends made by this node after the call are
        // visible to the caller. StringBuffer synchronises each of its calls.
        StringBuffer logx = log;
        {
            long _cost = System.currentTimeMillis() - _t;
            if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logx;
    }

    public void evaluateRequestCount(AdLoader loader) {
        long _t = System.currentTimeMillis();
        // With a valid chain: if fewer ads have loaded than level, the chain moves on through
        // initialize. For example, level 3 and count 1 starts the next node. Reaching the level
        // when it is above 1 only logs, and a level of 1 or less also only logs. An invalid chain
        // does nothing.
        if (strategy.getLoadedCount() < level && isChainValid()) {
            AppLog.logInfoBlock(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getLoadedCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}));
            initialize();
        } else if (isChainValid() && level > 1 && strategy.getLoadedCount() >= level) {
            AppLog.logInfoBlock(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getLoadedCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isChainValid() && level <= 1) {
            AppLog.logInfo(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将广告加入当前节点的已加载列表。
     *
     * @param loader 待注册的广告
     */
    public void addLoader(AdLoader loader) {
        long _t = System.currentTimeMillis();
        // A null loader is only logged, but refreshIfEmpty still runs.
        if (loader == null) {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        } else {
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), cacheEnabled);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordLoader(loader);
            notifySlot(requestKey, loader);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appendLoader(loader);
            // filled is set and the ad is added to loaderList, which selectAndLoad on the last
            // node reads through pickBest and which onClose clears.
            filled = true;
            loaderList.add(loader);
            if (hasCachedResult()) {
                adSlot.dispatchAdResult(requestKey);
            }
        }
        refreshIfEmpty();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void addObserver(Observer observer) {
        long _t = System.currentTimeMillis();
        // The observable is created on the first registration, and hasObservers stays false until
        // then.
        if (eventSource == null) {
            eventSource = new TimedObservable();
        }
        eventSource.addObserver(observer);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoader pollLoader(boolean preload) {
        long _t = System.currentTimeMillis();
        // Nothing is returned unless this node's result was marked as coming from cache. A layer
        // with loaders returns the first available one from its head.
        if (loadedFromCache) {
            AdLoader head = firstLoader;
            if (head != null) {
                AdLoader result = head.getFirstAvailable();
                long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
            if (!preload) {
                long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            // This local next shadows the chain's next field inside this block. A cached loader
            // found through obtainCachedLoader is logged, the cache flag is set, and the lookup
            // runs again.
            AdLoader next = obtainCachedLoader(false);
            if (next != null) {
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getSourceName(), cacheEnabled);
                loadedFromCache = true;
                appendLoaderLog(next);
                AdLoader recursive = pollLoader(preload);
                long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return recursive;
            }
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 处理当前节点的回退逻辑。
     *
     * <p>若已有暂存的广告则直接下发；否则在全部完成且无暂存广告时切换到下一节点。</p>
     *
     * @param loader 当前收到的广告
     */
    public void handleFallback(AdLoader loader) {
        long _t = System.currentTimeMillis();
        // This publishes the bidding ad kept by handleLoaded's keep-best branch, but only while no
        // ad has been published in this layer and the ad is reachable. It cancels the timeout and
        // then checks the loaded count the same way handleLoaded does. It returns early and skips
        // refreshIfEmpty.
        if (currentLoader != null && !fallbackUsed && canReach(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            loadedFromCache = true;
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName(), cacheEnabled);
            appendLoaderLog(currentLoader);
            publishLoader(currentLoader);
            fallbackUsed = true;
            strategy.updateLimit(loadMode);
            evaluateRequestCount(loader);
            long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else if (isAllFinished() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            loadedFromCache = false;
            markIdle();
            clearChain(true);
            if (!reportEnabled) {
                AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
                initialize();
            }
        }
        refreshIfEmpty();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        long _t = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice(), cacheEnabled);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoadInfo()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The follow-up is identical to doLoad: after handleLoaded, and only before the timeout,
        // either observers are told of an empty layer or requestNewLoad runs.
        handleLoaded(loader);
        if (!reportEnabled) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    AdRequestHolder holder = new AdRequestHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    eventSource.notifyObservers(holder);
                }
            } else {
                requestNewLoad();
            }
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359989L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Determine whether {@code a} should take precedence over {@code b}.
     *
     * @param a first loader
     * @param b second loader
     * @return {@code true} if {@code a} outranks {@code b}.
     */
    public boolean isHigherPriority(AdLoader a, AdLoader b) {
        long _t = System.currentTimeMillis();
        // The comparison is strict, so equal priorities return false. In handleLoaded's keep-best
        // branch the earlier ad is then kept.
        boolean result = a.getPriority() > b.getPriority();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void destroy() {
        long _t = System.currentTimeMillis();
        // Pending timeout tasks are cancelled first, so selectAndLoad cannot run on a destroyed
        // node. All observers are dropped before the parent class cleans up.
        mainHandler.removeCallbacksAndMessages(null);
        if (eventSource != null) {
            eventSource.deleteObservers();
        }
        super.destroy();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 下发选中的广告：有观察者时通知观察者，否则回调加载成功。
     *
     * @param loader 最终选中的广告
     */
    public void publishLoader(AdLoader loader) {
        long _t = System.currentTimeMillis();
        // With observers, the holder carries this node in settings so observers can read its
        // state. The listener and slot are not called on this path.
        if (hasObservers()) {
            if (level > 1) {
                AppLog.logDebug(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getLoadedCount());
            }
            AdRequestHolder holder = new AdRequestHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.settings = this;
            eventSource.notifyObservers(holder);
        } else {
            // The else path works from getCurrentLoader rather than the argument. onSelected is
            // called on that loader, then tryFill runs and the success callback is posted to the
            // main thread.
            AdLoader currentLoader = getCurrentLoader();
            if (currentLoader != null) {
                currentLoader.onSelected();
            }
            tryFill(currentLoader);
            AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
            ThreadUtils2.runOnMain(this::notifyLoaded);
            if (adSlot != null) {
                adSlot.dispatchAdResult(requestKey);
            }
        }
        recordElapsed();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdSelection getStats() {
        long _t = System.currentTimeMillis();
        // The stats come from findSelection, so a deeper node's selection is returned whenever it
        // has a candidate.
        AdSelection result = findSelection();
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Notify the business layer that the waterfall has produced a loaded ad.
     */
    private void notifyLoaded() {
        long _t = System.currentTimeMillis();
        // The slot's log gets the source type, loadMode, priority, initialisation state and source
        // name. These lines are added only when both the slot and a current loader exist.
        if (adSlot != null) {
            AdLoader loader = getCurrentLoader();
            if (loader != null) {
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType());
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadMode);
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isInitialized());
                adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
            }
        }
        AdLoader loader = getCurrentLoader();
        String providerName = loader != null ? loader.getSourceName() : "";
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + providerName + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        // publishLoader posts this method to the main thread, so adListener.onAdLoaded runs there.
        // A missing listener is skipped.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 在异步场景下上报加载成功事件。
     *
     * @param loader 命中缓存的广告
     */
    private void reportLoaded2(AdLoader loader) {
        long _t = System.currentTimeMillis();
        // dispatchLoad posts this method when a current loader exists, using the loader it
        // captured at dispatch time.
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 广告加载失败时的兜底通知。
     */
    private void notifyFailed() {
        long _t = System.currentTimeMillis();
        // dispatchLoad posts this method when no current loader exists. It appends a line to the
        // slot's log if a slot is set, then reports the failure to adListener if one is
        // registered.
        if (adSlot != null) {
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLog.logInfoAndSave(logTag, adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1715155359990L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
