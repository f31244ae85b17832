/*
 * Keeps a pool of high-eCPM ad positions topped up: it resolves a list of position config items
 * from a fresh fetch or a recent cached copy, loads ads for items whose cached count is below
 * their minimum, and schedules delayed retries until that minimum is met. startPreload runs a
 * batch pass: refillPool fills pendingItems and starts up to a threshold of loadPosition calls,
 * and each completion pulls the next item through processNextPending. When the queue and the
 * in-flight set are both empty, the pass clears the running flag and calls
 * AdPreloadManager.startDispatch. Single-position requests go through requestPreload,
 * preloadPosition and preloadPool into loadItem, and both load paths feed tryPreload and
 * preloadItem for retries. loadingPositions, runningKeys, retryCounts and the fetch timestamps are
 * shared by both paths.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Singleton reached through getInstance. The nested holder class creates the single instance on
 * first use.
 */
public final class HighEcpmAdPoolManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only when a fetch succeeds. It starts at zero, so isConfigExpired reports expired until
     * the first successful fetch in this process, even when a persisted config exists.
     */
    private long lastFetchTime;
    /**
     * Refreshed on every config resolution, whether it is a fetch success, a fetch error or a
     * cache hit. It is passed to each loadHighEcpm call.
     */
    private long cacheTimestamp;
    /**
     * Set at the start of loadConfig and loadConfigCached and passed to loadHighEcpm along with
     * cacheTimestamp.
     */
    private long fetchStartTime;
    /**
     * Batch queue that startPreload replaces with a new flattened list. loadPosition removes each
     * item once it has started or skipped it, so the head is always the next item to try.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Position ids with a load in flight, read and written only under lock. An id is added after
     * the load is issued and removed in both the success and failure callbacks.
     */
    private final Set<String> loadingPositions = new HashSet<>();
    /**
     * Retry number for each position, used by computeDelay. It is reset to zero after a successful
     * load or when the cache is found full, and set to the current retry by preloadItem.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Positions that have a delayed retry posted but not yet run. It stops tryPreload from posting
     * a second retry and makes requestPreload back off.
     */
    private final Set<String> runningKeys = Collections.synchronizedSet(new HashSet<>());
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<AdListener3<AdLoaderInfo>> listeners = new ArrayList<>();
    /**
     * True while a startPreload batch pass is active. requestPreload ignores calls while it is
     * set.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    public static HighEcpmAdPoolManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each listener gets its own AdLoaderInfo. Callers pass the item's position type as eventType.
     */
    private void notifyListeners(AdSourceConfig adInfo, int eventType) {
        for (AdListener3<AdLoaderInfo> listener : listeners) {
            listener.onEvent(new AdLoaderInfo(adInfo, 2, eventType));
        }
    }

    public void addListener(AdListener3<AdLoaderInfo> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(AdListener3<AdLoaderInfo> listener) {
        return listeners.remove(listener);
    }

    /**
     * Returns false only when the first pool entry whose positionType equals the bean's type has a
     * non-empty id list that contains positionId. A missing bean or pool config, no matching type,
     * or an empty id list all allow the position. Example: the entry for type 3 lists "a" and "b";
     * "a" gives false and "c" gives true.
     */
    public boolean checkPositionAllowed(String positionId, PositionConfigBean bean) {
        AdConfig4 concurrent4 = AdCacheManager.loadPositionList();
        if (bean == null || concurrent4 == null || concurrent4.poolItems == null || concurrent4.poolItems.size() == 0) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Builds a dump of the whole pool config, only in debug mode.
        if (AppBootstrap3.isDebugMode()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig4.PoolConfigItem configItem : concurrent4.poolItems) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(configItem.positionType);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                List<String> positionIds = configItem.positionIds;
                if (positionIds != null) {
                    for (String posId : positionIds) {
                        builder.append(posId);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(LOG_TAG, builder.toString());
        }
        // Only the first entry with a matching type decides. Any later entries with the same type
        // are never consulted.
        int type = bean.getAdPositionType();
        for (AdConfig4.PoolConfigItem configItem : concurrent4.poolItems) {
            if (type == configItem.positionType) {
                List<String> positionIds = configItem.positionIds;
                if (positionIds != null && !positionIds.isEmpty()) {
                    boolean allowed = !configItem.positionIds.contains(positionId);
                    AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                    return allowed;
                }
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Always asks the loader for a fresh config and ignores the expiry check. The persisted copy
     * is read first so it can serve as a fallback if the fetch fails.
     */
    public void loadConfig(ResultCallback6<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        fetchStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdCacheManager.loadHighEcpmConfig();
        PositionConfigLoader loader = PositionConfigLoader.getInstance(AppBootstrap3.getAppContext());
        loader.loadHighEcpmConfig(new ResultCallback6<HighEcpmPositionConfigBean>() {
            // Records both timestamps, pushes the config to BottomAdPoolManager and hands the
            // flattened items to the caller. It persists the config only after that.
            public void handleBean(HighEcpmPositionConfigBean fetched) {
                lastFetchTime = System.currentTimeMillis();
                cacheTimestamp = System.currentTimeMillis();
                BottomAdPoolManager.getInstance().updateConfig(fetched);
                callback.onSuccess(flattenPoolConfigs(fetched));
                AdCacheManager.saveHighEcpmConfig(fetched);
            }

            @Override
            public void onError(String msg) {
                // Only cacheTimestamp moves on failure. lastFetchTime stays as it was, so
                // loadConfigCached still treats the config as expired and fetches again next time.
                cacheTimestamp = System.currentTimeMillis();
                ErrorReport errorInfo = new ErrorReport();
                errorInfo.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                errorInfo.message = msg;
                EventReporter4.uploadBean(errorInfo);
                // With no persisted copy the error reaches the caller. Otherwise the stale copy is
                // applied and delivered as a success.
                if (cached == null) {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onError(msg);
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BottomAdPoolManager.getInstance().updateConfig(cached);
                    callback.onSuccess(flattenPoolConfigs(cached));
                }
            }

            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                this.handleBean(result);
            }
        });
    }

    /**
     * threshold caps how many loads the first wave of refillPool starts. Later loads start one per
     * completion, so no more than threshold loads are in flight at once. The compareAndSet leaves
     * running true whether it was already set or not.
     */
    public void startPreload(final int threshold) {
        AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        running.compareAndSet(false, true);
        loadConfigCached(new ResultCallback6<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // The flattened list is a fresh ArrayList, so later removals from the queue do not
                // alter the config bean.
                pendingItems = items;
                refillPool(threshold);
            }

            @Override
            public void onError(String msg) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Clears the batch flag when no config could be resolved, so requestPreload can
                // run again.
                running.compareAndSet(true, false);
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                this.handleList(result);
            }
        });
    }

    /**
     * Forces a fresh config fetch, then acts only on the first item whose position type, as a
     * string, equals positionId. That item is loaded only if its cache is below minimum. A missing
     * item or an empty list is just logged.
     */
    public void preloadPosition(final String positionId) {
        AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        loadConfig(new ResultCallback6<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        String pid = String.valueOf(item.getAdPositionType());
                        if (positionId.equals(pid)) {
                            if (!hasEnoughCache(item)) {
                                loadItem(item);
                            } else {
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                this.handleList(result);
            }
        });
    }

    /**
     * Same matching as preloadPosition, but it uses the fresh-or-cached config and does nothing
     * until AdPreloadManager reports that loading has started. preloadItem calls it when a delayed
     * retry fires.
     */
    public void preloadPool(final String positionId) {
        if (!AdPreloadManager.getInstance().isLoadStarted()) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        loadConfigCached(new ResultCallback6<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        String pid = String.valueOf(item.getAdPositionType());
                        if (positionId.equals(pid)) {
                            if (!hasEnoughCache(item)) {
                                loadItem(item);
                            } else {
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                this.handleList(result);
            }
        });
    }

    /**
     * On-demand top-up for one position. It is skipped during a batch pass or while a retry for
     * the position is pending.
     */
    public void requestPreload(String positionId, String reason) {
        if (running.get()) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (runningKeys.contains(positionId)) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPosition(positionId);
        // item is null when the cached config is expired or has no such position. That still
        // triggers preloadPosition, which fetches afresh and checks the cache itself.
        if (item == null || !hasEnoughCache(item)) {
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getInstance().preloadPosition(positionId);
        }
    }

    /**
     * Write lock, so additions do not interleave with isLoading and hasLoadingPositions readers.
     */
    private void addLoading(String positionId) {
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removeLoading(String positionId) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * A read lock lets several checks run together and still excludes the add and remove writers.
     */
    private boolean isLoading(String positionId) {
        lock.readLock().lock();
        try {
            return loadingPositions.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    private boolean hasLoadingPositions() {
        lock.readLock().lock();
        try {
            return loadingPositions.size() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 43,200,000 ms is 12 hours measured from the last successful fetch in this process. A null
     * cache is always expired.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cache) {
        return System.currentTimeMillis() - lastFetchTime > 43200000L || cache == null;
    }

    /**
     * Normal pool configs come first, then error pool configs, in a new list. bean must not be
     * null; each caller passes a fetched bean or a cache already checked to be non-null.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenPoolConfigs(HighEcpmPositionConfigBean bean) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        if (bean.poolConfigs != null && !bean.poolConfigs.isEmpty()) {
            items.addAll(bean.poolConfigs);
        }
        if (bean.errorPoolConfigs != null && !bean.errorPoolConfigs.isEmpty()) {
            items.addAll(bean.errorPoolConfigs);
        }
        return items;
    }

    /**
     * Reads only the persisted config and returns null without searching when that config counts
     * as expired.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(String positionId) {
        HighEcpmPositionConfigBean bean = AdCacheManager.loadHighEcpmConfig();
        if (!isConfigExpired(bean)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : flattenPoolConfigs(bean)) {
                if (String.valueOf(item.getAdPositionType()).equals(positionId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Single-position load with no ViewConfig and no setPositionId. If the position is already
     * loading, the call is dropped instead of queued.
     */
    private void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String pos = String.valueOf(item.getAdPositionType());
        String lid = item.getAdPoolId();
        StringHolder holder = new StringHolder(lid);
        if (isLoading(pos)) {
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
            return;
        }
        final AdLoadController2 manager = new AdLoadController2(AppBootstrap3.getAppContext(), holder, null);
        manager.startLoader(new TimedAdListener() {
            @Override
            public void onAdLoaded() {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
                removeLoading(pos);
                notifyListeners(manager.getAdInfo2(), item.getAdPositionType());
                // clearFirst is true on success, so the next retry delay restarts from the
                // minimum.
                tryPreload(true, pos, item);
            }

            @Override
            public void onAdFailed(String reason) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
                removeLoading(pos);
                // On failure the retry count is kept, so the next delay grows by one step.
                tryPreload(false, pos, item);
            }
        });
        AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
        manager.loadHighEcpm(item, fetchStartTime, cacheTimestamp);
        // The position is marked loading after the load request is issued. The callbacks above
        // unmark it.
        addLoading(pos);
    }

    /**
     * Each batch completion calls this, which keeps the number of loads in flight at the
     * threshold. The pass ends only when the queue is empty and no position is still loading.
     */
    private void processNextPending() {
        if (!pendingItems.isEmpty()) {
            loadPosition(pendingItems.get(0));
        } else if (!hasLoadingPositions()) {
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloadManager.getInstance().startDispatch();
        }

    }

    // Schedules a delayed retry whose delay grows with the retry count, unless the cache is already full
    private void tryPreload(boolean clearFirst, final String positionId, final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // A reset here means computeDelay sees retry 1 for the next scheduled attempt.
        if (clearFirst) {
            resetRetryCount(positionId);
        }

        if (hasEnoughCache(item)) {
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // One pending retry per position. A second completion for the same position while a
            // retry is posted does not stack another one.
            if (runningKeys.contains(positionId)) {
                AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // The stored count plus one. Example: after two retries the map holds 2, so this
            // attempt is retry 3.
            int retry = getRetryCount(positionId) + 1;
            int delay = computeDelay(retry, item);
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + retry);
            ThreadUtils2.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    preloadItem(item, positionId, retry);
                }
            }, delay);
            // The key is cleared in preloadItem when the posted runnable runs.
            runningKeys.add(positionId);
        }
    }

    /**
     * Runs on the main thread after the delay and checks the cache again, since it may have filled
     * meanwhile. If the cache is still short, it stores the retry number and calls preloadPool.
     * That leads to loadItem and then back to tryPreload, repeating until the cache is full or no
     * load can start.
     */
    private void preloadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String positionId, int retry) {
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (hasEnoughCache(item)) {
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resetRetryCount(positionId);
            runningKeys.remove(positionId);
        } else {
            putRetryCount(positionId, retry);
            runningKeys.remove(positionId);
            preloadPool(positionId);
        }

    }

    /**
     * Drops items whose cache is already full, then starts the first wave of loads. Example: 5
     * pending items, 1 full, threshold 2: four remain and two loadPosition calls start, and each
     * completion starts one more.
     */
    private void refillPool(int threshold) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloadManager.getInstance().startDispatch();
            return;
        }
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> removed = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            if (hasEnoughCache(item)) {
                removed.add(item);
            }
        }

        // Matching items are collected first and removed after the loop, so the list is not
        // modified while it is being iterated.
        pendingItems.removeAll(removed);
        if (pendingItems.isEmpty()) {
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPreloadManager.getInstance().startDispatch();
            running.compareAndSet(true, false);
            return;
        }
        int count = threshold;
        if (pendingItems.size() < threshold) {
            count = pendingItems.size();
        }

        // The emptiness check is needed because loadPosition on an already-loading position
        // removes it and calls processNextPending, which can drain several more items from the
        // queue.
        for (int i = 0; i < count && !pendingItems.isEmpty(); ++i) {
            loadPosition(pendingItems.get(0));
        }

    }

    /**
     * Batch load for the queue head. If its position is already loading, the item is discarded and
     * the next one is tried. Otherwise it loads with a ViewConfig and a position id built from the
     * pool id.
     */
    private void loadPosition(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String pos = String.valueOf(item.getAdPositionType());
        String lid = item.getAdPoolId();
        if (isLoading(pos)) {
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
            pendingItems.remove(item);
            processNextPending();
        } else {
            StringHolder holder = new StringHolder(lid);
            final AdLoadController2 manager = new AdLoadController2(AppBootstrap3.getAppContext(), holder, new ViewConfig());
            manager.startLoader(new TimedAdListener() {
                @Override
                public void onAdLoaded() {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
                    removeLoading(pos);
                    // The next queued load starts before listeners are notified and before any
                    // retry is scheduled.
                    processNextPending();
                    notifyListeners(manager.getAdInfo2(), item.getAdPositionType());
                    tryPreload(true, pos, item);
                }

                @Override
                public void onAdFailed(String reason) {
                    AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
                    removeLoading(pos);
                    processNextPending();
                    // && binds tighter than ||, so this is true when either the ad config list or
                    // the bid config list is non-empty. If both are empty, a failed load is not
                    // retried.
                    boolean hasTargets = item.getAdConfig() != null && !item.getAdConfig().isEmpty() || item.getBidConfigs() != null && !item.getBidConfigs().isEmpty();
                    if (hasTargets) {
                        tryPreload(false, pos, item);
                    }

                }
            });
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
            manager.setPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}) + lid);
            manager.loadHighEcpm(item, fetchStartTime, cacheTimestamp);
            // Removing the item after the load is issued moves the queue head to the next item for
            // processNextPending.
            pendingItems.remove(item);
            addLoading(pos);
        }

    }

    /**
     * Compares the count from the registry for this position against minCacheCount. Example:
     * minCacheCount 2 with 1 cached gives false, so a load follows. A minCacheCount of 0 or less
     * is always enough.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String pos = String.valueOf(item.getAdPositionType());
        AdLoaderCache2 cache = AdCacheRegistry.getAdConfigImpl();
        int current = cache.getLoaderType(pos, true);
        boolean enough = current >= item.minCacheCount;
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + current + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
        return enough;
    }

    /**
     * Uses the persisted config while it is fresh and fetches otherwise. If the fetch fails, it
     * falls back to the persisted copy when there is one.
     */
    private void loadConfigCached(ResultCallback6<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        fetchStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdCacheManager.loadHighEcpmConfig();
        if (isConfigExpired(cached)) {
            PositionConfigLoader.getInstance(AppBootstrap3.getAppContext()).loadHighEcpmConfig(new ResultCallback6<HighEcpmPositionConfigBean>() {
                public void handleBean(HighEcpmPositionConfigBean fetched) {
                    lastFetchTime = System.currentTimeMillis();
                    cacheTimestamp = System.currentTimeMillis();
                    BottomAdPoolManager.getInstance().updateConfig(fetched);
                    callback.onSuccess(flattenPoolConfigs(fetched));
                    AdCacheManager.saveHighEcpmConfig(fetched);
                }

                @Override
                public void onError(String msg) {
                    cacheTimestamp = System.currentTimeMillis();
                    ErrorReport errorInfo = new ErrorReport();
                    errorInfo.source = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorInfo.message = msg;
                    EventReporter4.uploadBean(errorInfo);
                    if (cached != null) {
                        BottomAdPoolManager.getInstance().updateConfig(cached);
                        callback.onSuccess(flattenPoolConfigs(cached));
                    } else {
                        callback.onError(msg);
                    }
                }

                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    this.handleBean(result);
                }
            });
        } else {
            // Not expired implies cached is non-null. A cache hit still refreshes cacheTimestamp
            // and pushes the config to BottomAdPoolManager.
            cacheTimestamp = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateConfig(cached);
            callback.onSuccess(flattenPoolConfigs(cached));
        }

    }

    private void resetRetryCount(String positionId) {
        // Zero means the next getRetryCount plus one yields retry 1, which is the minimum delay.
        retryCounts.put(positionId, 0);
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void putRetryCount(String positionId, int count) {
        retryCounts.put(positionId, count);
    }

    /**
     * ensureRetryEntry guarantees a non-null value, so unboxing the result cannot hit null.
     */
    private int getRetryCount(String positionId) {
        ensureRetryEntry(positionId);
        return retryCounts.get(positionId);
    }

    /**
     * Covers both an absent key and a key mapped to null by storing 0.
     */
    private void ensureRetryEntry(String positionId) {
        if (retryCounts.containsKey(positionId)) {
            if (retryCounts.get(positionId) == null) {
                retryCounts.put(positionId, 0);
            }
        } else {
            retryCounts.put(positionId, 0);
        }

    }

    /**
     * Delay grows linearly from minDuration by one step per retry and is capped at maxDuration,
     * then multiplied by 1000. Example: min 5, max 30, stepCount 6 gives a divisor of 5 and a step
     * of 5. Retry 1 gives 5000, retry 3 gives 15000, and retry 10 computes 50, which is capped to
     * 30000.
     */
    public static int computeDelay(int retry, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        int minMs = item.minDuration;
        int maxMs = item.maxDuration;
        int count = item.stepCount;
        // A stepCount of 0 or 1 gives a divisor of 1, so the step becomes the full range and retry
        // 2 already reaches the maximum.
        int divisor = Math.max(1, count - 1);
        int step = (maxMs - minMs) / divisor;
        int delaySeconds = minMs + (retry - 1) * step;
        delaySeconds = Math.min(delaySeconds, maxMs);
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + step + StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        int delayMs = delaySeconds * 1000;
        return delayMs;
    }

    /**
     * The JVM initialises this class once, on the first getInstance call, so the single instance
     * is created lazily without explicit locking.
     */
    public static class InstanceHolder {
        private static final HighEcpmAdPoolManager INSTANCE = new HighEcpmAdPoolManager();

        public static HighEcpmAdPoolManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
