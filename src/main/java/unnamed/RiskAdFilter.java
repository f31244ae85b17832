/*
 * Fetches a list of abnormal ad platforms from a server, then scans four loader caches for ad
 * loaders that match an entry by platform, ad id, position type, eCPM and bidding mode. Each
 * matching loader is flagged as risk controlled, and a fresh load is started for it if it is not
 * busy and not already held in a cache. startRequest is the entry point: it checks the bid price
 * against a floor price, then calls fetchRiskPlatforms. That callback runs indexByPlatform,
 * filterCandidates once per cache and processLoaders, which gates each loader through
 * isLoaderAvailable before loadAd. The static isLoading flag is shared state: it is set before the
 * price check and cleared on the low-price return and at each exit of the callback, so overlapping
 * passes are turned away.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 处理异常广告（拉黑）
 */
public class RiskAdFilter {
    

    /**
     * 是否在进行风控过滤
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);
    

    /**
     * 处理本地的广告缓存
     */
    private static void processLoaders(Context context, ArrayMap<String, AdLoader> riskAdLoaders) {
        // Receives the map built by filterCandidates, keyed by unique key or position id, and
        // starts at most one reload per key.
        long startTime = System.currentTimeMillis();
        // Nothing matched any abnormal platform in any cache, so there is nothing to reload.
        if (riskAdLoaders == null || riskAdLoaders.isEmpty()){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each entry is checked and, if available, reloaded before the next one; a null value is
        // skipped rather than passed to isLoaderAvailable.
        for (String key : riskAdLoaders.keySet()) {
            AdLoader adLoader = riskAdLoaders.get(key);
            if (adLoader != null && isLoaderAvailable(adLoader)){
                loadAd(context, adLoader);
            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断缓存的广告是否可以重新加载，任一条件命中则不重新加载
     * @param adLoader 待检查的广告
     * @return true/false
     */
    private static boolean isLoaderAvailable(AdLoader adLoader) {
        // The checks run in a fixed order, and the first one that hits logs the position id and ad
        // id and returns false. True comes back only when every check has passed.
        long startTime = System.currentTimeMillis();
        // Without a load task there is no controller whose state can be inspected, so the loader
        // is treated as not reloadable.
        if (adLoader == null || adLoader.getLoadTask() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        AdLoadController2 controller = adLoader.getLoadTask();

        // A request already in flight on this controller would be duplicated by a new load.
        if (controller.isRequesting()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // An ad that the controller is still caching is left alone.
        if (controller.isCaching()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // An ad that is currently on screen must not be replaced under the user.
        if (controller.isShowing()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // If the active cache already holds a loader with this controller's loader id, a reload
        // would add a second copy.
        if (LoaderCache.getActiveCache().findLoader(controller.getLoaderId()) != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The controller's own ad counts only when it is non-null and also reports itself valid.
        boolean isAdLoadControllerAvailable = controller.getCurrentAd() != null && controller.getCurrentAd().isValid();
        // The config cache lookup by cache key blocks the reload only when the controller's
        // current ad is missing or invalid; with a valid current ad this check is passed over.
        if (!isAdLoadControllerAvailable && LoaderCache.getAdConfigImpl().getLoader(controller.getCacheKey(), true) != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The composite cache is searched by position id, scene type and style id together; any
        // hit means an ad for that slot is already stored.
        if (LoaderCache.getCompositeCache().find(controller.getPositionId(), controller.getSceneType(), controller.getStyleId(), true) != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The keyed cache is searched by slot id as the last of the cache checks.
        if (LoaderCache.getKeyedCache().lookup(controller.getSlotId()) != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Reached only when no state flag is set and none of the four caches holds an ad for this
        // slot.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 开始请求
     * @param context 上下文
     * @param bidPrice 当前广告价格
     */
    public static void startRequest(Context context, double bidPrice) {
        // Runs one risk-filter pass unless one is already running or the bid price is under the
        // floor.
        long startTime = System.currentTimeMillis();
        // 上个任务未执行完毕，跳过本次任务
        if (isLoading.get()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The flag goes up before the asynchronous fetch, so a call made while the fetch is
        // pending returns at the top.
        isLoading.set(true);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取系统配置的兜底价格（默认500）
        double minBidPrice = DEFAULT_RISK_PLATFORM_LOCAL_PRICE;
        // With no splash price config, the floor stays at the default; otherwise floorPrice
        // replaces it, even when it is lower. Example: with floorPrice 300, a bid of 320 continues
        // and a bid of 280 returns.
        AdConfig4.PriceConfig configCache = AdConfigManager.getInstance().getSplashConfig();
        if (configCache != null) {
            minBidPrice = configCache.floorPrice;
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minBidPrice);
        }

        // 广告低于保底价格，跳过本次任务
        if (bidPrice < minBidPrice){
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + minBidPrice);
            // No fetch has been started on this path, so nothing else would reset the flag; it has
            // to be cleared here.
            isLoading.set(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取异常平台配置信息
        fetchRiskPlatforms((response) -> {
            // This callback receives null both when the request fails and when the body cannot be
            // parsed, so both cases end the pass the same way as an empty list.
            long callbackStartTime = System.currentTimeMillis();
            // 没有异常名单，跳过本次任务
            if (response == null || response.size() < 1){
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing here lets the next startRequest run after a failed or empty fetch.
                isLoading.set(false);
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1715155360028L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Lowercasing the keys lets filterCandidates match platform names without regard to
            // case. If two entries share a name, the later one wins.
            ArrayMap<String, AbnormalParamResp.AbnormalParam> response2 = indexByPlatform(response);

            // Debug打印按平台整理后的异常平台参数
            if (AppBootstrap3.isDebugMode()) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(response2));
            }

            // 重新过滤各自优先级列表下的数据
            ArrayMap<String, AdLoader> ad1 = new ArrayMap<>();
            // All four caches write into the same result map, so a loader found in more than one
            // cache, or two loaders sharing a key, ends up as one entry. The last put wins. The
            // string argument only labels the log lines.
            filterCandidates(LoaderCache.getActiveCache().getPriorityGroups(), response2, ad1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterCandidates(LoaderCache.getAdConfigImpl().getLoaderSets(), response2, ad1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterCandidates(LoaderCache.getCompositeCache().getPriorityGroups(), response2, ad1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterCandidates(LoaderCache.getKeyedCache().getPriorityGroups(), response2, ad1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reloads start only after all four caches have been filtered, so each key is
            // processed once.
            processLoaders(context, ad1);

            // The pass is over only after processLoaders returns; from here a new startRequest is
            // accepted.
            isLoading.set(false);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
            if (callbackElapsed > 1715155360028L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // Reached right after the fetch has been handed off, and isLoading stays true until the
        // callback clears it.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *
     * @param response 异常平台配置信息
     * @return 字典<平台名称，平台信息>
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> indexByPlatform(List<AbnormalParamResp.AbnormalParam> response) {
        // Turns the server list into a lookup keyed by lowercased platform name. Example: entries
        // named "Abc" and "abc" collapse into key "abc", which holds the second entry.
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> resultMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam item : response) {
            resultMap.put(item.getPlatform().toLowerCase(), item);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultMap;
    }


    /**
     * 重新获取广告加载
     */
    private static void loadAd(Context context, AdLoader loader) {
        // A missing context or loader makes the reload a no-op.
        long startTime = System.currentTimeMillis();
        if (context == null || loader == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the position id is taken from the old loader when building the new request.
        AdRequest2 builder = new AdRequest2(loader.getAdPositionId());

        AdLoadController2 controller = new AdLoadController2(context, builder);

        // The new controller is not stored or returned here; applyInitFlags is the only call made
        // on it.
        controller.applyInitFlags();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取异常平台列表
     * @param callback 结果回调，失败时回调null
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        // Reports through the callback the list of platforms, or null on any failure.
        long startTime = System.currentTimeMillis();
        // The base URL is one of two fixed decoded strings, chosen by whether the env mode is 0.
        String baseUrl = ModuleRegistry.get(AppConfig2.class).getEnvMode() == 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The URL passed to the request is whatever buildSignature returns for the base URL and
        // two further fixed strings.
        String signature = DeviceInfoHelper.buildSignature(baseUrl,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The request is built on the application context, not on the caller's context.
        ApiRequest request = (ApiRequest) ApiRequest.newBuilder(AppBootstrap3.getAppContext())
                .setUrl(signature)
                .setListener(data -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // Result stays null when the body is null or parses to null, and the callback
                    // then sees the same value as on a network error.
                    List<AbnormalParamResp.AbnormalParam> result = null;
                    if (data != null) {
                        if (AppBootstrap3.isDebugMode()) {
                            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                        }

                        // The body is turned into text with toString and parsed by fastjson into
                        // AbnormalParamResp. The list comes from getRiskPlatforms, which may
                        // itself be null or empty.
                        AbnormalParamResp response = JSON.parseObject(data.toString(), AbnormalParamResp.class);
                        if (response != null) {
                            result = response.getRiskPlatforms();
                        }
                    }

                    // A null callback is tolerated; the response is then only logged.
                    if (callback != null){
                        callback.onChanged(result);
                    }

                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1715155360028L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener((error) -> {
                    long callbackStartTime = System.currentTimeMillis();
                    if (callback != null){
                        // Errors reach the callback as null, which startRequest handles like an
                        // empty list and which clears isLoading.
                        callback.onChanged(null);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1715155360028L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(AD_NETWORK_TIMEOUT, AD_MAX_RETRY_COUNT, AD_BACKOFF_MULTIPLIER))
                .build();

        // Results arrive only through the two listeners above; nothing is returned to the caller
        // here.
        request.execute();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对原本的广告缓存进行二次过滤
     * @param riskParams 各缓存按优先级分组的广告
     * @param abnormalParams 按平台整理的异常平台配置
     * @param resultLoaders 命中风控、需要处理的广告
     * @param type 缓存类型，用于日志
     */
    private static void filterCandidates(
            Collection<? extends SortedSet<PrioritizedAdLoader>> riskParams,
            ArrayMap<String, AbnormalParamResp.AbnormalParam> abnormalParams,
            ArrayMap<String, AdLoader> resultLoaders, String type) {
        // For every loader in every priority group, applies five checks in order: platform listed,
        // ad id, position type, eCPM and bidding mode. A loader that passes all of them is flagged
        // and added to resultLoaders.
        long startTime = System.currentTimeMillis();
        // An empty cache leaves resultLoaders unchanged and only logs which cache type was empty.
        if (riskParams == null || riskParams.isEmpty()){
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (SortedSet<PrioritizedAdLoader> byPriority : riskParams) {
            // Null groups and null candidates are skipped so that one bad entry does not stop the
            // scan.
            if (byPriority == null){
                continue;
            }

            for (PrioritizedAdLoader candidate : byPriority) {
                if (candidate == null || candidate.loader == null){
                    continue;
                }

                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.toString());
                AdLoader loader = candidate.loader;
                // A loader with no ad source gets a fixed decoded fallback name, which is
                // lowercased and looked up like any other platform name.
                String loaderPlatform = loader.getAdSource() != null? loader.getAdSource().getPlatformName() : StringDecoder.decode(new byte[]{}, new byte[]{});

                // 广告平台不在异常配置中时跳过
                if (!abnormalParams.containsKey(loaderPlatform.toLowerCase())){
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + abnormalParams.keySet().toString());
                    continue;
                }

                AbnormalParamResp.AbnormalParam abnormalParam = abnormalParams.get(loaderPlatform.toLowerCase());
                // The key is known to exist here, so this returns early only when the stored value
                // is null.
                if (abnormalParam == null){
                    continue;
                }

                // 广告id不匹配时跳过
                if (!abnormalParam.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !abnormalParam.getAdIds().contains(loader.getAdId())){
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                    continue;
                }

                // 广告位类型不匹配时跳过，-99 表示匹配所有类型
                if (!abnormalParam.getAdPosTypes().contains(DEFAULT_AD_POS_TYPE) && !abnormalParam.getAdPosTypes().contains(loader.getAdPosType())){
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPosType());
                    continue;
                }

                // 广告ecpm不高于配置的ecpm时跳过
                if (abnormalParam.getEcpm() >= loader.getEcpm()){
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + abnormalParam.getEcpm());
                    continue;
                }

                // 配置不包含竞价广告时跳过竞价广告
                if (!abnormalParam.isIncludeBid() && (loader.isBidding() || loader.isServerBidding())) {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // 优先使用广告唯一标识作为键
                String key = TextUtils.isEmpty(loader.getUniqueKey()) ? loader.getAdPositionId() : loader.getUniqueKey();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

                // 设置风控标识
                loader.setRiskControlled(true);

                // A put on an existing key replaces the earlier loader. That earlier loader was
                // already flagged above, so it stays flagged even though it will not be reloaded.
                resultLoaders.put(key, loader);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 默认值
    private static final long DEFAULT_RISK_PLATFORM_LOCAL_PRICE = 500L;

    // 广告网络请求参数
    private static final int AD_NETWORK_TIMEOUT = 15000;
    /**
     * Retries come after the first attempt, so one fetch makes at most four tries.
     */
    private static final int AD_MAX_RETRY_COUNT = 3;
    /**
     * Under Volley's DefaultRetryPolicy, each retry grows the timeout by its own size times this
     * multiplier. Starting from 15000 ms, the tries wait 15000, 30000, 60000 and 120000 ms.
     */
    private static final float AD_BACKOFF_MULTIPLIER = 1.0f;
    
    // 广告配置查询参数
    private static final int DEFAULT_AD_POS_TYPE = -99;

}
