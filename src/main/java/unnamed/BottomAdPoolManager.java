/*
 * Keeps bottom ad pools filled by walking their configured items one at a time and requesting an
 * ad for each position type whose cache is below its configured minimum. The entry point is
 * loadHighEcpmConfig, which may first refresh the high-eCPM config and then calls loadPools.
 * loadPools puts the success items and then the error items into one list and hands it to
 * processItems, which loads the head item; the request listener then resumes with the rest after
 * each load or failure. poolReady stays true while a list is being walked, and loading stays true
 * while a delayed restart is pending, so loadPools ignores calls during either. When the list is
 * drained, checkAndRefill checks every tracked type again and schedules a 30-second restart until
 * the retry count reaches maxRetryCount; setPoolConfig or updateConfig must supply a config first.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理器，负责底部广告池的加载、重试和状态管理
 * <p>
 * 按配置逐个加载广告池中的广告位，缓存不足时延迟重试。
 */
public class BottomAdPoolManager {
    /**
     * 重试延迟时间（毫秒）
     */
	private static final int retryDelayMs = 30000; // 30秒重试间隔
    
    /**
     * 缓存容量的额外补充数量
     */
    private static final int defaultCacheSlack = 2;
    
    /**
     * 底部广告位的最小请求数量
     */
    public static final int minRequestCount = 2;
    
    /**
     * 日志标签
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 单例实例
     */
    private static final BottomAdPoolManager instance = new BottomAdPoolManager();
    
    /**
     * 当前的广告池配置
     */
    private BottomAdPoolConfig config;
    
    /**
     * 是否已安排延迟重新加载
     */
    private boolean loading = false;
    
    /**
     * 当前重试次数
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    
    /**
     * 计数锁，用于保护广告数量的读写操作
     */
    private final ReadWriteLock countLock = new ReentrantReadWriteLock();
    
    /**
     * 需要管理的广告位类型集合
     */
    private final Set<Integer> adPositionTypes = new HashSet<>();
    
    /**
     * 最大重试次数，默认为 2
     */
    private int maxRetryCount = 2;

    /**
     * 各广告位当前正在加载的广告数量
     */
    private final Map<String, Integer> loadCounts = new HashMap<>();

    /**
     * 广告池就绪状态标志
     */
    private final AtomicBoolean poolReady = new AtomicBoolean(false);

    /**
     * 私有构造函数
     */
    private BottomAdPoolManager() {
    }

    /**
     * 重新启动广告加载流程
     */
	private void restartLoad() {
        // Clears the pending flag before reloading; otherwise loadPools would see isLoading() as
        // true and return without doing anything.
        loading = false;
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Restarts from the top so that an expired high-eCPM config is refreshed before the pools
        // are walked again.
        loadHighEcpmConfig();
    }

    /**
     * 检查广告池是否已准备就绪
     * 
     * @return 是否准备就绪
     */
    private boolean isPoolReady() {
        return poolReady.get();
    }

