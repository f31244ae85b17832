package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/** Hands out the cached loaders of a pool (slot) key (the pool cache, see LoaderCache). */
public interface SlotLoadCallback {

    /** A ready cached loader of the key; null when there is none. */
    AdLoader obtainLoader(String key);

    /** The best cached loader of the key, or null; with onlyBetter, only one that pays more than current. */
    AdLoader chooseFromFactory(String key, AdLoader current, boolean onlyBetter);

    /** The cached loaders of the key, best first, as chooseFromFactory would pick them. */
    AdLoader[] chooseListFromFactory(String key, AdLoader current, boolean onlyBetter);

    /** The cache entries of the key (only the usable ones if asked). */
    Set<PrioritizedAdLoader> collectLoaders(String key, boolean usableOnly);

    /** How many loaders of the key are cached. */
    int getCachedAdCount(String key, boolean includeExpired);
}
