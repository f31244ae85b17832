/*
 * Drives one ad chain's load cycle through the shared config object. loadAds first takes a
 * best-price snapshot for each source, then uses an atomic flag so only the first caller goes on.
 * It waits for the strategy config: at once if the cache says it is ready, otherwise through a
 * callback registered on AdStrategyManager2. On the result it moves to a worker thread, updates
 * the slot state, applies the snapshot prices to the fallback chain, clears stats callbacks, and
 * posts retry to the main thread. The AdTimer hooks shouldContinue, markFinished and getLoadTask
 * can each lead back into loadAds.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController implements AdTimer {
    private final AbstractAdChain config;
    private final AtomicBoolean loading;
    private final String tag, logPrefix;

    public AdLoadController(AbstractAdChain config) {
        this.config = config;
        loading = new AtomicBoolean(false);
        tag = config.logTag;
        logPrefix = config.adUnitId;
    }

    // 广告加载完成
    private void loadFinished(Map map) {
        // The enabled flag comes from rank, subKey and priority, and is written to the slot for
        // adConfig.
        boolean slotEnabled = SlotRules.isEnabled(config.rank, config.subKey, config.getPriority());
        updateSlotState(slotEnabled);
        // The map holds the prices captured when loadAds ran, not the current ones.
        config.applyPrices(map, config.fallbackChain);
        new AdLoadController2.StatsReporter(config.adSlot).clearCallbacks();
        // retry runs on the main thread, after the worker-thread steps above have finished.
        ThreadUtils2.runOnMain(this::retry);
    }

    private void updateSlotState(boolean slotState) {
        // With no slot, the state is dropped without error.
        if (config.getSlot() != null) {
            config.getSlot().setEnabledFor(config.adConfig, slotState);
        }
    }

    /**
     * The state value is ignored, so true and false both lead to loadFinished.
     */
    private void onLoadResult(Map map, Boolean state) {
        AppLog.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils2.execute(() -> loadFinished(map));
    }

    // 开始加载
    private void beginLoad() {
        // loadStarted is set before loading begins.
        config.loadStarted = true;
        AppLog.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAds();
    }

    // 按广告源取最高价格，无价格时记为 -1
    private Map<String, Double> collectPrices() {
        Map<String, Double> map = new HashMap<>();
        // Walks the singly linked loader list from firstLoader until getNextLoader returns null.
        for (AdLoader al = config.firstLoader; al != null; al = al.getNextLoader()) {
            // Only loaders that succeeded or finished count, and a loader's price stays -1 unless
            // hasEcpm or ecpmReady holds. For example, two loaders of one source priced 2.5 and -1
            // leave 2.5, and a stored null counts as -1.
            if (al.isLoadSuccess() || al.isLoadFinished()) {
                String tag = al.getSource().getSourceType();
                double dd = -1;
                if (al.hasEcpm() || al.ecpmReady) dd = al.getEcpm();
                if (!map.containsKey(tag)) {
                    map.put(tag, dd);
                } else {
                    Double d = map.get(tag);
                    if (d == null) d = -1d;
                    if (dd > d) map.put(tag, dd);
                }
            }
        }
        return map;
    }

    // ------------------------------------------------------------
    // 重写方法
    @Override
    public boolean shouldContinue() {
        // With no fallback chain, the config is marked exhausted and enabled.
        if (config.fallbackChain == null) {
            config.exhausted = true;
            config.enabled = true;
        } else {
            AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 重新加载
        if (config.isEmpty()) {
            AppLog.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAds();
            return false;
        }
        return true;
    }

    @Override
    public void markFinished() {
        // Only the first call loads, because isExpired blocks any repeats.
        if (!config.isExpired) {
            config.isExpired = true;
            AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAds();
        }
    }

    @Override
    public Runnable getLoadTask() {
        // Loading starts only when the returned task runs.
        return this::beginLoad;
    }

    @Override
    public void refreshState() {
        // loadedFromCache records whether a best loader exists, and the chain is cleared when none
        // does. runAsync runs in both cases.
        boolean loaded = config.findBestLoader() != null;
        config.loadedFromCache = loaded;
        if (!loaded) {
            config.clearChain(true);
        }
        config.runAsync();
    }

    @Override
    public void retry() {
        // A fallback chain is closed. Without one, the load is rescheduled on the path chosen by
        // useAsync.
        if (config.fallbackChain != null) config.fallbackChain.onClose();
        else {
            AppLog.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 如果当前广告链被清空了，那么就进行重新加载
            config.loadedFromCache = false;
            if (!config.useAsync) {
                config.scheduleLoad();
            } else {
                config.runAsync();
            }
        }
    }

    @Override
    public void loadAds() {
        // Prices are collected before the guard, so rejected calls still walk the loaders.
        final var map = collectPrices();
        if (!loading.compareAndSet(false, true)) return;
        ResultCallback5<Boolean> callback5 = (Boolean state) -> onLoadResult(map, state);
        OnceResultCallback<Boolean> once = new OnceResultCallback<>(callback5);
        var delayed = new DelayedResultCallback<>(once, 60, false);
        // When the config is ready the result is delivered at once; otherwise the callback removes
        // itself from the manager when it completes.
        if (AdCacheManager.isConfigReady()) {
            delayed.onResult(true);
        } else {
            delayed.setCompletion(() -> AdStrategyManager2.getInstance().removeCallback(delayed));
            AdStrategyManager2.getInstance().addCallback(delayed);
        }
    }
}
