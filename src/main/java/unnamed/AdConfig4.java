package unnamed;

import java.util.List;

/**
 * The ad core's global config from the server (GlobalConfigBeanPb.Resp converted by ConfigConverter):
 * pools, per-position ad types, impression limits per platform, request frequency / cache rules,
 * waterfall parallelism and prices. Stored as JSON by AdCacheManager.
 */
public class AdConfig4 {

    /** An impression limit of one platform. */
    public static class AdConfigItem {
        public String tag;
        public boolean preload;
        public Integer interval;
        public boolean limitedBidding;
        public String limitedPlatform;
        public long limitedTime;
    }

    /** The impression limits of one kind of ad position. */
    public static class AdConfigGroup {
        public String adType;
        public int adPositionType;
        public List<AdConfigItem> platformLimits;
        public List<AdConfigItem> items;
    }

    /** An ad pool: its id, kind of ad and the positions it serves. */
    public static class PoolConfigItem {
        public String poolId;
        public int adType;
        public int adPositionType;
        public int positionType;
        public List<String> positionIds;
        public List<String> excludeIds;
        public int minCacheAdCount;
        public String errorMsg;

        public String getAdPoolId() {
            return poolId;
        }

        public int getAdPositionType() {
            return adPositionType != 0 ? adPositionType : adType;
        }
    }

    /** How long an ad of a kind may be cached (expireTime) and may wait to show (overTime). */
    public static class PositionItem {
        public int adType;
        public long expireTime;
        public long overTime;

        public PositionItem createItem() {
            PositionItem copy = new PositionItem();
            copy.adType = adType;
            copy.expireTime = expireTime;
            copy.overTime = overTime;
            return copy;
        }
    }

    /** The request-frequency and cache rules. */
    public static class CacheConfig {
        public int status;
        public int fillSkipRate;
        public List<String> fillAudiences;
        public long freqTime;
        public int freqAdIdCeil;
        public double shareEcpm;
        public int shareStatus;
        public int mergeStatus;
        public int firstUnshowRecycleStatus;
        public List<HighPriceField> highPriceUnShowRecycleFields;
        public long highPriceCacheTime;
        public int highPriceBackendNotify;
        public int highPriceUnshowRecycleStatus;
        public int bidCacheStatus;
        public List<String> unusedSharePoolPositions;
        public int clientBid;
    }

    /** Above this ecpm an unshown ad of the position type is recycled. */
    public static class HighPriceField {
        public double ecpm;
        public int positionType;
    }

    /** The ecpm under which an ad counts as risky, and the floor price. */
    public static class PriceConfig {
        public double riskEcpm;
        public double floorPrice;
    }

    /** Parallel loads of the waterfall per platform. */
    public static class ConfigItem {
        public int csjParallelNum;
        public int gdtParallelNum;
        public int baiduParallelNum;
        public int ksParallelNum;
        public int elsePlatformParallelNum;
    }

    public int status;
    public String appSourceConfig;
    public int userMustang;
    public String projectId;
    public String wiPrice;
    public String faPrice;
    public int uploadRate;
    public List<String> uploadMissPositions;
    public List<String> closePositions;
    public List<String> filterEvents;
    public long bidCacheTime;
    public int bidCacheLimit;
    public long presetStrategyTimeout;
    public String ip;
    public String ksMediaId;
    public int waterfallDropNum;
    public ConfigItem waterfallParallel;
    public PriceConfig riskShow;
    public CacheConfig cacheConfig;
    public CacheConfig reqFreqConfig;
    public List<PositionItem> positions;
    public List<PositionItem> positionAdTypeConfigs;
    public List<AdConfigGroup> impressionLimits;
    public List<AdConfigGroup> groupList;
    public List<String> configList;
    public List<PoolConfigItem> basePoolConfigs;
    public List<PoolConfigItem> highPoolConfigs;
    public List<PoolConfigItem> poolItems;
    public List<PoolConfigItem> items;
    public List<PoolConfigItem> poolConfigs;
    public List<PoolConfigItem> errorPoolConfigs;
    public List<PoolConfigItem> bottomAdPoolConfigs;
    public List<PoolConfigItem> errorBottomAdPoolConfigs;
    public int loadNeedNum = 3;
    public int requestTimeoutMs = 5000;

    public void add(PoolConfigItem item) {
        if (poolItems == null) {
            poolItems = new java.util.ArrayList<>();
        }
        poolItems.add(item);
    }
}
