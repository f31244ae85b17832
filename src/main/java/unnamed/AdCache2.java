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

    default Set<PrioritizedAdLoader> querySet(String key) {
        return getSlotEntries(key);
    }

    default Set<PrioritizedAdLoader> getSetFiltered(String key, boolean filter) {
        return getSlotEntries(key);
    }

    /** A printable list of the key's entries, for reports. */
    default String getDetailText(String key) {
        return String.valueOf(getSlotEntries(key));
    }

    /** Takes over the entries that another cache holds for the key. */
    default void putSets(String key, AdCache2 from) {
    }

    /** All cached entries, grouped by key. */
    default java.util.Collection<? extends java.util.SortedSet<PrioritizedAdLoader>> getAllSets3() {
        return java.util.Collections.emptyList();
    }

    default void putLoader2(String key, com.talratra.guang.adcore.ad.loader.AdLoader loader) {
    }

    /** A ready cached loader of the key, of the ad type and mode; null when there is none. */
    default com.talratra.guang.adcore.ad.loader.AdLoader getLoaderBySource(String key, String adType, int mode) {
        return null;
    }

    // the names the other caches give the same lookups
    default void putEntries(String key, AdCache2 from) {
        putSets(key, from);
    }

    default void storeFromSource(String key, AdLoaderFactory factory) {
    }

    default void clearLoaders(String key) {
    }

    default java.util.Collection<? extends java.util.SortedSet<PrioritizedAdLoader>> getAllLoaders() {
        return getAllSets3();
    }

    default java.util.Collection<? extends java.util.SortedSet<PrioritizedAdLoader>> getAllEntrySets() {
        return getAllSets3();
    }

    default Set<PrioritizedAdLoader> getLoadersFor(String key, boolean filter) {
        return getSetFiltered(key, filter);
    }

    default Set<PrioritizedAdLoader> fetchEntries(String key, boolean filter) {
        return getSetFiltered(key, filter);
    }

    default void storeLoader(String key, com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        putLoader2(key, loader);
    }

    default void addLoader3(String key, com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        putLoader2(key, loader);
    }

    default com.talratra.guang.adcore.ad.loader.AdLoader getLoaderAt(String key, String adType, int mode) {
        return getLoaderBySource(key, adType, mode);
    }

    default com.talratra.guang.adcore.ad.loader.AdLoader obtainLoader(String key, String adType, int mode) {
        return getLoaderBySource(key, adType, mode);
    }

    default com.talratra.guang.adcore.ad.loader.AdLoader getDefaultLoader(String key) {
        return null;
    }

    default java.util.Collection<? extends java.util.SortedSet<PrioritizedAdLoader>> getLoaderSets() {
        return getAllSets3();
    }

    default Set<PrioritizedAdLoader> collectLoaders(String key, boolean filter) {
        return getSetFiltered(key, filter);
    }
}
