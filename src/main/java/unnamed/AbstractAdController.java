/*
 * Runs a waterfall of ad loaders for one ad position. It builds on AdWaterfall and hands loader
 * readiness, priority, parallel starts and per-load bookkeeping to a WaterfallLoadController that
 * it owns. When the chain closes, onClose resets the controller and the requester. It then either
 * reinitializes from an ad that already exists or asks the AdListProcessor for a fresh candidate
 * list. The callback stores that list, gives it to the controller and rebuilds the loader chain
 * through prepareAds. The constructor never sets adRequester, so it has to be assigned before
 * onClose or resetState run.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Subclasses supply hasCachedAd and shouldLoadAd, and may override shouldSkipLoad and onPrepare to
 * change how a close is handled.
 */
public abstract class AbstractAdController extends AdWaterfall {
    /**
     * Returned by getTag and used as the tag for the chain-state dump; resetState passes it to the
     * controller and the requester next to the inherited logTag.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * 当前生效的广告列表。
     */
    public List<AdCandidate> loadedAds;
    /**
     * 广告请求协调器。
     */
    public AdListProcessor adRequester;
    /**
     * 广告位ID。
     */
    public String positionId;
    /**
     * 广告缓存管理器。
     */
    public final WaterfallLoadController adCacheManager;

    /**
     * 创建广告控制器。
     */
    public AbstractAdController(SessionState sessionState, PositionConfigBean bean) {
        super(sessionState);
        // The inherited closed flag is set before any candidate list exists; the loader chain is
        // only built later, by prepareAds.
        this.closed = true;
        // The controller gets this controller as its owner; the field is final, so reset and
        // destroy always act on this one instance.
        this.adCacheManager = new WaterfallLoadController(this);
    }

