/*
 * Runs one bid round for an ad chain. It walks the chain's loaders to find the best eCPM for each
 * ad source and reports the overall best. It then asks the position-config loader for a
 * configuration while a five-second timeout runs on the chain's result handler. The request passes
 * this object as its callback, so onConfigLoaded or onFailed ends the round: each first removes
 * the pending timeout, and once timeoutReached is set, any later answer does nothing. A usable
 * config goes to the chain's fallback controller and closes it through showOrRetry, while failures
 * and the timeout send a session report and reload the chain. startLoading guards itself with a
 * compare-and-set, so each instance starts at most one round.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 竞价请求任务：收集各广告源价格，向平台请求配置，并处理超时
 */
public class AdBidTask implements AdTimer, AdConfig3 {

    /**
     * Delay in milliseconds (5000) before timeoutTask fires if the platform has not answered.
     */
    public static final int TIMEOUT_MILLIS = 5 * 1000;

    /**
     * Copied from the chain's adUnitId in checkAvailable and used only as a log prefix; until then
     * the prefixes print null.
     */
    private String slotId;

    private final AbstractAdChain context;

    private final String logTag;

    private final AdLoadController2 adSource;

    /**
     * Set by startLoading's compare-and-set and never cleared in this class, so a second call from
     * markDone, forceStart or anywhere else does nothing.
     */
    private final AtomicBoolean loading;

    /**
     * Set by markTimeout only after it has run onFailed, so the timeout itself still produces one
     * report, and later onConfigLoaded or onFailed calls are ignored; volatile so a write in one
     * thread is seen by reads in another.
     */
    private volatile boolean timeoutReached;

    /**
     * Becomes true only in onConfigLoaded after a usable config is stored; showOrRetry reads it
     * through hasResult to choose between closing the fallback chain and reloading.
     */
    private volatile boolean resultReceived;

    /**
     * Bound to markTimeout and posted by startLoading; keeping this one instance lets
     * removeCallbacks cancel exactly the Runnable that was posted.
     */
    private final Runnable timeoutTask;

    /**
     * Uptime captured just before the config request is sent; onConfigLoaded subtracts it to get
     * the elapsed time, and onFailed puts it into the session report.
     */
    private long startTimeMillis;

    /**
     * adSource holds the chain's loadTask reference as it was at construction, and logTag is
     * copied the same way.
     */
    public AdBidTask(AbstractAdChain adChainInstance) {
        context = adChainInstance;
        logTag = adChainInstance.logTag;
        adSource = adChainInstance.loadTask;
        loading = new AtomicBoolean(false);
        timeoutReached = false; // 是否发生了超时
        // The posted timeout runs markTimeout, whereas getTimeoutTask hands out forceStart
        // instead.
        timeoutTask = this::markTimeout;
    }

