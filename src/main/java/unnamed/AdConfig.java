package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The default loader cache of the ad core (AdLoaderCache3, AdCacheRegistry.getDefaultConfig()): loaders by
 * position id, with the lookups the selectors use.
 */
public interface AdConfig {

    void clearKey(String key);

    void cleanupSet(ConcurrentSkipListSet<PrioritizedAdLoader> set);

    boolean containsKey(String key);

    void selectLoaders(String adPosition, AdCache2 target);

    Set<PrioritizedAdLoader> getLoaders(String key);

    Set<PrioritizedAdLoader> getLoaderSet(String key, boolean cleanup);

    AdLoader buildLoader(String key, boolean usableOnly);

    AdLoader createLoader(String key, String adType, int mode);

    AdLoader[] fetchLoaders(String key, @Nullable AdLoader current, boolean usableOnly);

    void addLoader2(String key, AdLoader loader);

    void putLoader(String key, AdLoader loader);

    Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets2();

    void storeLoader(String key, AdLoader loader);

    AdLoader getLoader(String key);

    AdLoader newLoader(String key, @Nullable AdLoader current, boolean usableOnly, boolean remove);

    // ---- lookups of the cache base (LoaderCache) ----

    boolean hasAvailableLoader(String key);

    AdLoader obtainLoader(String key);

    AdLoader chooseFromFactory(String key, AdLoader current, boolean onlyBetter);

    AdLoader[] chooseListFromFactory(String key, AdLoader current, boolean onlyBetter);

    Set<PrioritizedAdLoader> collectLoaders(String key, boolean usableOnly);

    /** A printable list of the key's entries, for reports. */
    String getDetailText(String key);

    void addLoader(String key, AdLoader loader);

    /** A ready cached loader of the position. */
    default AdLoader getCachedLoader(String key) {
        return obtainLoader(key);
    }

    /** The best cached loader of the position (with onlyBetter, one that pays more than current). */
    default AdLoader chooseDefault(String key, AdLoader current, boolean onlyBetter, boolean usableOnly) {
        return chooseFromFactory(key, current, onlyBetter);
    }

    default AdLoader[] chooseListDefault(String key, AdLoader current, boolean onlyBetter) {
        return chooseListFromFactory(key, current, onlyBetter);
    }
}
