/*
 * Converts the stored AdConfig4 global config into an AdPolicy whose cache settings come from the
 * request-frequency config, or from the cache config when that is absent.
 */
package unnamed;

import java.util.ArrayList;

/** Reads the cache policy (AdPolicy) out of the stored global config (AdConfig4). */
public final class AdGlobalConfig {

    private AdGlobalConfig() {
    }

    /** The policy of the stored global config; null when none is stored. */
    public static AdPolicy loadPositionList() {
        AdConfig4 config = AdCacheManager.loadPositionList();
        if (config == null) {
            return null;
        }
        AdPolicy policy = new AdPolicy();
        // reqFreqConfig takes precedence; if both are null, the policy is returned with no
        // cacheConfig set.
        AdConfig4.CacheConfig source = config.reqFreqConfig != null ? config.reqFreqConfig : config.cacheConfig;
        if (source != null) {
            AdPolicy.CacheConfig cache = new AdPolicy.CacheConfig();
            cache.maxAgeMinutes = (int) source.highPriceCacheTime;
            // The list is always created, so it is empty rather than null when the source has no
            // recycle fields.
            cache.highPriceFields = new ArrayList<>();
            if (source.highPriceUnShowRecycleFields != null) {
                for (AdConfig4.HighPriceField field : source.highPriceUnShowRecycleFields) {
                    AdPolicy.HighPriceField item = new AdPolicy.HighPriceField();
                    item.positionId = field.positionType;
                    item.priceFloor = field.ecpm;
                    cache.highPriceFields.add(item);
                }
            }
            policy.cacheConfig = cache;
        }
        return policy;
    }
}
