package unnamed;

import java.util.List;

/**
 * The ad strategy from the server: the kinds of ad positions, the share of users that see ads, prices
 * (floor, ratio, splash), retries, the forced products, cache / event settings and the encrypted config.
 * It carries the global config's fields too (AdConfig4), which the loader cache reads. Stored as JSON by
 * BidConfigProvider.
 */
public class AdStrategyConfig extends AdConfig4 {

    /** One kind of ad position. */
    public static class AdTypeConfig extends AdPositionConfig.AdTypeConfig {
        public int typeId;
        public boolean enabled = true;

        /** The kind used when the strategy names none. */
        public static AdTypeConfig createDefault() {
            AdTypeConfig config = new AdTypeConfig();
            config.typeId = -1;
            return config;
        }
    }

    /** The cache switch, the product whitelist, and the event reported when the strategy is applied. */
    public static class CacheConfig extends AdConfig4.CacheConfig {
        public boolean cacheEnabled;
        public boolean autoRefresh;
        public boolean preloadEnabled;
        public Double threshold;
        public boolean allowUnlisted;
        public List<String> whitelist;
        public String eventKey;
        public String eventCategory;
        public String eventLabel;
        public String eventValue;
    }

    /** Prices of the splash position. */
    public static class PriceConfig extends AdConfig4.PriceConfig {
    }

    /** Parallel loads of the waterfall per platform, and the parallel loads of each load slot. */
    public static class WaterfallParallelConfig extends AdConfig4.ConfigItem {
        public int slotOnePriority;
        public int slotTwoPriority;
        public int slotThreePriority;
        public int slotFourPriority;
        public int slotFivePriority;
    }

    public String configVersion;
    public String encryptedConfig;
    public String serverToken;
    public String regionCode;
    public Integer showPercent;
    public int retryCount;
    public String priceFloor = "0";
    public String priceRatio = "1";
    public int typeId;
    public boolean jsonBidding;
    public boolean customSort;
    public boolean loaderFilter;
    public int maxCacheSize;
    public List<String> matchRequiredIds;
    public List<String> forcedProductIds;
    public List<AdTypeConfig> adTypes;
    public CacheConfig cacheConfig;
    public PriceConfig priceConfig;
    public WaterfallParallelConfig waterfallParallelConfig;
}