    /**
     * 检查是否有结果
     */
    private boolean hasResult() {
        long startTime = System.currentTimeMillis();
        boolean result = resultReceived;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 超时后执行：标记状态并开始加载
     */
    private void forceStart() {
        long startTime = System.currentTimeMillis();
        // Runs when the Runnable from getTimeoutTask fires: it marks the chain as bidding and
        // starts the round, and if startLoading already ran, its compare-and-set turns this into a
        // no-op.
        context.bidding2 = true;
        AppLog.logInfo(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoading();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新链路状态标记
     */
    private void updateChainState() {
        long startTime = System.currentTimeMillis();
        // Sets both exhausted and enabled on the chain; called when there is no fallback chain,
        // when the chain has expired, and before each reload in showOrRetry.
        context.exhausted = true;
        context.enabled = true;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 标记超时
     */
    private void markTimeout() {
        long startTime = System.currentTimeMillis();
        // onFailed must run before timeoutReached is set, because its body is skipped once the
        // flag is true; this order gives the timeout one report with code 500 and one call to
        // showOrRetry, and every later callback is dropped.
        onFailed(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        timeoutReached = true;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集所有广告源的最新ecpm和广告源id
     */
    private Map<String, Double> collectBids() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> bids = new HashMap<>();
        // Walks the loader list from firstLoader through getNext until null, counting only loaders
        // that are loaded or available.
        AdLoader source = context.firstLoader;
        double maxPrice = 0;
        String spId = StringDecoder.decode(new byte[]{}, new byte[]{});
        while (source != null) {
            // 如果加载完成和有库存，则收集价格
            if (source.isLoaded() || source.isAvailable()) {
                // 收集广告源的最新ecpm
                String srcId = source.getSource().getName();
                // A loader with neither a result nor a cached ad bids -1.0, so it still appears in
                // the map but cannot become the best.
                double price = (source.hasResult() || source.cached) ? source.getEcpm() : -1.0;
                // 如果不包含广告源id，添加最新的ecpm
                if (!bids.containsKey(srcId)) {
                    bids.put(srcId, price);
                } else {
                    // 如果有广告源id，判断最新的价格是否高于之前的，是则更新
                    Double prevPrice = bids.get(srcId);
                    // A null stored value is compared as -1.0.
                    double prevValue = (prevPrice != null) ? prevPrice : -1.0;
                    if (price > prevValue) {
                        bids.put(srcId, price);
                    }
                }
                // maxPrice starts at 0 and needs a strictly higher price, so if no loader bids
                // above 0 the report carries 0 and the initial spId.
                if (price > maxPrice) {
                    maxPrice = price;
                    spId = srcId;
                }
            }
            source = source.getNext();
        }
        // Reported before the map is returned, so the best bid is recorded even if the request
        // later fails.
        reportBest(maxPrice, spId, context.placementKey);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bids;
    }

    /**
     * 将对象转成json打印
     */
    private String toJson(Map<?, ?> bids) {
        long startTime = System.currentTimeMillis();
        // Returns an empty string instead of serializing when the map is null or logging is off,
        // which skips the fastjson call.
        if (bids == null || !AppLog.isEnabled()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155360016L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = JSON.toJSONString(bids);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 上报最优ecpm
     */
    private void reportBest(double ecpm, String adProviderId, String positionId) {
        long startTime = System.currentTimeMillis();
        // Wraps a new StatsReporter around adSource on each call and passes the price, source name
        // and placement key straight through.
        new AdLoadController2.StatsReporter(adSource).updateStats(ecpm, adProviderId, positionId);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向平台发送竞价请求
     */
    public void sendRequest(Map<String, Double> bids, AdConfig3 handle) {
        long startTime = System.currentTimeMillis();
        if (AppContext.isDebugMode()) {
            // The bid map is serialized for this log line only in debug mode.
            AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(bids));
        }
        // Name, label, title and ratio come from the chain, the level is fixed at 1, the
        // per-source bids go in as weights, and handle receives the result callbacks.
        AdConfigParams params = AdConfigParams.newBuilder()
                .withName(context.adUnit)
                .withLabel(context.ratio)
                .withTitle(context.placementKey)
                .withRatio(context.loadTask.getPrice())
                .withEnabled(context.loadTask.getStatusCode())
                .withLevel(1)
                .withWeights(bids)
                .withHandle(handle)
                .build();
        // Recorded right before the request, so the elapsed time covers only the platform round
        // trip.
        startTimeMillis = SystemClock.uptimeMillis();
        PositionConfigLoader.getInstance(context.appContext).loadPositionConfig(params);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否有可用的广告
     */
    @Override
    public boolean checkAvailable() {
        long startTime = System.currentTimeMillis();
        slotId = context.adUnitId;
        // With no fallback chain the chain is flagged exhausted and enabled, but the availability
        // check goes on.
        if (context.fallbackChain == null) {
            updateChainState();
        }

        AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 判断链路是否过期，如果过期清空链路
        if (context.isExpired()) {
            AppLog.logInfo(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            updateChainState();
            showOrRetry();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155360016L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 设置完成
     */
    @Override
    public void markDone() {
        long startTime = System.currentTimeMillis();
        // The chain's isLoaded flag lets this run only once per chain; later calls fall through.
        if (!context.isLoaded) {
            context.isLoaded = true;
            AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startLoading();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取超时任务
     */
    @Override
    public Runnable getTimeoutTask() {
        long startTime = System.currentTimeMillis();
        // Returns a new Runnable for forceStart on every call rather than the timeoutTask field,
        // so removeCallbacks(timeoutTask) does not cancel it.
        Runnable timeoutTask = this::forceStart;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeoutTask;
    }

    /**
     * 更新加载器状态
     */
    @Override
    public void updateLoaderState() {
        long startTime = System.currentTimeMillis();
        // loadedFromCache records whether the chain has a best loader; with none the chain is
        // cleared, and runAsync runs in both cases.
        boolean available = context.findBestLoader() != null;
        context.loadedFromCache = available;
        if (!available) {
            context.clearChain(true);
        }
        context.runAsync();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 结果回调
     */
    @Override
    public void onConfigLoaded(PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cancels the pending timeout first so it cannot fire after this answer.
        context.resultHandler.removeCallbacks(timeoutTask);
        // A config that arrives after the timeout is dropped, because markTimeout has already
        // reported and reloaded.
        if (timeoutReached) {
            AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155360016L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null bean or an empty ad config list counts as a failure with code -500.
        if (bean == null
                || bean.getAdConfig() == null
                || bean.getAdConfig().size() == 0) {
            AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The config can be applied only to a BaseAdController2 fallback chain; any other
            // type, null included, also fails with -500.
            if (!(context.fallbackChain instanceof BaseAdController2)) {
                AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Set before showOrRetry so that call takes the close branch.
                resultReceived = true;
                long endMillis = SystemClock.uptimeMillis();
                // Uptime difference since sendRequest; for example, sent at 10000 and answered at
                // 10750 gives 750 ms.
                long elapsedMillis = endMillis - startTimeMillis;
                BaseAdController2 chainHandler = (BaseAdController2) context.fallbackChain;
                chainHandler.setElapsedTime(elapsedMillis);
                chainHandler.setConfig(bean);
                showOrRetry();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the fallback chain once a config has been received; otherwise it clears
     * loadedFromCache, resets the chain flags and reloads through runAsync when useCustomSort is
     * set, or through scheduleLoad if not.
     */
    @Override
    public void showOrRetry() {
        long startTime = System.currentTimeMillis();
        if (context.fallbackChain != null && hasResult()) {
            AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.fallbackChain.onClose();
        } else {
            // This branch is also reached with a result when fallbackChain is null; the two cases
            // differ only in what they log.
            if (!hasResult()) {
                AppLog.logInfo(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfo(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            context.loadedFromCache = false;
            updateChainState();
            if (context.useCustomSort) {
                context.runAsync();
            } else {
                context.scheduleLoad();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels the timeout and, unless the round already timed out or adSource is null, sends a
     * session report and moves on through showOrRetry.
     */
    @Override
    public void onFailed(int code, String message) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        context.resultHandler.removeCallbacks(timeoutTask);
        if (!timeoutReached && adSource != null) {
            // While adSource is busy the failure is dropped without a report or a reload.
            if (adSource.isBusy()) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1715155360016L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long endMillis = SystemClock.uptimeMillis();
            AdPositionConfig report = new AdPositionConfig();
            // The report identifies the source by its hashCode and carries the start and end
            // uptimes, the error code and message, the source's state bits and a fixed index of 4.
            report.setSelectedIndex2(adSource.hashCode());
            report.setPlacementKey(context.placementKey);
            report.setPlaceId(adSource.getPlaceId());
            report.setDeadline(startTimeMillis);
            report.setSizeBytes(endMillis);
            report.setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
            report.setLevel2(code);
            report.setName(message);
            report.setPreviewText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            report.setStateBits(adSource.getStateBits());
            report.setIndex(4);
            EventReporter4.sendSessionReport(report);
            showOrRetry();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts one bid round per instance: it collects and reports bids, clears the reporter
     * callbacks, arms the timeout and sends the request.
     */
    @Override
    public void startLoading() {
        long startTime = System.currentTimeMillis();
        // 只有当 loading == false 时才会执行并设置为 true
        if (!loading.compareAndSet(false, true)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155360016L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 收集各广告源价格，并上报最优价格
        Map<String, Double> bids = collectBids();
        // Uses the chain's current loadTask, which may differ from the adSource captured in the
        // constructor.
        new AdLoadController2.StatsReporter(context.loadTask).clearCallbacks();
        // 开始平台请求，开启定时器超时策略
        context.resultHandler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
        // 向平台发送请求
        sendRequest(bids, this);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360016L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
