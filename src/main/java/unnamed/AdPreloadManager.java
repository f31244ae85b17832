/*
 * Preloads ads for configured positions and keeps a bounded number of loads running.
 * fetchPreloadConfigs obtains a PreLoadBean, and handlePreloadBean starts up to adLoadQueueSize
 * positions from its list. Each load's listener frees its key, drops its bean from pendingBeans
 * and pulls the next position, so the queue refills as loads finish. Position ids and per-request
 * keys share one set of in-flight keys guarded by a read-write lock. Atomic flags make the config
 * fetch, the HighEcpmAdPoolManager preload and the BottomAdPoolManager dispatch each begin at most
 * once, and a failed fetch clears its flag so it can be retried.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {
    /**
     * Tag passed to AppLog for most messages from this class; the listener callbacks pass their
     * own tags instead.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keys with a load in flight, either a resolved position id or a node's requestKey; read and
     * written only under lock, since HashSet is not thread-safe on its own.
     */
    private final Set<String> pendingPosIds = new HashSet<>();
    /**
     * Beans whose position load has started but has not yet reported loaded or failed. It is
     * copy-on-write so listener threads can remove entries while others iterate or log it.
     */
    private final List<PreLoadBean.AdConfigBean> pendingBeans = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set once by startLoading so that HighEcpmAdPoolManager.startPreload is called at most once
     * per instance; nothing here resets it.
     */
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);
    /**
     * True while a config fetch is running or after one succeeded. Only onError puts it back to
     * false, which lets a later fetchPreloadConfigs try again.
     */
    private final AtomicBoolean configRequested = new AtomicBoolean(false);
    /**
     * Set once by startDispatch so that BottomAdPoolManager.loadPools runs at most once.
     */
    private final AtomicBoolean dispatchStarted = new AtomicBoolean(false);
    /**
     * Maximum number of positions started together; it defaults to 3 and is replaced by each
     * PreLoadBean's adLoadQueueSize in handlePreloadBean.
     */
    private int loadQueueSize = 3;

    /**
     * Marks a key as in flight under the write lock. Callers first check isLoading, then add.
     */
    private void addLoadingKey(String key) {
        final long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingPosIds.add(key);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts the first batch of position preloads from a fetched config. The number started at
     * once is min(list size, adLoadQueueSize). For example, with positions [A,B,C,D,E] and a size
     * of 3, where A already has an available loader, iteration one drops A and starts B, and
     * iterations two and three start C and D. E waits until a listener calls loadFromList.
     * positionList must be non-null because toString is called on it.
     */
    private void handlePreloadBean(PreLoadBean bean, boolean isForce) {
        final long startTime = System.currentTimeMillis();
        // Nothing is loaded before AppBootstrap3 reports initialization, and loadQueueSize stays
        // unchanged in that case.
        if (!AppBootstrap3.isInitialized()) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadQueueSize = bean.adLoadQueueSize;
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadQueueSize);
        List<PreLoadBean.AdConfigBean> positionList = bean.positionList;
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionList.toString());
        // With no positions there is nothing to wait for, so the pool preload can be considered at
        // once. With a non-empty list, maybeStartLoading is reached only from the load listeners
        // in preloadPendingBean.
        boolean isEmptyPositionList = positionList.isEmpty();
        if (isEmptyPositionList) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            maybeStartLoading(isForce);
            final long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Bounds the loop by the list size, so the loop never asks for more than it holds. A queue
        // size of 0 or less starts nothing.
        int queueLen;
        if (positionList.size() < loadQueueSize) {
            queueLen = positionList.size();
        } else {
            queueLen = loadQueueSize;
        }
        for (int i = 0; i < queueLen; i++) {
            // preloadPendingBean removes entries and may recurse past skipped ones, so the list
            // can empty before queueLen iterations finish.
            if (positionList.isEmpty()) {
                final long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1715155360012L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Always takes index 0, because each call removes the bean it handled from the list.
            preloadPendingBean(positionList, positionList.get(0), isForce);
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whether the key is in flight. It uses the read lock, so concurrent checks do not
     * block each other.
     */
    private boolean isLoading(String key) {
        final long startTime = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return pendingPosIds.contains(key);
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge used by the anonymous listeners to pull the next bean from the list they were
     * created with.
     */
    public static void loadFromList(AdPreloadManager adPreloadManager, List list, boolean force) {
        final long startTime = System.currentTimeMillis();
        adPreloadManager.loadFirst(list, force);
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the pool preload only when force is true and no position load is pending. For
     * example, if two loads are still pending, the call only logs. When the last listener runs,
     * its loadFromList may add a new bean first, and the pool preload starts only if pendingBeans
     * is empty after that.
     */
    private void maybeStartLoading(boolean force) {
        final long startTime = System.currentTimeMillis();
        if (force && pendingBeans.isEmpty()) {
            startLoading();
        } else if (!force) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The compareAndSet lets exactly one caller pass, even with concurrent calls from listener
     * threads. The pool is started with the loadQueueSize in force at that moment.
     */
    private void startLoading() {
        final long startTime = System.currentTimeMillis();
        if (loadStarted.compareAndSet(false, true)) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmAdPoolManager.getInstance().startPreload(loadQueueSize);
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles one bean from the list. If its position is already served by a cached loader or
     * already loading, the bean is dropped and the next one is tried recursively. Otherwise the
     * bean moves from the list to pendingBeans and a load is set up whose listener continues the
     * queue. A run of skipped beans recurses once per bean.
     */
    private void preloadPendingBean(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean bean, boolean force) {
        final long startTime = System.currentTimeMillis();
        String originalPosId = bean.adPosId;
        String virtualPosId = bean.vAdPosId;
        // The virtual position id takes precedence when present
        String posId = TextUtils.isEmpty(virtualPosId) ? originalPosId : virtualPosId;
        // A position whose default-config loader is already available needs no preload. It is
        // skipped without counting against the queue, because loadFirst immediately tries the next
        // bean.
        if (LoaderCache.getDefaultConfig().hasAvailableLoader(posId)) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + originalPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + virtualPosId);
            list.remove(bean);
            loadFirst(list, force);
            final long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Another load for the same resolved id is in flight, so this bean is dropped rather than
        // started twice.
        if (isLoading(posId)) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + originalPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + virtualPosId);
            list.remove(bean);
            loadFirst(list, force);
        } else {
            // The key is added before the controller is built, so a second bean with the same
            // resolved id that arrives meanwhile is treated as already loading.
            addLoadingKey(posId);
            // The controller receives the original adPosId even when the virtual id was chosen as
            // the in-flight key.
            StringHolder posIdHolder = new StringHolder(originalPosId);
            final String resolvedPosId = posId;
            // Both callbacks do the same steps. Each clears the key, removes the bean from
            // pendingBeans, starts the next bean from the same list and checks whether the pool
            // preload can begin. One load finishing therefore lets one more start, which keeps the
            // in-flight count near the queue size.
            AdLoadController2 slotParams = new AdLoadController2(AppBootstrap3.getAppContext(), posIdHolder, new ViewConfig(), new TimedAdListener() {
                @Override
                public void onAdFailed(String error) {
                    final long startTime = System.currentTimeMillis();
                    super.onAdFailed(error);
                    // Clears the same resolved id that was added above, so this position can be
                    // preloaded again later.
                    AdPreloadManager.clearLoadingKey(AdPreloadManager.this, resolvedPosId);
                    AdPreloadManager.getPendingBeans(AdPreloadManager.this).remove(bean);
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + originalPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + virtualPosId);
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager.getPendingBeans(AdPreloadManager.this).size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager.getPendingBeans(AdPreloadManager.this).toString());
                    // Starts the next position from the list this bean came from, before the pool
                    // check below sees pendingBeans.
                    AdPreloadManager.loadFromList(AdPreloadManager.this, list, force);
                    // Uses the force value captured when this bean was started.
                    AdPreloadManager.runCheckAndLoad(AdPreloadManager.this, force);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    final long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    AdPreloadManager.clearLoadingKey(AdPreloadManager.this, resolvedPosId);
                    AdPreloadManager.getPendingBeans(AdPreloadManager.this).remove(bean);
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + originalPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + virtualPosId);
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager.getPendingBeans(AdPreloadManager.this).size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager.getPendingBeans(AdPreloadManager.this).toString());
                    AdPreloadManager.loadFromList(AdPreloadManager.this, list, force);
                    AdPreloadManager.runCheckAndLoad(AdPreloadManager.this, force);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The bean moves from the list to pendingBeans before the controller call below. A
            // callback that runs after that call then finds the bean in pendingBeans, and its
            // loadFromList takes the next bean rather than this one.
            list.remove(bean);
            pendingBeans.add(bean);
            // The controller call depends on whether a virtual id exists, the same test that chose
            // the in-flight key.
            if (!TextUtils.isEmpty(virtualPosId)) {
                slotParams.refreshState();
            } else {
                slotParams.applyFlag256Config();
            }
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + originalPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + virtualPosId);
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingBeans.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingBeans.toString());
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the live flag so the config callback can reset it on error.
     */
    public static AtomicBoolean getConfigRequested(AdPreloadManager adPreloadManager) {
        final long startTime = System.currentTimeMillis();
        AtomicBoolean result = adPreloadManager.configRequested;
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static bridge to maybeStartLoading for the anonymous listeners.
     */
    public static void runCheckAndLoad(AdPreloadManager adPreloadManager, boolean force) {
        final long startTime = System.currentTimeMillis();
        adPreloadManager.maybeStartLoading(force);
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field itself, not a snapshot, so removals through it change this manager's
     * state.
     */
    public static List getPendingBeans(AdPreloadManager adPreloadManager) {
        final long startTime = System.currentTimeMillis();
        List result = adPreloadManager.pendingBeans;
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Removes a key under the write lock. Removing a key that is absent leaves the set unchanged.
     */
    private void removeLoadingKey(String key) {
        final long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingPosIds.remove(key);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge used by both kinds of listener to free an in-flight key.
     */
    public static void clearLoadingKey(AdPreloadManager adPreloadManager, String str) {
        final long startTime = System.currentTimeMillis();
        adPreloadManager.removeLoadingKey(str);
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the nested holder, which creates the shared instance when the holder class is
     * first initialized.
     */
    public static AdPreloadManager getInstance() {
        final long startTime = System.currentTimeMillis();
        AdPreloadManager obj = InstanceHolder.getInstance();
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Static bridge used by the config callback to process a fetched bean.
     */
    public static void dispatchPreloadBean(AdPreloadManager adPreloadManager, PreLoadBean bean, boolean force) {
        final long startTime = System.currentTimeMillis();
        adPreloadManager.handlePreloadBean(bean, force);
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Continues the queue by handling the list's head. An empty list ends the chain here.
     */
    private void loadFirst(List<PreLoadBean.AdConfigBean> list, boolean force) {
        final long startTime = System.currentTimeMillis();
        if (!list.isEmpty()) {
            preloadPendingBean(list, list.get(0), force);
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reloads the ad slot of one chain node, de-duplicated by the node's requestKey. User requests
     * are gated by the position config; background requests always proceed to the de-duplication
     * check.
     */
    public void loadForRequest(AdChainNode node, boolean isUserRequest) {
        final long startTime = System.currentTimeMillis();
        if (node == null) {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // slotKey is used only to look up the position config, while requestId is the in-flight
        // key below.
        String slotKey = node.getGroupId();
        String requestId = node.requestKey;
        if (isUserRequest) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionConfigBean config = AdCacheManager.getPositionConfig(slotKey);
            // When no config exists for the group, the user request is not gated and goes on to
            // load.
            if (config != null) {
                // When the config does not enable auto-push on an empty cache, a user request
                // loads nothing.
                if (!config.isCacheEmptyAutoPush()) {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360012L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Even with auto-push enabled, an invalid chain stops the load.
                    if (!node.isChainValid()) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1715155360012L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            } else {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Request keys share pendingPosIds with position ids, so any in-flight key equal to this
        // requestKey also blocks the load.
        if (isLoading(requestId)) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            addLoadingKey(requestId);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, StringDecoder.decode(new byte[]{}, new byte[]{}) + node.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoadController2 adLoadController2 = node.getAdSlot();
            // The copy is what gets the listener and the start call, while the flag test below
            // reads the original slot.
            AdLoadController2 slotCopy = AdLoadController2.copyInstance(adLoadController2);
            // Both outcomes only free the request key. Unlike the position listeners, they do not
            // drive any queue.
            slotCopy.startLoader(new TimedAdListener() {
                @Override
                public void onAdFailed(String error) {
                    final long startTime = System.currentTimeMillis();
                    super.onAdFailed(error);
                    AdPreloadManager.clearLoadingKey(AdPreloadManager.this, requestId);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    final long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    AdPreloadManager.clearLoadingKey(AdPreloadManager.this, requestId);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Picks one call on the copy from two inputs. With flag 8 set, a user request calls
            // resetState and a background request calls applyFlag32Config. Without flag 8, a user
            // request calls applyFlag512Config and a background request calls resetOnSecondStage.
            if (adLoadController2.isFlag8Set()) {
                if (isUserRequest) {
                    slotCopy.resetState();
                } else {
                    slotCopy.applyFlag32Config();
                }
            } else if (isUserRequest) {
                slotCopy.applyFlag512Config();
            } else {
                slotCopy.resetOnSecondStage();
            }
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether a config fetch is running or has succeeded; it turns false again only after
     * a failed fetch.
     */
    public boolean isConfigRequested() {
        final long startTime = System.currentTimeMillis();
        boolean z = configRequested.get();
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Entry point for user-initiated reloads, so the position-config gates in loadForRequest
     * apply.
     */
    public void preloadAd(AdChainNode node) {
        final long startTime = System.currentTimeMillis();
        loadForRequest(node, true);
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The compareAndSet allows loadPools to run only for the first caller.
     */
    public void startDispatch() {
        final long startTime = System.currentTimeMillis();
        if (dispatchStarted.compareAndSet(false, true)) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolManager.getInstance().loadPools();
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For positions whose config enables auto-bidding with a non-empty cache, finds a cached
     * loader for the controller's slot and attaches its key, label, weight, tag and timestamp as a
     * TaggedRecord listener. A null controller, a missing config or no cached loader leaves
     * everything unchanged.
     */
    public void applyBiddingCache(AdLoadController2 adLoadController2) {
        final long startTime = System.currentTimeMillis();
        if (adLoadController2 == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360012L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String slotKey = adLoadController2.getPlaceId();
        PositionConfigBean config = AdCacheManager.getPositionConfig(slotKey);
        if (config != null) {
            if (config.isCacheNotEmptyAutoBidding()) {
                // The first lookup uses the controller's load-count text, place id and source name
                // in the cache factory.
                AdLoader cachedController = LoaderCache.getCacheFactory().findLoader(adLoadController2.getLoadCountText(), adLoadController2.getPlaceId(), adLoadController2.getSourceName(), false);
                if (cachedController != null) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The fallback lookup searches the default config by slot id only.
                    cachedController = LoaderCache.getDefaultConfig().getCachedLoader(adLoadController2.getSlotId());
                    if (cachedController != null) {
                        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (cachedController == null) {
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360012L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedController.getSourceInfo().getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedController.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedController.getWeight());
                // The record is attached to a controller from copyInstance, not to the argument
                // itself.
                AdLoadController2 tempController = AdLoadController2.copyInstance(adLoadController2);
                TaggedRecord callbackWrapper = new TaggedRecord();
                callbackWrapper.setKey(cachedController.getLoaderKey());
                callbackWrapper.setLabel(cachedController.getSourceInfo().getLabel());
                callbackWrapper.setWeight(cachedController.getWeight());
                callbackWrapper.setTag(cachedController.getTagInfo().getTag());
                callbackWrapper.setTimestamp(cachedController.getTimestamp());
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedController.getWeight());
                tempController.setListener(callbackWrapper);
            } else {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoadStarted() {
        final long startTime = System.currentTimeMillis();
        boolean result = loadStarted.get();
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts a fetch whose result is processed with force true, so the pool preload can begin once
     * the positions are done.
     */
    public void requestPreloadConfigs() {
        final long startTime = System.currentTimeMillis();
        fetchPreloadConfigs(true);
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the preload config at most once at a time. The first caller sets configRequested and
     * runs the hook, then the loader's callback hands the bean to handlePreloadBean with
     * forceRemote. Callers that find the flag already set only log a warning.
     */
    public void fetchPreloadConfigs(final boolean forceRemote) {
        final long startTime = System.currentTimeMillis();
        if (configRequested.compareAndSet(false, true)) {
            // The hook runs only for the caller that won the flag, before the request is issued.
            PreloadConfigHooks.beforeConfigRequest();
            PositionConfigLoader.getInstance(AppBootstrap3.getAppContext()).loadPreLoadConfig(new ResultCallback6() {
                public void onConfigLoaded(PreLoadBean bean) {
                    final long startTime = System.currentTimeMillis();
                    AdPreloadManager.dispatchPreloadBean(AdPreloadManager.this, bean, forceRemote);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String error) {
                    final long startTime = System.currentTimeMillis();
                    // Clearing the flag on failure lets a later fetchPreloadConfigs call issue a
                    // new request. On success the flag stays set.
                    AdPreloadManager.getConfigRequested(AdPreloadManager.this).set(false);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    final long startTime = System.currentTimeMillis();
                    // The result is cast to PreLoadBean, so any other result type throws
                    // ClassCastException here.
                    onConfigLoaded((PreLoadBean) o);
                    final long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1715155360011L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the pool preload even if force is false or beans are pending. It is still subject to
     * the one-time loadStarted guard.
     */
    public void forceStartLoading() {
        final long startTime = System.currentTimeMillis();
        startLoading();
        final long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715155360012L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder class whose static initializer creates the shared instance. The JVM's
     * class-initialization rules make that creation lazy and thread-safe.
     */
    public static class InstanceHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();

        private InstanceHolder() {
        }

        public static AdPreloadManager getInstance() {
            final long startTime = System.currentTimeMillis();
            AdPreloadManager obj = INSTANCE;
            final long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715155360011L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return obj;
        }
    }
}
