/*
 * Keeps the process's ad strategy in one shared instance and answers lookups from it. A strategy
 * comes from the server through refreshConfig or from BidConfigProvider's saved copy, and
 * applyConfig copies its parts into fields: forced product ids, show percentage, whitelist,
 * prices, ad type configs and bid type. loadAd separately fetches a strategy file through
 * AdStrategyManager2, one request at a time, with lastLoadTime driving a 12-hour reload. Product
 * ids map to position ids through a local and a remote map under a read-write lock, the remote one
 * winning once non-empty. init must run first; flushPendingRefresh runs a remote mapping load that
 * init deferred.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager {

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private AdConfigManager() {
    }

    /**
     * The holder class, and with it the manager, is initialized on first use of getInstance, and
     * JVM class initialization makes that happen once even with concurrent callers.
     */
    public static class InstanceHolder {

        private static final AdConfigManager instance = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            long freesCalled = 1715155360040L;
            long freesStart = System.currentTimeMillis();
            AdConfigManager manager = instance;
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }

    }

    /**
     * Goes through InstanceHolder, so both getInstance methods return the same object.
     */
    public static AdConfigManager getInstance() {
        long freesCalled = 1715155360040L;
        long freesStart = System.currentTimeMillis();
        AdConfigManager manager = InstanceHolder.getInstance();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * Guards positionMap and remotePositions for the lookups and for the assets and remote loads
     * that write them.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Product id to position id as the server sent it; once non-empty, lookups use it alone and
     * ignore positionMap, so with remote {"a":"p1"} a lookup of "b" finds nothing even when
     * positionMap has "b".
     */
    private final Map<String, String> remotePositions = new HashMap<>();
    /**
     * 白名单
     */
    private List<String> whitelist;
    /**
     * 是否加载列表外点位
     */
    private boolean allowUnlisted;
    /**
     * Compared with Random.nextInt(100) in shouldShowAd: 100 shows every time, 0 never, 30 roughly
     * three times in ten.
     */
    public int showPercent = 100;
    /**
     * Taken raw from the strategy; getRetryCount turns values below 1 into 3.
     */
    public int retryCount = 3;
    /**
     * 必定展示的产品id列表
     */
    public List<String> forcedProductIds;
    /**
     * elapsedRealtime of the last applied strategy. -1 (never) turns off the 12-hour check in
     * shouldShowAd; the error path sets 0, so once the device has been up over 12 hours the next
     * shouldShowAd requests again.
     */
    private long lastConfigTime = -1;
    /**
     * -1: no strategy file load has finished, and refreshIfExpired stays idle; 0: the last load
     * failed and the next check reloads; positive: elapsedRealtime of the last load or skipped
     * load, reloaded after 12 hours.
     */
    private long lastLoadTime = -1;
    /**
     * Null until refreshBidType finds the source config; getBidType answers 1 meanwhile.
     */
    private Integer bidType;
    /**
     * Null when the strategy's value could not be made into a BigDecimal; the getters then store
     * and return 1.
     */
    private BigDecimal priceRatio;
    private BigDecimal priceFloor;
    /**
     * Local product-to-position map, filled from the saved map or the assets file and cleared once
     * a remote map arrives.
     */
    private final Map<String, String> positionMap = new HashMap<>();
    /**
     * Ad type configs by typeId; applyConfig only adds or overwrites, so a type left out of a
     * newer strategy keeps its old entry.
     */
    private final Map<Integer, AdStrategyConfig.AdTypeConfig> positionsById = new HashMap<>();


    private static final long shortTimeoutMs = 5 * 60 * 1000L;
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, used both for the strategy request and for the strategy
     * file reload.
     */
    private static final long refreshIntervalMs = 12 * 60 * 60 * 1000L;
    /**
     * Set by init when the remote mapping load must wait; flushPendingRefresh consumes it.
     */
    private boolean refreshPending = false;
    /**
     * Once set by markForceRefresh it makes isPreloadEnabled true whatever the strategy says;
     * nothing in this class resets it.
     */
    private boolean forceRefresh;
    private String configVersion;

    /**
     * True from loadAd's compareAndSet until onAdLoaded or onConfigLoadFailed runs; while true,
     * loadAd and requestAdLoad start nothing.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * 是否开启缓存
     */
    public static boolean isCacheEnabled() {
        // Reads the saved strategy on each call; false when there is no strategy or no cache
        // config.
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdStrategyConfig adStrategyConfig = BidConfigProvider.loadPositionList();
        if (adStrategyConfig != null && adStrategyConfig.cacheConfig != null) {
            boolean cacheEnabled = adStrategyConfig.cacheConfig.cacheEnabled;
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheEnabled;
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Copies a strategy into the manager. A null strategy only resets forcedProductIds to an empty
     * list and showPercent to 100, leaving whitelist, prices, bid type and type configs as they
     * were.
     */
    private void applyConfig(AdStrategyConfig adStrategyConfig) {
        long freesCalled = 1715155360040L;
        long freesStart = System.currentTimeMillis();
        if (adStrategyConfig != null) {
            // Taken as given and may be null; shouldShowAd checks for that.
            this.forcedProductIds = adStrategyConfig.forcedProductIds;
            // A missing percentage means show every time.
            this.showPercent = adStrategyConfig.showPercent != null ? adStrategyConfig.showPercent : 100;

            // Whitelist and allowUnlisted change only when the strategy carries a cache config;
            // otherwise the previous values stay.
            if (adStrategyConfig.cacheConfig != null) {
                this.whitelist = adStrategyConfig.cacheConfig.whitelist;
                this.allowUnlisted = adStrategyConfig.cacheConfig.allowUnlisted;
            }

            // Any exception from the BigDecimal constructor leaves the ratio null, so
            // getPriceRatio falls back to 1 instead of keeping the previous ratio.
            try {
                this.priceRatio = new BigDecimal(adStrategyConfig.priceRatio);
            } catch (Exception err) {
                this.priceRatio = null;
                AppLog.logWarn(AdReporter.TAG, "invalid price ratio: " + err);
            }
            try {
                this.priceFloor = new BigDecimal(adStrategyConfig.priceFloor);
            } catch (Exception err) {
                this.priceFloor = null;
                AppLog.logWarn(AdReporter.TAG, "invalid price floor: " + err);
            }
            String encryptedConfig = adStrategyConfig.encryptedConfig;
            // Replaced even when the new strategy carries none.
            this.configVersion = adStrategyConfig.configVersion;
            if (!TextUtils.isEmpty(encryptedConfig)) {
                // Saved before the source configs are cleared and reloaded so that the reload
                // reads the new encrypted config; bidType is then taken from the reloaded set, and
                // a failure anywhere nulls it so getBidType tries again later.
                BidConfigProvider.saveEncryptedConfig(encryptedConfig);
                AdSourceConfigManager.clear();
                try {
                    AdSourceManager.requireInstance().loadAllConfigs();
                    this.refreshBidType();
                } catch (Exception e) {
                    this.bidType = null;
                    AppLog.logWarn(AdReporter.TAG, "ad source config reload failed: " + e);
                }
            }
            if (adStrategyConfig.adTypes != null && !adStrategyConfig.adTypes.isEmpty()) {
                for (AdStrategyConfig.AdTypeConfig bean : adStrategyConfig.adTypes) {
                    this.positionsById.put(bean.typeId, bean);
                }
            }

            // Handed to AdLoaderCache after the type configs are merged.
            AdLoaderCache.updateConfig(adStrategyConfig);
            this.retryCount = adStrategyConfig.retryCount;
        } else {
            this.forcedProductIds = new ArrayList<>();
            this.showPercent = 100;
        }
        // Posted for a null strategy too, so ConfigEvent subscribers also see the reset case, with
        // null inside.
        EventBus.getDefault().post(new ConfigEvent(adStrategyConfig));
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;

        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on a background thread from loadPositionMap. A parse error is printed and leaves the
     * map unchanged; duplicate product ids in the file keep the last position id.
     */
    private void loadPositionsFromAssets() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        String assetJson = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (assetJson != null) {
            List<AdProdID2PosAdIDBean> aListBean = null;
            try {
                aListBean = JSON.parseArray(assetJson, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (aListBean != null) {
                try {
                    lock.writeLock().lock();
                    for (int i = 0; i < aListBean.size(); i++) {
                        AdProdID2PosAdIDBean mapping = aListBean.get(i);
                        this.positionMap.put(mapping.productID, mapping.positionId);
                    }
                } catch (Throwable e) {
                    // Releases the write lock before rethrowing, because the unlock after the try
                    // would be skipped.
                    lock.writeLock().unlock();
                    long freesEnd = System.currentTimeMillis();
                    long freesDuration = freesEnd - freesStart;
                    if (freesEnd - freesStart > freesCalled) {
                        System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
                lock.writeLock().unlock();
            }
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty saved map is used and the assets are not read; otherwise the assets load in the
     * background, so lookups right after init may still fall back to the product id itself.
     */
    private void loadPositionMap() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        Map<String, String> data = BidConfigProvider.loadStringMap();
        if (data != null && !data.isEmpty()) {
            this.positionMap.putAll(data);
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 本地没有缓存时从assets读取
        BackgroundExecutor.runInBackground(this::loadPositionsFromAssets);
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 阈值
     *
     * @return Double threshold
     */
    public static Double getThreshold() {
        // Null both when nothing is saved and when the saved cache config has no threshold.
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdStrategyConfig adStrategyConfig = BidConfigProvider.loadPositionList();
        if (adStrategyConfig == null || adStrategyConfig.cacheConfig == null) {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double threshold = adStrategyConfig.cacheConfig.threshold;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return threshold;
    }

    /**
     * Keeps the previous bidType when no source config is found, so a value once read survives a
     * later miss.
     */
    private void refreshBidType() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdSourceIDConfig adSourceIDConfig = AdSourceConfigManager.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adSourceIDConfig != null) {
            this.bidType = adSourceIDConfig.bidType;
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Known ids return the stored config object itself; other ids get AdTypeConfig's createDefault
     * result, which is not put into the map.
     */
    public AdStrategyConfig.AdTypeConfig getPosition(int positionId) {
        long freesCalled = System.currentTimeMillis();
        if (this.positionsById.containsKey(positionId)) {
            AdStrategyConfig.AdTypeConfig bean = positionsById.get(positionId);

            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesCalled;
            long freesStart = 1715155360041L;
            if (freesEnd - freesCalled > freesStart) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bean;
        } else {
            AdStrategyConfig.AdTypeConfig position = ((AdStrategyConfig.AdTypeConfig) null).createDefault();

            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesCalled;
            long freesStart = 1715155360041L;
            if (freesEnd - freesCalled > freesStart) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return position;
        }
    }

    /**
     * True only for a non-empty id found in a non-empty whitelist; with no whitelist every id
     * counts as outside it.
     */
    public boolean isInWhitelist(final String productId) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (TextUtils.isEmpty(productId)) {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (whitelist != null && whitelist.size() > 0) {
            boolean contained = whitelist.contains(productId);
            // Logs each whitelist lookup with the id and its result.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + productId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + contained);
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contained;
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The default of 1 is stored, so the ratio stays 1 until the next applyConfig parses a valid
     * one.
     */
    public BigDecimal getPriceRatio() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (priceRatio == null) {
            priceRatio = BigDecimal.valueOf(1);
        }
        BigDecimal ratio = priceRatio;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    public boolean isAllowUnlisted() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        boolean unlisted = allowUnlisted;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unlisted;
    }

    /**
     * Read from the saved strategy on each call, not from the one last applied.
     */
    public String getServerToken() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdStrategyConfig adStrategyConfig = BidConfigProvider.loadPositionList();
        String serverToken = adStrategyConfig != null ? adStrategyConfig.serverToken : "";
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverToken;
    }

    /**
     * Starts an asynchronous strategy request and returns at once; the outcome arrives through the
     * callback below.
     */
    public void refreshConfig() {
        long freesCalled = 1715155360040L;
        long freesStart = System.currentTimeMillis();
        ApiManager.getInstance(AppContext.getAppContext()).requestRaw(new RequestCallback() {
            public void handleConfig(AdStrategyConfig adStrategyConfig) {
                long freesStart = System.currentTimeMillis();
                // Applied before saving, so lookups already see the new strategy if saving then
                // fails.
                applyRemoteConfig(AdConfigManager.this, adStrategyConfig);
                BidConfigProvider.savePositionList(adStrategyConfig);
                // Starts the 12-hour window that shouldShowAd checks before it calls refreshConfig
                // again.
                setLastConfigTime(AdConfigManager.this, SystemClock.elapsedRealtime());
                AdStrategyConfig.CacheConfig cache = adStrategyConfig.cacheConfig;
                if (cache != null) {
                    // Reports the four event fields of the cache config when one is present.
                    Log.recordEvent(cache.eventKey, cache.eventCategory, cache.eventLabel, cache.eventValue);
                }
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String error) {
                long freesStart = System.currentTimeMillis();
                // 请求失败时使用本地缓存的配置
                AdStrategyConfig bean = BidConfigProvider.loadPositionList();
                // When nothing is saved this passes null, and applyConfig resets to its defaults.
                applyRemoteConfig(AdConfigManager.this, bean);
                // 0 rather than -1 keeps the 12-hour check active: it then compares against time
                // since boot, so on a device up over 12 hours the next shouldShowAd retries.
                setLastConfigTime(AdConfigManager.this, 0L);
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long freesStart = System.currentTimeMillis();
                // The result is cast to AdStrategyConfig; any other type makes the cast throw.
                handleConfig((AdStrategyConfig) o);
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the strategy file unless a recent one exists. With a ready config outside debug mode,
     * loading is skipped on a matched manufacturer between 00:00 and 00:10, or when the last
     * request is under two hours old; both skips stamp lastLoadTime, so refreshIfExpired then
     * waits another 12 hours.
     */
    public void checkAndLoadConfig() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (BidConfigProvider.isConfigReady() && !AppContext.isDebugMode()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Hour 0 with minute 0 to 10, so 00:07 skips and 00:11 goes on to the next check.
            if (DeviceInfo.isManufacturerMatched() && hour == 0 && minute >= 0 && minute <= 10) {
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastLoadTime = SystemClock.elapsedRealtime();
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            long lastRequestTime = MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wall-clock stamp from storage: 2 h is 7,200,000 ms, so a request 90 minutes ago
            // skips and one 3 hours ago loads; a missing or zero stamp loads.
            if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < 2 * 60 * 60 * 1000) {
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastLoadTime = SystemClock.elapsedRealtime();
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        this.loadAd();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static, so a label that once started a load starts no other in this process, whatever that
     * load's outcome.
     */
    private final static Set<String> handledSources = new HashSet<>();

    /**
     * Checks run in order: the decoded label, labels seen before, a load in flight, no network.
     * The label is recorded only after all of them pass, so a call made while loading or offline
     * can succeed later.
     */
    public synchronized void requestAdLoad(String sourceLabel) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        // A label equal to the decoded constant is ignored without being recorded.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceLabel)) {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (handledSources.contains(sourceLabel)) {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loading.get()) {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!DeviceInfo.isNetworkConnected(AppContext.getAppContext())) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceLabel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceLabel
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recorded before loadAd, whose own compareAndSet still decides whether a request starts.
        handledSources.add(sourceLabel);
        loadAd();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onTick() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a product shows an ad, refreshing on the way: a strategy older than 12 hours
     * triggers refreshConfig, and refreshIfExpired may start a strategy file load; neither is
     * awaited, so this call decides with the current fields.
     */
    public boolean shouldShowAd(String productId) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (lastConfigTime >= 0L && SystemClock.elapsedRealtime() - lastConfigTime > refreshIntervalMs) {
            refreshConfig();
        }
        refreshIfExpired();
        // Forced product ids skip the random draw; a null list just means none are forced.
        if (forcedProductIds != null) {
            if (forcedProductIds.contains(productId)) {
                AppLog.logDebug(AdReporter.TAG, productId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled - 1) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // 按展示比例随机决定是否展示
        Random random = new Random();
        // nextInt(100) gives 0 to 99; with showPercent 30 the values 0 to 29 show, 30 out of 100.
        // A new Random is made on each call.
        int num = random.nextInt(100);
        System.out.println(num);
        AppLog.logDebug(AdReporter.TAG, productId + StringDecoder.decode(new byte[]{}, new byte[]{}) + showPercent);
        if (num < showPercent) {
            AppLog.logDebug(AdReporter.TAG, productId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            AppLog.logDebug(AdReporter.TAG, productId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Uses the saved strategy when it is under 30 minutes (1,800,000 ms) old by wall clock and not
     * in debug mode: saved 10 minutes ago it is applied with no request; saved 40 minutes ago, or
     * nothing saved, refreshConfig asks the server.
     */
    public void startRefresh() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        refreshing.set(true);
        AdStrategyConfig adStrategyConfig = BidConfigProvider.loadPositionList();
        if (adStrategyConfig != null && !AppContext.isDebugMode()) {
            // This local shadows the field; the field itself is set below through
            // this.lastConfigTime.
            long lastConfigTime = BidConfigProvider.getLastUpdateTime();
            if (lastConfigTime > 0 && System.currentTimeMillis() - lastConfigTime < 30 * 60 * 1000) {
                refreshing.set(false);
                applyConfig(adStrategyConfig);
                // Counts as a fresh strategy, so shouldShowAd's 12-hour window starts now.
                this.lastConfigTime = SystemClock.elapsedRealtime();
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        refreshing.set(false);
        refreshConfig();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read from the saved strategy on each call; false without one.
     */
    public boolean isAutoRefresh() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdStrategyConfig adStrategyConfig = BidConfigProvider.loadPositionList();
        if (adStrategyConfig != null && adStrategyConfig.cacheConfig != null) {
            boolean autoRefresh = adStrategyConfig.cacheConfig.autoRefresh;
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return autoRefresh;
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * markForceRefresh overrides the saved strategy; otherwise its preload flag decides, false
     * without one.
     */
    public boolean isPreloadEnabled() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (forceRefresh) {
            AppLog.logInfo(AdReporter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdStrategyConfig adStrategyConfig = BidConfigProvider.loadPositionList();
        if (adStrategyConfig != null && adStrategyConfig.cacheConfig != null) {
            boolean preload = adStrategyConfig.cacheConfig.preloadEnabled;
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return preload;
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Order: reload ad source configs, load the local map, then the remote mapping if enabled: 3 s
     * later on the main thread while the SDK is initializing and loading is not deferred, else
     * marked pending for flushPendingRefresh. With mapping off, no remote load happens and nothing
     * is pending.
     */
    public void init() {
        long freesCalled = 1715155360040L;
        long freesStart = System.currentTimeMillis();
        AdSourceConfigManager.reload();
        loadPositionMap();
        if (AppContext.getAppConfig().isPositionMappingEnabled()) {
            if (AppContext.isInitializing() && !AppContext.getAppConfig().isPositionLoadDeferred()) {
                ThreadUtils2.postMainDelayed(this::loadRemotePositions, 3000L);
            } else {
                refreshPending = true;
            }
        }

        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the bid type lazily; answers 1 while no source config provides one.
     */
    public int getBidType() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (bidType == null) {
            refreshBidType();
        }
        if (bidType != null) {
            int bidType = this.bidType;
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bidType;
        } else {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
    }

    /**
     * Uses the same map choice as getPositionId, but a key counts even when its value is empty,
     * where getPositionId would fall back to the product id.
     */
    public boolean hasPositionFor(String aId) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            // 远程映射不为空时优先使用
            Map<String, String> source = this.positionMap;
            if (this.remotePositions != null && !this.remotePositions.isEmpty()) {
                source = remotePositions;
            }
            if (source == null) {
                return false;
            }
            return source.containsKey(aId) ? true : false;
        } finally {
            lock.readLock().unlock();
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Zero or negative counts become 3; e.g. 5 stays 5.
     */
    public int getRetryCount() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (retryCount < 1) {
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryCount;
    }


    /**
     * The priceConfig of the saved strategy, null without one.
     */
    public AdStrategyConfig.PriceConfig getSplashConfig() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        AdStrategyConfig.PriceConfig splashConfig = config != null ? config.priceConfig : null;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashConfig;
    }

    /**
     * The flag is cleared before posting, so a second call before the post runs queues no second
     * load.
     */
    public void flushPendingRefresh() {
        long freesCalled = 1715155360040L;
        long freesStart = System.currentTimeMillis();
        if (refreshPending) {
            refreshPending = false;
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long freesStart = System.currentTimeMillis();
                    triggerRefresh(AdConfigManager.this);
                    long freesEnd = System.currentTimeMillis();
                    long freesDuration = freesEnd - freesStart;
                    if (freesEnd - freesStart > freesCalled - 1) {
                        System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty text when no strategy is saved.
     */
    public String getRegionCode() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        String region = config != null ? config.regionCode : "";
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    /**
     * compareAndSet lets one request run at a time; the flag is cleared only by onAdLoaded or
     * onConfigLoadFailed, so until one of them runs every further call returns without requesting.
     */
    public void loadAd() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (loading.compareAndSet(false, true)) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdStrategyManager2.getInstance().requestStrategyFile(
                    this::onAdLoaded,
                    this::onConfigLoadFailed
            );
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markForceRefresh() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        forceRefresh = true;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like getPriceRatio: the default of 1 is stored until a later applyConfig parses a valid
     * floor.
     */
    public BigDecimal getPriceFloor() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (priceFloor == null) {
            priceFloor = BigDecimal.valueOf(1);
        }
        BigDecimal floor = priceFloor;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return floor;
    }

    /**
     * Maps a product id to a position id, from the remote map when non-empty, else the local one.
     * With {"p1":"pos9"}, "p1" gives "pos9"; "p2", or "p1" mapped to an empty value, gives back
     * the product id.
     */
    public String getPositionId(String productId) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            Map<String, String> source = this.positionMap;
            if (this.remotePositions != null && !this.remotePositions.isEmpty()) {
                source = remotePositions;
            }
            if (source != null) {
                if (source.containsKey(productId)) {
                    String id = source.get(productId);
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                }
            }
        } finally {
            lock.readLock().unlock();
            long freesEnd = System.currentTimeMillis();
            long freesDuration = freesEnd - freesStart;
            if (freesEnd - freesStart > freesCalled) {
                System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // 没有映射时直接返回原id
        return productId;
    }

    /**
     * Null until a strategy carrying a version has been applied.
     */
    public String getConfigVersion() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        String version = configVersion;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Reloads when the last load failed (0) or the last one is over 12 hours old; -1 does not
     * trigger here, so before any load finishes or fails this does nothing.
     */
    private void refreshIfExpired() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        if (lastLoadTime == 0L || (lastLoadTime > 0L && SystemClock.elapsedRealtime() - lastLoadTime > refreshIntervalMs)) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAd();
        }
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the remote product-to-position list and reports its timing: the start uptime goes
     * into setDeadline, the finish uptime into setSizeBytes, with level 0 on success and -1 on
     * error.
     */
    private void loadRemotePositions() {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        final ReportData report = new ReportData();
        report.setDeadline(SystemClock.uptimeMillis());
        PositionConfigLoader.getInstance(AppContext.getAppContext()).loadProdIdMapping(new RequestCallback() {
            public void handleProdIds(List<AdProdID2PosAdIDBean> aPositions) {
                long freesStart = System.currentTimeMillis();
                // An empty answer returns before the report and leaves both maps untouched.
                if (aPositions.isEmpty()) {
                    long freesEnd = System.currentTimeMillis();
                    long freesDuration = freesEnd - freesStart;
                    if (freesEnd - freesStart > freesCalled - 1) {
                        System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                report.setSizeBytes(SystemClock.uptimeMillis());
                report.setLevel2(0);
                AdReporter.reportElapsed(report);
                try {
                    getLock(AdConfigManager.this).writeLock().lock();
                    for (int i = 0; i < aPositions.size(); i++) {
                        AdProdID2PosAdIDBean mapping = aPositions.get(i);
                        // Added on top of earlier remote entries without clearing them; a product
                        // id already present takes the new position id.
                        getRemotePositions(AdConfigManager.this).put(mapping.productID, mapping.positionId);
                    }
                    // Once remote entries exist, the local map is emptied and the remote one
                    // saved, so the next init's loadPositionMap starts from it.
                    if (!getRemotePositions(AdConfigManager.this).isEmpty()) {
                        getPositionCache(AdConfigManager.this).clear();
                        BidConfigProvider.saveStringMap(getRemotePositions(AdConfigManager.this));
                    }
                } finally {
                    getLock(AdConfigManager.this).writeLock().unlock();
                    long freesEnd = System.currentTimeMillis();
                    long freesDuration = freesEnd - freesStart;
                    if (freesEnd - freesStart > freesCalled - 1) {
                        System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onError(String error) {
                long freesStart = System.currentTimeMillis();
                report.setLevel2(-1);
                report.setSizeBytes(SystemClock.uptimeMillis());
                AdReporter.reportElapsed(report);

                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled - 1) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long freesStart = System.currentTimeMillis();
                // Raw cast; the elements are read as AdProdID2PosAdIDBean in handleProdIds.
                handleProdIds((List) o);
                long freesEnd = System.currentTimeMillis();
                long freesDuration = freesEnd - freesStart;
                if (freesEnd - freesStart > freesCalled - 1) {
                    System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the Runnable in flushPendingRefresh.
     */
    public static void triggerRefresh(AdConfigManager manager) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        manager.loadRemotePositions();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static bridge letting the anonymous callbacks in refreshConfig reach the private
     * applyConfig.
     */
    public static void applyRemoteConfig(AdConfigManager adManager, AdStrategyConfig aConfig) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        adManager.applyConfig(aConfig);
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets lastConfigTime and returns the same value.
     */
    public static long setLastConfigTime(AdConfigManager aDdManager, long aS) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        aDdManager.lastConfigTime = aS;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aS;
    }

    /**
     * getLock, getPositionCache and getRemotePositions hand the live objects to the callback in
     * loadRemotePositions, not copies.
     */
    public static ReadWriteLock getLock(AdConfigManager aAdManager) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        ReadWriteLock lock = aAdManager.lock;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lock;
    }

    public static Map getPositionCache(AdConfigManager aAdManager) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        Map<String, String> positionMap = aAdManager.positionMap;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionMap;
    }

    public static Map getRemotePositions(AdConfigManager aDdManager) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        Map<String, String> remotePositions = aDdManager.remotePositions;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remotePositions;
    }

    /**
     * Clears loading before saving, so a new load may start even if saving throws; lastLoadTime is
     * stamped last.
     */
    private void onAdLoaded(Catalog holder) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        // The holder is serialized only when logging is on.
        if (AppLog.isEnabled()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + StrategyParser.serialize(holder));
        }
        this.loading.set(false);

        BidConfigProvider.saveSdkConfig(holder);

        this.lastLoadTime = SystemClock.elapsedRealtime();
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onConfigLoadFailed(VolleyError error) {
        long freesCalled = 1715155360041L;
        long freesStart = System.currentTimeMillis();
        AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        this.loading.set(false);
        // 0 makes the next refreshIfExpired, e.g. from shouldShowAd, retry at once.
        this.lastLoadTime = 0L;
        long freesEnd = System.currentTimeMillis();
        long freesDuration = freesEnd - freesStart;
        if (freesEnd - freesStart > freesCalled) {
            System.out.println(freesDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Whether a cached ad must have been loaded for the same request id (the strategy lists those ids). */
    public boolean isMatchRequired(String requestId) {
        // False without a saved strategy or id list; otherwise true only for listed request ids.
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        return config != null && config.matchRequiredIds != null && config.matchRequiredIds.contains(requestId);
    }

    /** Whether the bidding requests send JSON (instead of protobuf). */
    public boolean isJsonBiddingEnabled() {
        // Read from the saved strategy on each call; false when none is saved, as in the next two
        // checks.
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        return config != null && config.jsonBidding;
    }

    /** Whether the chains sort their loaders by the strategy's own order. */
    public boolean isCustomSortEnabled() {
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        return config != null && config.customSort;
    }

    /** Whether the loaders of a position are filtered before they load. */
    public boolean isLoaderFilterEnabled() {
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        return config != null && config.loaderFilter;
    }

    /** How many loaders the cache keeps per position (0: no limit). */
    public int getMaxCacheSize() {
        // Takes the saved value only when positive: 4 gives 4, while 0, a negative value or no
        // strategy gives Integer.MAX_VALUE (2,147,483,647).
        AdStrategyConfig config = BidConfigProvider.loadPositionList();
        // no strategy (or no size in it) sets no limit: expiry alone clears the caches
        return config != null && config.maxCacheSize > 0 ? config.maxCacheSize : Integer.MAX_VALUE;
    }
}