    /**
     * 处理广告池配置项列表
     * 
     * @param items 广告池配置项列表
     */
    private void processItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // An empty list means every item has been loaded or skipped: the walk ends, poolReady goes
        // false so loadPools can run again, and checkAndRefill decides whether a delayed retry is
        // needed.
        if (items == null || items.isEmpty()) {
            poolReady.set(false);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkAndRefill();
            return;
        }
        // Set before loading so that a loadPools call arriving while requests are in flight is
        // ignored instead of starting a second walk.
        poolReady.set(true);
        loadFirstItem(items);
    }

    /**
     * 收集所有广告池配置项
     * 
     * @param config 广告池总配置
     * @return 包含所有配置项的列表
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems(BottomAdPoolConfig config) {
        // A LinkedList, because the walk removes the head item again and again.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            items.addAll(config.poolConfigs);
        }
        // Error items are appended after success items, so they are reached only once all success
        // items have been handled.
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            items.addAll(config.errorPoolConfigs);
        }
        return items;
    }

    /**
     * 安排重试任务
     */
    private void scheduleRetry() {
        // The count is bumped before the check, so with the default maxRetryCount of 2 the first
        // drained walk schedules a reload (count 1) and the second gives up (count 2).
        int currentCount = retryCount.incrementAndGet();
        if (currentCount >= maxRetryCount) {
            AppLog.logWarn(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reset so that a later walk started from outside gets the full number of retries
            // again; this branch schedules no reload.
            retryCount.set(0);
        } else {
            // Schedules restartLoad after retryDelayMs and sets loading, so loadPools calls made
            // in between are ignored.
            scheduleReload(retryDelayMs);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount);
        }
    }

    /**
     * 加载列表中的第一个配置项
     * 
     * @param items 广告池配置项列表
     */
    private void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // The list is never empty here, because processItems checks this before calling.
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int positionType = item.getAdPositionType();
        String poolId = item.getAdPoolId();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
        final String positionTypeStr = String.valueOf(positionType);
        // needsRefill compares the cached ad count with the configured minimum, while
        // isCacheSufficient compares the number of requests already in flight for this type with
        // the same minimum.
        boolean needRefill = needsRefill(positionType);

        // Skips the item when the cache already holds enough ads, or when enough requests are
        // running to fill it, e.g. a minimum of 2 with 0 cached but 2 in flight. Skipping recurses
        // straight into the next item, so a run of skipped items is handled in one call.
        if (!needRefill || isCacheSufficient(positionTypeStr, positionType)) {
            String reason = !needRefill ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
            items.remove(item);
            processItems(items);
            return;
        }

        // Counted before the request so that isCacheSufficient sees it for later items of the same
        // type; each listener callback undoes it.
        incrementLoadCount(positionTypeStr);
        AdRequest2 request = new AdRequest2(poolId);
        // Both callbacks release the in-flight count and continue the walk with the same list;
        // this method itself does not go on to the next item, so the walk only advances when this
        // request finishes one way or the other.
        new AdLoadController2(AppBootstrap3.getAppContext(), request, new ViewConfig(), new TimedAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                decrementLoadCountFor(BottomAdPoolManager.this, positionTypeStr);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
                processItemsFor(BottomAdPoolManager.this, items);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                decrementLoadCountFor(BottomAdPoolManager.this, positionTypeStr);
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
                processItemsFor(BottomAdPoolManager.this, items);
            }
        }).setSlotConfig(new PoolConfigItemWrapper(item));
        // Removes the current item from the shared list that the listener resumes with, so the
        // walk continues from the following item.
        items.remove(item);
        AppLog.logInfo(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
    }

    /**
     * 安排广告重新加载
     *
     * @param delayMs 延迟时间（毫秒）
     */
    private void scheduleReload(long delayMs) {
        // Marks a reload as pending; restartLoad clears the flag when the posted task runs.
        loading = true;

        // The restart runs on the main thread after the delay.
        ThreadUtils2.postMainDelayed(() -> restartLoad(), delayMs);

        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMs / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	
    /**
     * 处理广告位项
     */
	public static void processItemsFor(BottomAdPoolManager manager, List items) {
		// Static bridge used by the request listener in loadFirstItem to continue the walk on the
		// given manager.
		manager.processItems(items);

	}

    /**
     * 查询缓存中指定类型广告位的广告数量
     */
	private int queryCacheCount(int positionType) {
		// The cache is queried with the position type converted to a string.
		return LoaderCache.getLoaderFactory().getCachedAdCount(String.valueOf(positionType), false);
	}
	
    /**
     * 检查缓存是否足够
     */
	private boolean isCacheSufficient(String positionTypeStr, int positionType) {
		try {
            countLock.readLock().lock();
			// A type with no entry yet has no requests in flight and counts as 0.
			int currentCount = loadCounts.get(positionTypeStr) != null ? loadCounts.get(positionTypeStr) : 0;
			// With a minimum of 0 this always returns true, because in-flight counts never drop
			// below 0.
			int minCacheCount = getMinCacheCount(positionType);
			return currentCount >= minCacheCount;
		} finally {
            countLock.readLock().unlock();
		}
	}

    /**
     * 减少该广告类型位置的加载计数
     */
	private void decrementLoadCount(String positionTypeStr) {
        countLock.writeLock().lock();
        try {
            // Expects the entry created by incrementLoadCount for this type; the result is floored
            // at 0 so that extra callbacks cannot make it negative.
            int newCount = Math.max(0, loadCounts.get(positionTypeStr) - 1);
            loadCounts.put(positionTypeStr, newCount);
        } finally {
            countLock.writeLock().unlock();
		}
	}

    /**
     * 判断是否需要重新拉取高eCPM配置
     */
    private boolean isHighEcpmEnabled() {
        // The result is whether the cached high-eCPM config is expired, as judged by
        // HighEcpmAdPoolManager; true makes loadHighEcpmConfig fetch it again before loading
        // pools.
        HighEcpmPositionConfigBean configBean = AdCacheManager.loadHighEcpmConfig();
		return HighEcpmAdPoolManager.getInstance().isConfigExpired(configBean);
	}

    /**
     * 加载广告类型位置列表
     * 
     * @param config 配置
     */
	private void loadPositionTypes(BottomAdPoolConfig config) {
		List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.poolConfigs;
		// Cleared first so that types dropped from a new config are no longer checked by
		// checkAndRefill or used for maxRetryCount.
		adPositionTypes.clear();
		// Only success pool types are tracked; error pool types are never added here.
		if (items != null) {
			for (PositionConfigBean item : items) {
				int adPositionType = item.getAdPositionType();
				adPositionTypes.add(adPositionType);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
			}
		}
	}

    /**
     * 获取是否已安排重新加载
     */
    private boolean isLoading() {
		return loading;
	}

    /**
     * 判断给定广告类型位置是否需要刷新广告
     */
    private boolean needsRefill(int positionType) {
		int currentCount = queryCacheCount(positionType);
		int minCacheCount = getMinCacheCount(positionType);
		// For example, 1 cached ad against a minimum of 3 means a refill is needed.
		boolean needRefill = currentCount < minCacheCount;
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + needRefill);
		return needRefill;
	}
	
    /**
     * 增加指定类型位置的加载计数
     */
	private void incrementLoadCount(String positionTypeStr) {
        countLock.writeLock().lock();
        try {
            // The first request for a type starts its count at 1.
            int count = loadCounts.get(positionTypeStr) != null ? loadCounts.get(positionTypeStr) + 1 : 1;
            loadCounts.put(positionTypeStr, count);
        } finally {
            countLock.writeLock().unlock();
		}
	}

    /**
     * 获取给定广告类型位置的最小缓存数量
     */
    private int getMinCacheCount(int positionType) {
		// Success pool entries are checked first, so a type present in both lists uses the success
		// minimum, and the first matching entry wins.
		if (config != null && config.poolConfigs != null) {
			for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
				if (positionType == item.getAdPositionType()) {
					int minCacheCount = item.minCacheAdCount;
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount);
					return minCacheCount;
				}
			}
		}
		// A type found only among error pool entries gets a minimum of 0, which makes
		// loadFirstItem skip it through isCacheSufficient.
		if (config != null && config.errorPoolConfigs != null) {
			for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorPoolConfigs) {
				if (positionType == item.getAdPositionType()) {
					AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return 0;
				}
			}
		}
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unknown types also get a minimum of 0.
        return 0;
    }
	
    /**
     * 减少指定类型位置的加载计数，线程安全
     */
	public static void decrementLoadCountFor(BottomAdPoolManager manager, String positionTypeStr) {
		// Static bridge used by the request listener in loadFirstItem to release an in-flight
		// count on the given manager.
		manager.decrementLoadCount(positionTypeStr);

	}

    /**
     * 获取单例实例
     */
	public static BottomAdPoolManager getInstance() {
		return instance;
	}

    /**
     * 检查并填充不足的广告缓存
     */
    private void checkAndRefill() {
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean needRefill = false;
		
		// Checks every tracked type without stopping at the first hit, so the counts for each type
		// get logged.
		for (Integer positionType : adPositionTypes) {
			if (needsRefill(positionType)) {
				needRefill = true;
            }
        }
        
        if (needRefill) {
            // Any type below its minimum triggers a delayed retry of the whole walk.
            scheduleRetry();
        } else {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // All types are full, so the retry count starts over.
            retryCount.set(0);
        }
    }

    /**
     * 加载广告池，需要时先刷新高eCPM广告配置
     */
    public void loadHighEcpmConfig() {
        // When the high-eCPM config is expired it is reloaded first; both its success and failure
        // callbacks go on to loadPools, so a failed refresh does not stop the pools from loading.
        if (isHighEcpmEnabled()) {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmAdPoolManager.getInstance().loadConfig(new ResultCallback6() {
                public void onResult(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                    BottomAdPoolManager.this.loadPools();
                }

                @Override
                public void onFailed(String msg) {
                    BottomAdPoolManager.this.loadPools();
                }

                @Override
                public void onSuccess(Object o) {
                    // Forwards the untyped result to onResult, which ignores the list and only
                    // calls loadPools.
                    onResult((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) o);
                }
            });
        } else {
            BottomAdPoolManager.this.loadPools();
        }
    }

    /**
     * 更新广告池配置
     * 
     * @param config 高eCPM广告位置配置
     */
    public void updateConfig(HighEcpmPositionConfigBean config) {
        // A null bean leaves the current config, the tracked types and the retry limit unchanged.
        if (config == null) {
            return;
        }
		
        this.config = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		loadPositionTypes(this.config);
		
        // 重新计算最大重试次数
		for (Integer positionType : adPositionTypes) {
			// maxRetryCount becomes the largest of its current value and each type's minimum plus
			// defaultCacheSlack; e.g. minimums 1 and 3 give max(2, 3, 5) = 5. It only ever grows,
			// since each new value goes through Math.max with the old one.
			int min = getMinCacheCount(positionType) + defaultCacheSlack;
            maxRetryCount = Math.max(maxRetryCount, min);
        }
    }

    /**
     * 判断广告是否允许在指定类型位置显示
     */
    public boolean isAdAllowed(String adId, PositionConfigBean positionConfig) {
        AdConfig4 config = AdCacheManager.loadPositionList();
        // With no position config or no position list, every ad is allowed.
        if (positionConfig == null || config == null || config.items == null || config.items.size() == 0) {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
		
        // In debug mode the whole exclusion table is written to the log before the check.
        if (AppBootstrap3.isDebugMode()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig4.PoolConfigItem item : config.items) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(item.adPositionType);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (item.excludeIds != null) {
                    for (String excludeId : item.excludeIds) {
                        builder.append(excludeId);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(logTag, builder.toString());
        }
		
        final int adPositionType = positionConfig.getAdPositionType();
        // Only the first entry that matches the position type is used.
        for (AdConfig4.PoolConfigItem item : config.items) {
            if (adPositionType == item.adPositionType) {
                // A matching entry with no exclusion list allows every ad ID.
                if (item.excludeIds == null || item.excludeIds.isEmpty()) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                // The ad is allowed unless this exact ad ID is listed for the type.
                boolean allowed = !item.excludeIds.contains(adId);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                return allowed;
            }
		}
		
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A position type without an entry is allowed.
        return true;
    }

    /**
     * 加载广告池
     */
    public void loadPools() {
        // A config must first be set by setPoolConfig or updateConfig.
        if (config == null) {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A walk is already in progress, and its own drain step will decide on retries.
        if (isPoolReady()) {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A delayed restart is pending and will call back into this method.
        if (isLoading()) {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
		
        // Success items come first and error items after them, in one list that the walk consumes.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectItems(config);
        if (!items.isEmpty()) {
            processItems(items);
        } else {
            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告池配置
     */
    public void setPoolConfig(BottomAdPoolConfig config) {
        if (config == null) {
            return;
        }
        // Unlike updateConfig, this does not recompute maxRetryCount, which keeps its previous
        // value.
        this.config = config;
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadPositionTypes(config);
    }
}
