package unnamed;

import java.util.List;

/** The ad cache policy derived from the global config: which high-price ads are kept, and for how long. */
public class AdPolicy {

    /** The cache rules. */
    public static class CacheConfig {
        public List<HighPriceField> highPriceFields;
        public int maxAgeMinutes;
    }

    /** Ads of the position (type) are kept only at or above the price floor. */
    public static class HighPriceField {
        public int positionId;
        public double priceFloor;
    }

    public CacheConfig cacheConfig;
}
