package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * The base of the ad core's loader caches (by slot, by pool, by position): the cache of AdCacheRegistry,
 * plus lookups by key, and the shared instances (AdCacheRegistry.Providers) under the names the ad core
 * reads them by: the active (pool) cache, the composite (position) cache and the keyed (default) cache.
 */
public abstract class LoaderCache extends AdCacheRegistry implements SlotLoadCallback {

    public LoaderCache() {
        super();
    }

    public LoaderCache(String tag) {
        super(tag);
    }

    public static LoaderCache getActiveCache() {
        return (LoaderCache) Providers.getFactory();
    }

    public static LoaderCache getCompositeCache() {
        return (LoaderCache) Providers.getCache();
    }

    public static LoaderCache getKeyedCache() {
        return (LoaderCache) Providers.getConfig();
    }

    /** A ready cached loader of the key; null when there is none. */
    @Override
    public AdLoader obtainLoader(String key) {
        Set<PrioritizedAdLoader> entries = getSlotEntries(key);
        if (entries != null) {
            for (PrioritizedAdLoader entry : entries) {
                if (entry.loader != null && isUsable(entry.loader)) {
                    return entry.loader;
                }
            }
        }
        return null;
    }

    @Override
    public AdLoader chooseFromFactory(String key, AdLoader current, boolean onlyBetter) {
        AdLoader[] loaders = chooseListFromFactory(key, current, onlyBetter);
        return loaders.length > 0 ? loaders[0] : null;
    }

    @Override
    public AdLoader[] chooseListFromFactory(String key, AdLoader current, boolean onlyBetter) {
        List<AdLoader> chosen = new ArrayList<>();
        for (PrioritizedAdLoader entry : collectLoaders(key, true)) {
            if (!onlyBetter || current == null || entry.loader.getEcpm() > current.getEcpm()) {
                chosen.add(entry.loader);
            }
        }
        chosen.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        return chosen.toArray(new AdLoader[0]);
    }

    @Override
    public Set<PrioritizedAdLoader> collectLoaders(String key, boolean usableOnly) {
        Set<PrioritizedAdLoader> result = new LinkedHashSet<>();
        Set<PrioritizedAdLoader> entries = getSlotEntries(key);
        if (entries != null) {
            for (PrioritizedAdLoader entry : entries) {
                if (entry.loader != null && (!usableOnly || isUsable(entry.loader))) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    @Override
    public int getCachedAdCount(String key, boolean includeExpired) {
        return countLoaders(key, includeExpired);
    }

    /** Adds entries that a factory brought to the key's slot. */
    public void addEntries(String key, Set<PrioritizedAdLoader> entries) {
        if (entries != null && !entries.isEmpty()) {
            putAllEntries(key, entries);
        }
    }

    /** Drops the cached loaders of the key. */
    public void removeLoader(String key) {
        clearSlot(key);
    }

    public AdLoader lookup(String key) {
        return obtainLoader(key);
    }

    public AdLoader lookup(String key, boolean allowExpired) {
        AdLoader loader = obtainLoader(key);
        return loader != null || !allowExpired ? loader : firstOf(key);
    }

    /** A cached loader of the position (any scene and style). */
    public AdLoader find(String positionId, String sceneType, String styleId, boolean allowExpired) {
        return lookup(positionId, allowExpired);
    }

    public AdLoader findLoader(String key) {
        return obtainLoader(key);
    }

    /** All cached loaders, grouped by slot. */
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getPriorityGroups() {
        return getAllSets();
    }

    /** How many loaders of the position are cached. */
    public int getLoaderType(String positionId, boolean filter) {
        return countLoaders(positionId, filter);
    }

    private AdLoader firstOf(String key) {
        Set<PrioritizedAdLoader> entries = getSlotEntries(key);
        if (entries != null) {
            for (PrioritizedAdLoader entry : entries) {
                if (entry.loader != null) {
                    return entry.loader;
                }
            }
        }
        return null;
    }
}