    /**
     * 处理广告加载完成回调。
     */
    private void onAdsLoaded(List ads) {
        // Callback target for adRequester.request in onClose; the raw list is kept both here,
        // where isEmpty checks it, and in the controller.
        long startTime = System.currentTimeMillis();
        this.loadedAds = ads;
        // The controller receives the new candidates before prepareAds rebuilds the chain from
        // them.
        this.adCacheManager.setCandidates(ads);
        this.prepareAds();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断链表是否可以立即加载新广告。
     */
    @Override
    public boolean isCountChanged() {
        long startTime = System.currentTimeMillis();
        // Level 1 or lower always gives false, whatever the controller says; for example, level 2
        // with concurrent loading allowed gives true.
        boolean result = this.adCacheManager.canLoadConcurrently() && this.level > 1;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 准备阶段处理。
     */
    public void onPrepare() {
        // Hook that runs only in onClose's cached-ad branch, right before initialize; this version
        // does nothing.
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否输出加载链调试日志。
     */
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        // Gates the chain-state dump in requestNewLoad on AppLog's global switch.
        boolean enabled = AppLog.isEnabled();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 准备广告对象。
     */
    public void prepareAds() {
        long startTime = System.currentTimeMillis();
        // Once destroyed, returns without clearing the queue or touching the chain.
        if (this.destroyed) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155359994L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loader queue is cleared before the empty check, so an empty candidate list also
        // leaves an empty queue.
        this.loaderQueue.clear();
        // isEmpty is also true when loadedAds is null or has no entries; in that case initialize
        // runs instead of a chain rebuild.
        if (this.isEmpty()) {
            AppLog.logDebug(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            this.initialize();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155359994L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Adds the position id to the shared log builder before the chain is rebuilt.
        this.log.append(this.positionId).append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The controller builds the new loader chain from the candidates it received in
        // setCandidates.
        this.adCacheManager.buildLoaderChain();
        // Points selection back at the head of the new chain, so picking starts again from the
        // first loader.
        this.selection.offset = this.firstLoader;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在真正请求前处理广告对象。
     */
    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The false flag marks an outgoing request; onAdLoaded makes the same pair of calls with
        // true, so the controller can tell a start from a completion.
        this.adCacheManager.beforeLoad(loader, false);
        super.doLoad(loader);
        this.adCacheManager.afterLoad(loader, false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 子类可覆写跳过真正请求加载。
     */
    public boolean shouldSkipLoad() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false, so unless a subclass overrides it, onClose always goes on to the
        // cached-ad check or a new request.
        return false;
    }

    /**
     * 处理链表关闭后的清理与重建逻辑。
     */
    @Override
    public void onClose() {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Reset runs before the skip check, so even a skipped close leaves the controller cleared
        // and reconfigured.
        this.resetState();
        if (this.shouldSkipLoad()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155359994L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When an ad already exists, no new list is requested; onPrepare and initialize reuse what
        // is there.
        if (this.hasCachedAd()) {
            AppLog.logWarn(this.logTag, this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.onPrepare();
            this.initialize();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155359994L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The lambda passes the delivered list to onAdsLoaded, which stores it and rebuilds the
        // chain.
        this.adRequester.request(ads -> this.onAdsLoaded(ads));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告是否已加载。
     */
    @Override
    public boolean isLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // True if either the base class or the loader itself reports a loaded ad.
        boolean result = super.isLoaded(loader) || loader.hasLoaded();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 广告加载完成，标记当前链表空闲。
     */
    @Override
    public void markIdle() {
        long startTime = System.currentTimeMillis();
        // Completion only notifies the controller; no other idle bookkeeping happens here.
        this.adCacheManager.onIdle();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出加载链状态后请求新的加载。
     */
    @Override
    public void requestNewLoad() {
        long startTime = System.currentTimeMillis();
        // The dump runs only when logging is on; either way the inherited requestNewLoad runs
        // afterwards.
        if (this.isLogEnabled()) {
            AppLog.logDebug(this.getTag(), this.adUnitId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AdLoader loader = this.firstLoader;
            // Walks the linked chain from firstLoader through getNext until null, logging each
            // loader's source, priority and controller state; an empty chain logs only the opening
            // and closing lines.
            while (loader != null) {
                String stateName = this.adCacheManager.describeState(loader);
                AppLog.logDebug(this.getTag(), this.adUnitId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.priority
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + stateName);
                loader = loader.getNext();
            }
            // currentLoader can be null when nothing is loading, and then its line is left out.
            if (this.currentLoader != null) {
                AppLog.logInfo(this.getTag(), this.adUnitId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + this.currentLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + this.currentLoader.priority
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + this.currentLoader.getType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(this.getTag(), this.adUnitId + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        super.requestNewLoad();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the static LOG_TAG, which is separate from the inherited logTag field.
     */
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String tag = LOG_TAG;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public void scheduleLoad() {
        // Empty override without a super call, so the inherited scheduling never runs for this
        // controller.
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 评估开始后的请求数量是否达到上限。
     */
    @Override
    public void evaluateRequestCount(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Three cases, all needing multi-load. Level 3 with a request count of 1 starts a parallel
        // load with count 1. A count of 3 at level 3 only logs that the limit is reached. Level 1
        // only logs. With multi-load off, nothing happens.
        if (this.runtime.getRequestCount() < this.level && this.isMultiLoadEnabled()) {
            AppLog.logInfoBlock(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.runtime.getRequestCount()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.level + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            this.adCacheManager.startParallelLoad(loader, this.runtime.getRequestCount());
        } else if (this.isMultiLoadEnabled() && this.level > 1 && this.runtime.getRequestCount() >= this.level) {
            AppLog.logInfoBlock(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.runtime.getRequestCount()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.level + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (this.isMultiLoadEnabled() && this.level <= 1) {
            AppLog.logInfo(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置缓存管理器和请求协调器的状态。
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        // The controller is cleared first and configured afterwards, so the new tags and unit id
        // are not wiped by reset.
        this.adCacheManager.reset();
        this.adCacheManager.configure(this.logTag, this.adUnitId, this.getTag());
        // Throws if adRequester has not been assigned, because this runs on every onClose.
        this.adRequester.configure(this.getTag(), this.adUnitId);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 由缓存管理器判断该加载器是否可用。
     */
    @Override
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Readiness is decided entirely by the controller and its per-loader state.
        boolean ready = this.adCacheManager.isReady(loader);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 此实现不做任何处理。
     */
    @Override
    public void clearChain(boolean clearLoaded) {
        // Ignores clearLoaded and leaves the chain as it is.
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用于广告加载完成和结束的场合
     */
    @Override
    public void onAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The true flag marks a completion, in contrast to doLoad's false.
        this.adCacheManager.beforeLoad(loader, true);
        super.onAdLoaded(loader);
        this.adCacheManager.afterLoad(loader, true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断链表或广告列表是否为空。
     */
    @Override
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        // Short-circuit order matters: the null check must come before size() so a null list never
        // has size() called on it.
        boolean empty = super.isEmpty() || this.loadedAds == null || this.loadedAds.size() == 0;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * 比较广告加载进度优先级。
     */
    @Override
    public boolean isHigherPriority(AdLoader left, AdLoader right) {
        long startTime = System.currentTimeMillis();
        // Ordering between two loaders is decided entirely by the controller.
        boolean result = this.adCacheManager.isHigherPriority(left, right);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359993L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 销毁控制器并清理缓存状态。
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base teardown runs first, then the controller; clearing loadedAds afterwards makes
        // isEmpty return true from then on.
        super.destroy();
        this.adCacheManager.destroy();
        this.loadedAds = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155359994L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract boolean shouldLoadAd();

    /**
     * 当前链表或缓存中已经存在可用广告。
     */
    public abstract boolean hasCachedAd();
}
