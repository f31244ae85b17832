package unnamed;

import java.util.Set;

/**
 * A loader cache keyed by slot / position id. Each cache names its "entries of a key" lookup its own way
 * (getEntries, getLoaderSet, getCachedLoaders); they all read the slot's entries.
 */
public interface AdCache2 {

    /** The cached entries of the key. */
    Set<PrioritizedAdLoader> getSlotEntries(String key);

    default Set<PrioritizedAdLoader> getEntries(String key) {
        return getSlotEntries(key);
    }

    default Set<PrioritizedAdLoader> getLoaderSet(String key) {
        return getSlotEntries(key);
    }

    default Set<PrioritizedAdLoader> getCachedLoaders(String key) {
        return getSlotEntries(key);
    }
}
