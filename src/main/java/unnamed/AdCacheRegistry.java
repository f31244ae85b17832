/*
 * Keeps a per-label cache of ad loaders, where each label maps to a concurrent sorted set of
 * PrioritizedAdLoader entries whose natural order decides which entry is offered first. Loaders
 * enter through addLoader or putEntries, which store them, trim the set against the configured
 * maximum and (for addLoader) renumber cache priorities. They leave through fetchLoader and
 * fetchLoaders, which pick one or two entries for a request, or through cleanupSet, which drops
 * expired and consumed entries and reports each removal. fetchLoader, fetchLoaders, countLoaders
 * and hasMatchingLoader call cleanupSet before they look. The shared state is cacheMap plus the
 * released flag, and sets are changed in place while other callers may be iterating them.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Each instance owns its own cacheMap; the static helper methods and the Providers holder are
 * shared by every instance and subclass.
 */
public abstract class AdCacheRegistry {
    /**
     * Tag for the instance-level log calls; the one-argument constructor extends it with the
     * caller's tag.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Once set, trimCache returns at once, so adds and merges keep every entry without enforcing
     * the size limit. Nothing in this class sets it; it is only read.
     */
    public boolean released = false;
    /**
     * Label to sorted entry set. The values are ConcurrentSkipListSet instances, so iteration
     * follows PrioritizedAdLoader's ordering, first() is the top entry, and iterators are weakly
     * consistent: entries can be removed during a loop without a ConcurrentModificationException.
     * Keys are never removed from the map here; a label can remain with an emptied set after
     * clearSlot or cleanup.
     */
    public final Map<String, ConcurrentSkipListSet<PrioritizedAdLoader>> cacheMap = new ConcurrentHashMap<>();

    public AdCacheRegistry() {
    }

    /**
     * Builds the tag as the default tag, then a decoded separator, then the caller's tag.
     */
    public AdCacheRegistry(String tag) {
        this.logTag = this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    /**
     * Unlike getLoaderFactory, this returns a new LoaderRegistry on every call, labelled with a
     * decoded prefix followed by slotLabel.
     */
    public static SlotLoadCallback createFactory(String slotLabel) {
        // Each method in this class reads the wall clock on entry and, before each return, prints
        // the elapsed milliseconds only when they exceed a fixed constant. This measurement never
        // changes what the method returns.
        long currentTimeMillis = System.currentTimeMillis();
        LoaderRegistry loaderRegistry = new LoaderRegistry(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderRegistry;
    }

    /**
     * Returns the single LoaderRegistry held by Providers, so every caller gets the same object.
     */
    public static SlotLoadCallback getLoaderFactory() {
        long currentTimeMillis = System.currentTimeMillis();
        SlotLoadCallback loaderStore = Providers.getFactory();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderStore;
    }

    /**
     * Returns the shared AdLoaderCache4 held by Providers rather than building one.
     */
    public static AdLoaderRegistry getCacheFactory() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderRegistry cacheProvider = Providers.getCache();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheProvider;
    }

    /**
     * Builds a fresh AdLoaderCache5 per call with a prefixed label; getAdConfigImpl is the shared
     * counterpart.
     */
    public static AdLoaderCache2 createStrategy(String slotLabel) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderCache5 adLoaderCache5 = new AdLoaderCache5(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderCache5;
    }

    /**
     * Returns the shared AdLoaderCache5 held by Providers.
     */
    public static AdLoaderCache2 getAdConfigImpl() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderCache2 adConfigImpl = Providers.getStrategy();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigImpl;
    }

    /**
     * Creates an AdLoaderCache3 for the label with its second argument set to true. Unlike
     * createFactory and createStrategy, no prefix is put before the label.
     */
    public static AdConfig createConfig(String slotLabel) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderCache3 adLoaderCache3 = new AdLoaderCache3(slotLabel, true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderCache3;
    }

    /**
     * Returns the shared AdLoaderCache3 held by Providers.
     */
    public static AdConfig getDefaultConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig defaultConfigImpl = Providers.getConfig();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultConfigImpl;
    }

    /**
     * True only for a non-null loader whose cache mode is 0 and that is not prefetched.
     * fetchLoader and selectBestEntry treat true as a reason to pass a loader over when the record
     * is not reported and caching is enabled. hasMatchingLoader skips such loaders unless allowAll
     * is set, and countLoaders with z false counts only loaders for which this is false.
     */
    public boolean isUsable(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = loader != null && loader.getCacheMode() == 0 && !loader.isPrefetched();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns a two-slot array holding up to two loaders for the record's label; the array itself
     * is never null, and slots stay null when fewer are found. Entries are walked in set order:
     * expired and consumed ones are dropped along the way, entries inside the interval window are
     * reported and passed over, and the rest fill the slots in order. When the record carries a
     * request id or ad position, selectBestEntry then decides which loader goes first.
     */
    public AdLoader[] fetchLoaders(AdRecord adRecord) {
        long currentTimeMillis = System.currentTimeMillis();
        String label = adRecord.getLabel();
        // peek is true for a cached record; a peeking call never marks the returned loaders used.
        boolean peek = adRecord.isCached();
        String requestId = adRecord.getRequestId();
        String adPosition = adRecord.getAdPosition();
        // The record's own loader, compared by reference; it only exempts that loader from the
        // interval report below.
        AdLoader loader = adRecord.getLoader();
        // Turns on the interval check through AdLoaderCache.isWithinInterval for this call.
        boolean isEnabled = adRecord.isEnabled();
        AdLoader[] adLoaderArr = new AdLoader[2];
        // An unknown label yields the all-null array rather than null, so callers can index both
        // slots without a check.
        if (!this.cacheMap.containsKey(label)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderArr;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(label);
        PrioritizedAdLoader prioritizedAdLoader;
        int count;
        if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
            // Drops expired and consumed entries first so the walk below works mostly on live
            // ones. If that empties the set, the all-null array is returned.
            cleanupSet(concurrentSkipListSet);
            if (concurrentSkipListSet.isEmpty()) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1715155360032L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adLoaderArr;
            }
            Iterator<PrioritizedAdLoader> it = concurrentSkipListSet.iterator();
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Request matching is enforced only for labels starting with the decoded prefix, and
            // only when AdConfigManager asks for it for this request id. When it is enforced, an
            // entry qualifies if its non-empty request id equals the record's, or its non-empty ad
            // position equals the record's. Entries that do not qualify are left in the set
            // untouched and do not use up a slot.
            boolean matchRequired = label.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isMatchRequired(requestId);
            int index = 0;
            count = 0;
            prioritizedAdLoader = null;
            // The index < 2 guard ends the walk once both slots are filled; skipped, removed and
            // reported entries do not count toward it.
            while (it.hasNext() && index < 2) {
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                PrioritizedAdLoader next = it.next();
                AdLoader adLoader = next.loader;
                if (!matchRequired || ((!TextUtils.isEmpty(adLoader.getRequestId()) && adLoader.getRequestId().equals(requestId)) || (!TextUtils.isEmpty(adLoader.getAdPosition()) && adLoader.getAdPosition().equals(adPosition)))) {
                    // Expired entries are removed through the iterator and handed to handleRemoved
                    // with no fallback loader.
                    if (next.isExpired()) {
                        if (DebugConfig.isDebug()) {
                            if (peek) {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Removing through the skip-list set's iterator takes the entry out of the
                        // live set that every other caller sees.
                        it.remove();
                        handleRemoved(adLoader, null);
                    } else if (adLoader.isConsumed()) {
                        if (DebugConfig.isDebug()) {
                            if (peek) {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        it.remove();
                    } else if (isEnabled && AdLoaderCache.isWithinInterval(adLoader)) {
                        AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSlotType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader != null && adLoader == loader) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            EventReporter4.reportSessionInfo(adLoader.getSessionInfo(), 1);
                        }
                    } else {
                        if (DebugConfig.isDebug()) {
                            if (peek) {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (DebugConfig.isDebug()) {
                            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
                        }
                        // A selected loader gets price -1.0 on its session info and takes the next
                        // free slot. prioritizedAdLoader remembers the last entry placed, and that
                        // entry becomes the seed for selectBestEntry.
                        adLoader.getSessionInfo().setPrice(-1.0);
                        // count and index move together, so after the loop count is the number of
                        // filled slots: 0, 1 or 2.
                        count = index + 1;
                        adLoaderArr[index] = adLoader;
                        index = count;
                        prioritizedAdLoader = next;
                    }
                }
            }
        } else {
            // No set or an empty set: nothing to pick, and the reorder below is skipped.
            count = 0;
            prioritizedAdLoader = null;
        }
        // The reorder runs only if something was found and the record has a request id or ad
        // position. With neither, selectBestEntry would return its seed unchanged anyway.
        if (count > 0 && (!TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(adPosition))) {
            // The seed is the last entry placed, so the best entry is chosen among entries that
            // share that entry's weight.
            AdLoader adLoader2 = selectBestEntry(adRecord, prioritizedAdLoader, concurrentSkipListSet).loader;
            // Example with slots [A, B] and best X. If X differs from both and A and B have equal
            // weights, the result is [X, A]. If X differs from both and the weights differ, the
            // result is [A, X]. If X is B and the weights are equal, the result is [B, A]. If X is
            // A, or X is B with unequal weights, the array is left as it is.
            if (count == 2) {
                AdLoader adLoader3 = adLoaderArr[0];
                AdLoader adLoader4 = adLoaderArr[1];
                if (adLoader2 != adLoader3 && adLoader2 != adLoader4) {
                    if (adLoader3.getWeight() == adLoader4.getWeight()) {
                        adLoaderArr[0] = adLoader2;
                        adLoaderArr[1] = adLoader3;
                    } else {
                        adLoaderArr[1] = adLoader2;
                    }
                } else if (adLoader3.getWeight() == adLoader4.getWeight() && adLoader4 == adLoader2) {
                    AdLoader swapped = adLoaderArr[0];
                    adLoaderArr[0] = adLoaderArr[1];
                    adLoaderArr[1] = swapped;
                }
            } else {
                // With one slot filled, the best entry simply replaces it, even when it is a
                // different loader from the one found in the walk.
                adLoaderArr[0] = adLoader2;
            }
        }
        // Only a non-peeking call marks loaders used. Marking happens after the reorder, so
        // whatever ends up in the slots is what gets marked.
        if (!peek) {
            for (int i2 = 0; i2 < 2; i2++) {
                AdLoader adLoader5 = adLoaderArr[i2];
                if (adLoader5 != null) {
                    adLoader5.markUsed();
                }
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1715155360032L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderArr;
    }

    /**
     * Returns at most one loader for the record's label, or null. It walks the whole set in order.
     * Expired entries are reported with event 1, removed and passed to handleRemoved; consumed
     * entries are reported with event 2 and removed. Live entries are either passed over or become
     * the seed for selectBestEntry, whose result is returned unless it lies inside the interval
     * window. If the removals leave the set empty, onSlotEmpty receives the slot type of the last
     * entry seen.
     */
    public AdLoader fetchLoader(AdRecord adRecord) {
        long currentTimeMillis = System.currentTimeMillis();
        String label = adRecord.getLabel();
        boolean peek = adRecord.isCached();
        String requestId = adRecord.getRequestId();
        String adPosition = adRecord.getAdPosition();
        AdLoader loader = adRecord.getLoader();
        boolean isEnabled = adRecord.isEnabled();
        // A reported record turns off the isUsable skip below, so it may receive cache-mode-0
        // loaders.
        boolean isReported = adRecord.isReported();
        if (!this.cacheMap.containsKey(label)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(label);
        if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
            cleanupSet(concurrentSkipListSet);
            if (concurrentSkipListSet.isEmpty()) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1715155360032L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            boolean matchRequired = label.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isMatchRequired(requestId);
            Iterator<PrioritizedAdLoader> it = concurrentSkipListSet.iterator();
            // Holds the slot type of the last entry visited, whatever happened to it. It stays -1
            // only if the loop body never runs.
            int slotType = -1;
            boolean removedAny = false;
            // Set when the record's own loader was chosen but held back by the interval check. If
            // a different loader is returned later, the record's loader still gets its report at
            // that point.
            boolean requestedLoaderSkipped = false;
            while (it.hasNext()) {
                PrioritizedAdLoader next = it.next();
                AdLoader adLoader = next.loader;
                slotType = adLoader.getSlotType();
                if (!matchRequired || ((!TextUtils.isEmpty(adLoader.getRequestId()) && adLoader.getRequestId().equals(requestId)) || (!TextUtils.isEmpty(adLoader.getAdPosition()) && adLoader.getAdPosition().equals(adPosition)))) {
                    boolean expired = next.isExpired();
                    String sourceKey = "";
                    if (expired) {
                        if (DebugConfig.isDebug()) {
                            if (peek) {
                                if (adLoader.getSourceConfig() != null) {
                                    sourceKey = adLoader.getSourceConfig().getCacheKey();
                                }
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                if (adLoader.getSourceConfig() != null) {
                                    sourceKey = adLoader.getSourceConfig().getCacheKey();
                                }
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Event code 1 marks a removal on expiry; removals of consumed entries use
                        // 2.
                        notifyLoaderEvent(adLoader, 1);
                        it.remove();
                        handleRemoved(adLoader, null);
                    } else {
                        if (!adLoader.isConsumed()) {
                            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                            // When the record is not reported and caching is enabled, loaders for
                            // which isUsable holds stay in the set and are passed over without any
                            // selection.
                            if (!isReported && isCacheEnabled() && isUsable(adLoader)) {
                                if (adLoader.getSourceConfig() != null) {
                                    sourceKey = adLoader.getSourceConfig().getCacheKey();
                                }
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                continue;
                            }
                            // The current entry only seeds the choice. selectBestEntry may return
                            // another entry of the same weight that better matches the request id
                            // or ad position, so adLoader2 can differ from adLoader.
                            AdLoader adLoader2 = selectBestEntry(adRecord, next, concurrentSkipListSet).loader;
                            // A best loader inside the interval window is not returned, and the
                            // walk continues with the next entry in the set.
                            if (isEnabled && AdLoaderCache.isWithinInterval(adLoader2)) {
                                AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSlotType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (loader != null && adLoader2 == loader) {
                                    requestedLoaderSkipped = true;
                                    continue;
                                }
                                EventReporter4.reportSessionInfo(adLoader2.getSessionInfo(), 1);
                                continue;
                            }
                            // loader is dereferenced here only when requestedLoaderSkipped is set,
                            // and that flag is set only after a non-null check on loader.
                            if (requestedLoaderSkipped && adLoader2 != loader) {
                                EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                            }
                            if (DebugConfig.isDebug()) {
                                if (peek) {
                                    AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader2.getSourceConfig() != null ? adLoader2.getSourceConfig().getCacheKey() : sourceKey) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader2.getSourceConfig() != null ? adLoader2.getSourceConfig().getCacheKey() : sourceKey) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            if (DebugConfig.isDebug()) {
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
                            }
                            // Marking and the price reset apply to the chosen best loader, not
                            // necessarily to the entry that seeded the choice.
                            if (!peek) {
                                adLoader2.markUsed();
                            }
                            adLoader2.getSessionInfo().setPrice(-1.0);
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis4 > 1715155360032L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return adLoader2;
                        }
                        // Consumed branch: the entry is reported with event 2 and removed, with no
                        // handleRemoved call.
                        if (DebugConfig.isDebug()) {
                            if (peek) {
                                if (adLoader.getSourceConfig() != null) {
                                    sourceKey = adLoader.getSourceConfig().getCacheKey();
                                }
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                if (adLoader.getSourceConfig() != null) {
                                    sourceKey = adLoader.getSourceConfig().getCacheKey();
                                }
                                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        notifyLoaderEvent(adLoader, 2);
                        it.remove();
                    }
                    // This line is reached only for removed entries, since every other branch
                    // either continues or returns.
                    removedAny = true;
                }
            }
            // onSlotEmpty fires only when this call removed something and left the set empty.
            if (removedAny && concurrentSkipListSet.size() == 0) {
                onSlotEmpty(slotType);
            }
        }
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360032L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // null is also the result when every live entry was passed over or held back by the
        // interval check.
        return null;
    }

    /**
     * Reacts to a loader leaving the cache. With caching disabled in AdConfigManager it only logs.
     * Otherwise, a non-null cache-mode-0 loader that has a source config is passed, together with
     * the fallback loader, to AdLoadHelper.loadAdWithFallback, and one without a source config
     * gets a warning; other loaders are only logged. The fallback is null from fetchLoader and
     * fetchLoaders, the set's head loader from trimCache, and findFallbackEntry's result from
     * cleanupSet.
     */
    private void handleRemoved(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdConfigManager.getInstance().isCacheEnabled()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + " " + adLoader.getSourceId() + " " + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + " " + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader != null && adLoader.getCacheMode() == 0) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + " " + adLoader.getSourceId() + " " + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adLoader.getSourceConfig() != null) {
                AdLoadHelper.loadAdWithFallback(adLoader, adLoader2);
            } else {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + " " + adLoader.getSourceId() + " " + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1715155360032L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + " " + adLoader.getSourceId() + " " + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360032L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a removal for a loader. When its source config yields a non-empty slot key, a dump
     * of the entries cached under that key is attached to the session info. Then
     * EventReporter4.reportRemoval is called with the key, the event code and the source id. A
     * null loader is ignored, and the key is passed as null when there is no source config.
     */
    private void notifyLoaderEvent(AdLoader loader, int event) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SessionInfo sessionInfo = loader.getSessionInfo();
        String slotKey;
        if (loader.getSourceConfig() != null) {
            slotKey = loader.getSourceConfig().getSlotKey();
        } else {
            slotKey = null;
        }
        if (!TextUtils.isEmpty(slotKey)) {
            // The dump covers the set stored under the slot key, which need not be the set the
            // loader is being removed from.
            sessionInfo.setCacheDump(dumpEntries(slotKey));
        }
        EventReporter4.reportRemoval(sessionInfo, slotKey, event, loader.getSourceId());
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360031L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whichever argument has the higher price. A null argument loses to a non-null one,
     * two nulls give null, and a tie keeps the first argument because of the >=. Example: prices
     * 2.0 and 2.0 return adLoader; prices 1.5 and 3.0 return adLoader2.
     */
    private AdLoader pickHigherPrice(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader2;
        } else if (adLoader2 == null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360032L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        } else {
            AdLoader adLoader3 = (!(adLoader.getPrice() >= adLoader2.getPrice()) ? adLoader2 : adLoader);
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1715155360032L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader3;
        }
    }

    /**
     * Returns the entry to hand out in place of the given seed. With neither a request id nor an
     * ad position on the record, the seed is returned as is. Otherwise the seed and the eligible
     * entries that share its weight are gathered and sorted, and the first one wins; if no other
     * eligible entry shares the weight, the seed is kept. Eligibility mirrors fetchLoader's
     * filters: not expired, not consumed, not skipped by isUsable, and not inside the interval
     * window.
     */
    private PrioritizedAdLoader selectBestEntry(AdRecord adRecord, PrioritizedAdLoader prioritizedAdLoader, ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet) {
        PrioritizedAdLoader best = prioritizedAdLoader;
        long currentTimeMillis = System.currentTimeMillis();
        String label = adRecord.getLabel();
        String requestId = adRecord.getRequestId();
        String adPosition = adRecord.getAdPosition();
        boolean isReported = adRecord.isReported();
        boolean isEnabled = adRecord.isEnabled();
        if (!TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(adPosition)) {
            List<PrioritizedAdLoader> arrayList = new ArrayList<>();
            // Weights are compared with ==, so only exactly equal doubles are grouped together.
            double weight = prioritizedAdLoader.loader.getWeight();
            Iterator<PrioritizedAdLoader> it = concurrentSkipListSet.iterator();
            // Collects the leading entries that share the given entry's weight; stops at the first differing one.
            while (true) {
                if (it.hasNext()) {
                    PrioritizedAdLoader next = it.next();
                    AdLoader adLoader = next.loader;
                    // The seed itself is skipped here and added only when a second equal-weight
                    // entry turns up, so the list never holds a single entry.
                    if (adLoader == null || next.isExpired() || adLoader.isConsumed() || next == prioritizedAdLoader) {
                        continue;
                    }
                    if (!isReported && isCacheEnabled() && isUsable(adLoader)) {
                        AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader.getSourceConfig() == null ? "" : adLoader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                    if (isEnabled && AdLoaderCache.isWithinInterval(adLoader)) {
                        continue;
                    }
                    if (weight == adLoader.getWeight()) {
                        if (arrayList.size() == 0) {
                            arrayList.add(prioritizedAdLoader);
                        }
                        arrayList.add(next);
                        continue;
                    }
                }
                // Example in set order A(5), B(5), C(3) with seed A: B makes the list [A, B], C's
                // weight 3 ends the scan, and the sort decides between A and B. In order C(3),
                // A(5), B(5) with seed A, the scan stops at C with an empty list and A is kept.
                if (arrayList.size() > 0) {
                    // An entry whose request id equals the record's comes first, and between two
                    // such entries the smaller timestamp comes first. Only when neither matches by
                    // request id does the ad position decide, in the same way; with no match on
                    // either, the smaller timestamp leads. Example: A matching by position with
                    // timestamp 100, against B matching by request id with timestamp 200, puts B
                    // first, because the request id check comes before the position check.
                    Collections.sort(arrayList, (o1, o2) -> {
                        long startTime = System.currentTimeMillis();
                        boolean z = o1.loader.getRequestId().equals(requestId);
                        boolean z2 = o2.loader.getRequestId().equals(requestId);
                        String position = o1.loader.getAdPosition();
                        boolean z3 = position != null && o1.loader.getAdPosition().equals(adPosition);
                        boolean z4 = o2.loader.getAdPosition() != null && o2.loader.getAdPosition().equals(adPosition);
                        if (z && z2) {
                            int i = o1.getTimestamp() < o2.getTimestamp() ? -1 : 1;
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155360033L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return i;
                        }
                        if (z) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155360033L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        }
                        if (z2) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155360033L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        }
                        if (z3 && z4) {
                            int i2 = o1.getTimestamp() < o2.getTimestamp() ? -1 : 1;
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155360033L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return i2;
                        }
                        if (z3) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155360033L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        }
                        if (z4) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715155360033L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        }
                        int i3 = o1.getTimestamp() < o2.getTimestamp() ? -1 : 1;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155360033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return i3;
                    });
                    logCandidates(arrayList, label, requestId, adPosition);
                    // The head of the sorted list replaces the seed.
                    best = arrayList.get(0);
                    AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.loader.getSourceId());
                    break;
                }
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader.loader.getSourceId());
                break;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * Writes one info line listing the label, request id and ad position, then, for each candidate
     * in sorted order, its request id, ad position, source id, source name, price and timestamp.
     */
    private void logCandidates(List<PrioritizedAdLoader> list, String label, String requestId, String adPosition) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(label);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(requestId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(adPosition);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (PrioritizedAdLoader prioritizedAdLoader : list) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(prioritizedAdLoader.loader.getRequestId());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(prioritizedAdLoader.loader.getAdPosition());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(prioritizedAdLoader.loader.getSourceId());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(prioritizedAdLoader.loader.getSourceInfo().getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(prioritizedAdLoader.loader.getPrice());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(prioritizedAdLoader.getTimestamp());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(this.logTag, sb.toString());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the flag from AdConfigManager on every call, so a config change takes effect on the
     * next lookup.
     */
    public boolean isCacheEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean cacheEnabled = AdConfigManager.getInstance().isCacheEnabled();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheEnabled;
    }

    /**
     * Returns the live set stored for the label, not a copy, so any change a caller makes goes
     * straight into the cache; returns null for a null or unknown label. With cleanup set, expired
     * and consumed entries are removed first, which also fires their removal reports and
     * handleRemoved calls.
     */
    public Set<PrioritizedAdLoader> getEntries(String slotLabel, boolean cleanup) {
        long currentTimeMillis = System.currentTimeMillis();
        if (slotLabel == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!this.cacheMap.containsKey(slotLabel)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360032L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (cleanup && concurrentSkipListSet != null && concurrentSkipListSet.size() > 0) {
                cleanupSet(concurrentSkipListSet);
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1715155360032L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return concurrentSkipListSet;
        }
    }

    /**
     * Builds a text with the label followed by each cached source id in set order; for an unknown
     * label only the decoded opening text is returned. slotLabel must be non-null, because
     * ConcurrentHashMap.get throws NullPointerException on a null key.
     */
    public String dumpEntries(String slotLabel) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
        if (concurrentSkipListSet != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(slotLabel);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
                sb.append(prioritizedAdLoader.loader.getSourceId());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String sb2 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb2;
    }

    /**
     * Removes the entry for a loader from the label's set. A probe entry is built with createNow
     * and removed by the set's comparison. If that finds nothing, removeEntry falls back to a
     * search by loader identity. Null labels, unknown labels and empty sets are ignored. Unlike
     * cleanupSet, this neither reports the removal nor calls handleRemoved.
     */
    public void removeLoader(String slotLabel, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel);
        if (slotLabel == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.cacheMap.containsKey(slotLabel)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (DebugConfig.isDebug()) {
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
            }
            if (!concurrentSkipListSet.isEmpty()) {
                // ConcurrentSkipListSet.remove locates elements by comparison, and the probe
                // carries a fresh timestamp. Whether it finds the stored entry therefore depends
                // on how PrioritizedAdLoader compares entries.
                PrioritizedAdLoader entry = PrioritizedAdLoader.createNow(loader);
                boolean remove = concurrentSkipListSet.remove(entry);
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + remove);
                if (remove) {
                    AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSourceConfig() == null ? "" : loader.getSourceConfig().getCacheKey()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (DebugConfig.isDebug()) {
                        AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
                    }
                } else {
                    // Comparison found no entry, so the search by loader reference replaces the
                    // set.
                    removeEntry(slotLabel, concurrentSkipListSet, entry);
                    if (DebugConfig.isDebug()) {
                        AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cacheMap.get(slotLabel).toString());
                    }
                }
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fallback removal: copies the set into a list, drops the first entry that holds the same
     * loader reference, and stores a new set built from the rest under the label. The map then
     * holds a different set object, so references obtained earlier through getEntries or
     * getSlotEntries keep the old contents. The new set is stored even when no entry matched.
     */
    private void removeEntry(String slotLabel, ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet, PrioritizedAdLoader prioritizedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (prioritizedAdLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logWarn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader.loader.getSourceId());
        List<PrioritizedAdLoader> entries = new ArrayList<>(concurrentSkipListSet);
        PrioritizedAdLoader prioritizedAdLoader2 = null;
        // The set was not able to remove it by equality, so look it up by loader identity.
        for (PrioritizedAdLoader prioritizedAdLoader3 : entries) {
            if (prioritizedAdLoader3.loader == prioritizedAdLoader.loader) {
                prioritizedAdLoader2 = prioritizedAdLoader3;
                break;
            }
        }
        if (prioritizedAdLoader2 != null) {
            entries.remove(prioritizedAdLoader2);
        }
        this.cacheMap.put(slotLabel, new ConcurrentSkipListSet<>(entries));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Caches a copy of a loaded, unconsumed loader under the label. The source config decides both
     * a mark on the incoming loader and whether the set is trimmed. Bidding or server bidding
     * marks bidding and trims. Otherwise, fixed price marks fixed price without trimming.
     * Otherwise, a shared source marks shared without trimming. Any other source, or no source
     * config, trims. After the add, assignPriorities renumbers the whole set.
     */
    public void addLoader(String slotLabel, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean loaded = loader.isLoaded();
        String empty = "";
        // Loaders that have not finished loading are not cached; the call only logs in debug
        // builds.
        if (!loaded) {
            if (DebugConfig.isDebug()) {
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSourceConfig() != null ? loader.getSourceConfig().getCacheKey() : empty) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360032L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A consumed loader is rejected as well, so the cache never starts with an entry that
        // cleanupSet would drop at once.
        if (loader.isConsumed()) {
            if (DebugConfig.isDebug()) {
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSourceConfig() != null ? loader.getSourceConfig().getCacheKey() : empty) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1715155360032L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdSourceConfig sourceConfig = loader.getSourceConfig();
        boolean trim;
        if (sourceConfig != null) {
            if (!sourceConfig.isBidding() && !sourceConfig.isServerBidding()) {
                if (sourceConfig.isFixedPrice()) {
                    loader.markFixedPrice();
                    trim = false;
                } else if (!sourceConfig.isShared()) {
                    trim = true;
                } else {
                    loader.markShared();
                    trim = false;
                }
            } else {
                loader.markBidding();
                trim = true;
            }
        } else {
            trim = true;
        }
        // The stored entry wraps the copy from toCacheCopy, while the marks above and trimCache's
        // reference loader use the incoming loader. The marks are set before the copy is taken.
        AdLoader cacheLoader = loader.toCacheCopy();
        ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet;
        if (this.cacheMap.containsKey(slotLabel)) {
            concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (concurrentSkipListSet == null) {
                concurrentSkipListSet = new ConcurrentSkipListSet<>();
            }
        } else {
            concurrentSkipListSet = new ConcurrentSkipListSet<>();
            this.cacheMap.put(slotLabel, concurrentSkipListSet);
        }
        // createNow stamps the entry at insertion time. An entry that compares equal to one
        // already stored is not added, as the set contract requires.
        concurrentSkipListSet.add(PrioritizedAdLoader.createNow(cacheLoader));
        if (DebugConfig.isDebug()) {
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (cacheLoader.getSourceConfig() != null ? cacheLoader.getSourceConfig().getCacheKey() : empty) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (trim) {
            trimCache(concurrentSkipListSet, loader);
        }
        // Numbering starts at 1 when the source config has a priority offset and the loader has a
        // parent loader, and at 0 otherwise. Example: three entries with the offset get 1, 2 and 3
        // in set order; without it they get 0, 1 and 2.
        assignPriorities(concurrentSkipListSet, sourceConfig != null && sourceConfig.hasPriorityOffset() && loader.getParentLoader() != null ? 1 : 0);
        // The put stores this set under the label, replacing whatever set is there at that moment,
        // including one another call put in since the lookup above.
        this.cacheMap.put(slotLabel, concurrentSkipListSet);
        if (DebugConfig.isDebug()) {
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
        }
        long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis7 > 1715155360032L) {
            System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes consecutive cache priorities to the loaders in set order, starting at start: the head
     * gets start and each following entry gets one more.
     */
    private void assignPriorities(ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet, int start) {
        long currentTimeMillis = System.currentTimeMillis();
        if (concurrentSkipListSet == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int i = start;
        for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
            prioritizedAdLoader.loader.setCachePriority(i);
            i++;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enforces AdConfigManager's maximum cache size when the set holds more entries than that.
     * Non-trimmable entries, and entries that are not both cache-mode-0 and unconsumed, are kept
     * as they are. Expired trimmable entries are removed, and the remaining candidates are ranked
     * by price; candidates past the limit are removed unless reserved or still pending. Nothing
     * happens once released is set, or for a null or empty set.
     */
    private void trimCache(ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.released) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (concurrentSkipListSet != null && concurrentSkipListSet.size() >= 1) {
            AdLoader referenceLoader;
            // The reference loader only feeds the reservation check below. Without an incoming
            // loader, the head's loader is used.
            if (loader == null) {
                referenceLoader = concurrentSkipListSet.first().loader;
            } else {
                referenceLoader = loader;
            }
            int maxCacheSize = AdConfigManager.getInstance().getMaxCacheSize();
            // The limit is first compared with the whole set, but only candidates count toward it
            // below. Example: a limit of 2 with two non-trimmable entries and two candidates
            // enters this branch (4 > 2), yet both candidates fit, so only expired trimmable
            // entries are dropped.
            if (concurrentSkipListSet.size() > maxCacheSize) {
                ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet2 = new ConcurrentSkipListSet<>();
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCacheSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.size());
                // The head is captured before any removal and passed as the fallback for every
                // loader removed in this pass.
                PrioritizedAdLoader first = concurrentSkipListSet.first();
                ArrayList<PrioritizedAdLoader> arrayList = new ArrayList<>();
                for (PrioritizedAdLoader next : concurrentSkipListSet) {
                    AdLoader adLoader = next.loader;
                    // Non-trimmable entries are kept even when expired; the expiry check runs only
                    // for trimmable ones.
                    if (!adLoader.isTrimmable()) {
                        concurrentSkipListSet2.add(next);
                        continue;
                    }
                    if (next.isExpired()) {
                        // Removal goes straight to the live set; the weakly consistent iteration
                        // tolerates this.
                        boolean remove = concurrentSkipListSet.remove(next);
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(next.hashCode()));
                        handleRemoved(adLoader, first.loader);
                    } else if (adLoader.getCacheMode() == 0 && !adLoader.isConsumed()) {
                        arrayList.add(next);
                    } else {
                        concurrentSkipListSet2.add(next);
                    }
                }
                // Higher price first. Equal prices put the larger timestamp first, and equal
                // timestamps compare as 0. Example: entries priced 3.0 (ts 10), 3.0 (ts 20) and
                // 5.0 sort as 5.0, then 3.0 ts 20, then 3.0 ts 10.
                Collections.sort(arrayList, (o1, o2) -> {
                    long startTime = System.currentTimeMillis();
                    double price1 = o1.loader.getPrice();
                    double price2 = o2.loader.getPrice();
                    int result = -1;
                    if (price1 > price2) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155360033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (o1.loader.getPrice() < o2.loader.getPrice()) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155360033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    if (o1.getTimestamp() <= o2.getTimestamp()) {
                        result = Long.compare(o2.getTimestamp(), o1.getTimestamp());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360033L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                });
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayList.size());
                // Example: with a limit of 2 and candidates priced 9, 7, 5 and 3, entries 9 and 7
                // are kept. Entries 5 and 3 are removed from the live set and passed to
                // handleRemoved, unless they are reserved or pending.
                if (arrayList.size() > maxCacheSize) {
                    int i = 0;
                    for (PrioritizedAdLoader next2 : arrayList) {
                        if (++i <= maxCacheSize) {
                            concurrentSkipListSet2.add(next2);
                        } else {
                            AdLoader adLoader2 = next2.loader;
                            // A candidate past the limit survives if the reference loader's source
                            // config or the candidate's own parent config reserves it, or if its
                            // pending count is above 0. Survivors stay in both the kept set and
                            // the live set.
                            boolean reservedByReference = referenceLoader.getSourceConfig() != null && referenceLoader.getSourceConfig().isReserved(adLoader2);
                            boolean reservedByParent = adLoader2.getParentConfig() != null && adLoader2.getParentConfig().isReserved(adLoader2);
                            if (!reservedByReference && !reservedByParent && adLoader2.getPendingCount() <= 0) {
                                boolean remove2 = concurrentSkipListSet.remove(next2);
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(next2.hashCode()));
                                handleRemoved(adLoader2, first.loader);
                            } else {
                                concurrentSkipListSet2.add(next2);
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(next2.hashCode()));
                            }
                        }
                    }
                } else {
                    concurrentSkipListSet2.addAll(arrayList);
                }
                // The removals above were already applied to the live set, so this rebuild runs
                // only when the sizes disagree. An empty kept set never clears the live set.
                if (concurrentSkipListSet2.size() > 0 && concurrentSkipListSet2.size() != concurrentSkipListSet.size()) {
                    concurrentSkipListSet.clear();
                    concurrentSkipListSet.addAll(concurrentSkipListSet2);
                }
                if (DebugConfig.isDebug()) {
                    for (PrioritizedAdLoader next3 : concurrentSkipListSet) {
                        AdLoader adLoader3 = next3.loader;
                        // The logged age is SystemClock.elapsedRealtime minus the entry timestamp,
                        // printed in whole seconds.
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(next3.hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader3.getCacheMode() == 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((SystemClock.elapsedRealtime() - next3.getTimestamp()) / 1000L) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getPrice());
                    }
                }
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1715155360032L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes allowAll as the inverse of the cache switch, so the stricter rules in
     * hasMatchingLoader apply only while caching is enabled.
     */
    public boolean hasMatchingLoaderStrict(String slotLabel, String id, String pos) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(slotLabel, id, pos, !isCacheEnabled());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * Same as hasMatchingLoaderStrict with no request id or position. If matching is required for
     * a null request id, no entry can match, because a null id and position equal nothing.
     */
    public boolean hasAvailableLoader(String slotId) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(slotId, null, null, !isCacheEnabled());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * Empties the label's set in place without reports, handleRemoved or onSlotEmpty. The label
     * stays in the map with an empty set, and references obtained earlier see the emptying.
     */
    public void clearSlot(String slotLabel) {
        long currentTimeMillis = System.currentTimeMillis();
        if (slotLabel == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.cacheMap.containsKey(slotLabel)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (concurrentSkipListSet != null) {
                concurrentSkipListSet.clear();
                if (DebugConfig.isDebug()) {
                    AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
                }
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After cleanup, counts entries that have non-null loaders: all of them when z is true,
     * otherwise only those for which isUsable is false. Example: entries with cache modes 0, 0 and
     * 1, none prefetched, count 3 with z true and 1 with z false. Null or unknown labels count 0.
     */
    public int countLoaders(String slotId, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (slotId == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if (this.cacheMap.containsKey(slotId)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotId);
            if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
                cleanupSet(concurrentSkipListSet);
            }
            List<PrioritizedAdLoader> arrayList = new ArrayList<>();
            if (concurrentSkipListSet != null) {
                for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
                    AdLoader adLoader = prioritizedAdLoader.loader;
                    if (adLoader != null) {
                        if (z) {
                            arrayList.add(prioritizedAdLoader);
                        } else if (!isUsable(adLoader)) {
                            arrayList.add(prioritizedAdLoader);
                        }
                    }
                }
            }
            int size = arrayList.size();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360032L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        } else {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1715155360032L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * Merges a batch of entries into the label's set. Consumed incoming entries are first added to
     * removed. When removed is non-empty, any incoming entry it contains is skipped, so entries
     * the caller already listed in removed are excluded too. The set is then trimmed with the
     * first incoming entry's loader as the reference, and incoming is cleared. Unlike addLoader,
     * no copy is made, no marks are set and priorities are not renumbered.
     */
    public void putEntries(String slotLabel, Set<PrioritizedAdLoader> incoming, Set<PrioritizedAdLoader> removed) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (incoming != null && !incoming.isEmpty()) {
            for (PrioritizedAdLoader prioritizedAdLoader : incoming) {
                // When removed is null, consumed entries are not filtered out and go into the
                // cache with the rest.
                if (removed != null && prioritizedAdLoader != null && prioritizedAdLoader.loader.isConsumed()) {
                    removed.add(prioritizedAdLoader);
                }
            }
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + incoming.toString());
            // A label seen for the first time gets a new set, stored before anything is added to
            // it.
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (concurrentSkipListSet == null) {
                concurrentSkipListSet = new ConcurrentSkipListSet<>();
                this.cacheMap.put(slotLabel, concurrentSkipListSet);
            }
            if (removed != null && removed.size() != 0) {
                for (PrioritizedAdLoader prioritizedAdLoader2 : incoming) {
                    if (!removed.contains(prioritizedAdLoader2)) {
                        concurrentSkipListSet.add(prioritizedAdLoader2);
                        continue;
                    }
                    AppLog.logWarn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader2.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                concurrentSkipListSet.addAll(incoming);
            }
            // incoming is still non-empty here, so next() has an element; the clear below must
            // come after this call.
            trimCache(concurrentSkipListSet, incoming.iterator().next().loader);
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
            // The caller's set is emptied on return, so it cannot be read again for what was
            // merged.
            incoming.clear();
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + incoming.toString());
        } else {
            AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLabel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes no removed set, so consumed entries are merged as well.
     */
    public void putAllEntries(String slotLabel, Set<PrioritizedAdLoader> incoming) {
        long currentTimeMillis = System.currentTimeMillis();
        putEntries(slotLabel, incoming, null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same live set as getEntries, but without cleanup, so expired and consumed
     * entries may be included.
     */
    public Set<PrioritizedAdLoader> getSlotEntries(String slotLabel) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<PrioritizedAdLoader> entries = getEntries(slotLabel, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    /**
     * Returns the map's live values view, which reflects later puts; the sets inside are the live
     * ones.
     */
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<PrioritizedAdLoader>> collection = this.cacheMap.values();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return collection;
    }

    /**
     * Lists every label that does not start with the decoded prefix, followed by its set's
     * toString and a blank line. dumpPrefixed lists the complementary labels, using a prefix
     * decoded from the same arguments.
     */
    public String dumpAll() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String str : this.cacheMap.keySet()) {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(str);
            if (concurrentSkipListSet != null) {
                stringBuffer.append(str);
                stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuffer.append(concurrentSkipListSet.toString());
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
        }
        String stringBuffer2 = stringBuffer.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer2;
    }

    /**
     * Lists only the labels that start with the decoded prefix, in the same layout as dumpAll.
     */
    public String dumpPrefixed() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String next : this.cacheMap.keySet()) {
            if (next.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(next);
                if (concurrentSkipListSet != null) {
                    stringBuffer.append(next);
                    stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuffer.append(concurrentSkipListSet.toString());
                    stringBuffer.append("\n");
                    stringBuffer.append("\n");
                }
            }
        }
        String stringBuffer2 = stringBuffer.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer2;
    }

    /**
     * Removes expired and consumed entries from a set in place. Each expired entry is reported
     * with event 1, gets a fallback from findFallbackEntry, is removed, and is passed to
     * handleRemoved with the fallback's loader. Each consumed entry is reported with event 2 and
     * removed. If anything was removed and the set ends up empty, onSlotEmpty receives the slot
     * type of the last entry visited.
     */
    public void cleanupSet(ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet) {
        long currentTimeMillis = System.currentTimeMillis();
        if (concurrentSkipListSet == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removedAny = false;
        int slotType = -1;
        for (PrioritizedAdLoader next : concurrentSkipListSet) {
            AdLoader adLoader = next.loader;
            slotType = adLoader.getSlotType();
            if (next.isExpired()) {
                notifyLoaderEvent(adLoader, 1);
                // The fallback is looked up before the removal. It is the highest-priced head
                // among the sets stored under the entry's group, sub-group and cache keys.
                PrioritizedAdLoader fallbackEntry = findFallbackEntry(next);
                boolean remove = concurrentSkipListSet.remove(next);
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove);
                AdLoader fallbackLoader = fallbackEntry != null ? fallbackEntry.loader : null;
                handleRemoved(next.loader, fallbackLoader);
            } else {
                // Live, unconsumed entries are left alone and do not count as removals.
                if (!adLoader.isConsumed()) {
                    continue;
                }
                notifyLoaderEvent(adLoader, 2);
                concurrentSkipListSet.remove(next);
            }
            removedAny = true;
        }
        if (removedAny && concurrentSkipListSet.size() == 0) {
            onSlotEmpty(slotType);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360031L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called from cleanupSet and fetchLoader when their removals empty a set. The body here
     * does nothing besides timing, so any reaction has to come from a subclass override.
     */
    public void onSlotEmpty(int slotType) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates with no request id or position; allowExpired is passed on as hasMatchingLoader's
     * allowAll.
     */
    public boolean hasLoader(String slotId, boolean allowExpired) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(slotId, null, null, allowExpired);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360032L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * Mode 1 wants a loader that is preloaded or rendered; any other mode wants one that is
     * neither. Example: a rendered loader is ready for mode 1 and not for mode 0.
     */
    private boolean isLoaderReady(AdLoader adLoader, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        if (i == 1) {
            if (adLoader.isPreloaded() || adLoader.isRendered()) {
                z = true;
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        if (!adLoader.isPreloaded() && !adLoader.isRendered()) {
            z = true;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360032L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the first entry in set order that is not expired or consumed, has exactly the given
     * ad type, and is ready for mode according to isLoaderReady; otherwise null. It neither cleans
     * up, removes nor marks anything, so expired entries stay in place. slotLabel must be
     * non-null, because ConcurrentHashMap.containsKey throws NullPointerException on a null key.
     */
    public AdLoader findReadyLoader(String slotLabel, String adType, int mode) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adType == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!this.cacheMap.containsKey(slotLabel)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360031L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
        if (concurrentSkipListSet == null) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1715155360031L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
            if (!prioritizedAdLoader.isExpired()) {
                AdLoader adLoader = prioritizedAdLoader.loader;
                if (adLoader != null && !adLoader.isConsumed() && adType.equals(adLoader.getAdType()) && isLoaderReady(adLoader, mode)) {
                    long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis5 > 1715155360031L) {
                        System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return adLoader;
                }
            }
        }
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360031L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Answers whether the label's set, after cleanup, has something to serve. Where request
     * matching applies, some entry must match by request id or ad position and, unless allowAll is
     * set, must not satisfy isUsable. Elsewhere, allowAll accepts any non-empty set; without it,
     * an entry with a cache mode above 0 is needed.
     */
    public boolean hasMatchingLoader(String slotLabel, String requestId, String adPosition, boolean allowAll) {
        long currentTimeMillis = System.currentTimeMillis();
        if (slotLabel == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.cacheMap.containsKey(slotLabel)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
                cleanupSet(concurrentSkipListSet);
            }
            if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
                if (slotLabel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager.getInstance().isMatchRequired(requestId)) {
                    for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
                        AdLoader adLoader = prioritizedAdLoader.loader;
                        // && binds before ||, so the entry is skipped when (!allowAll && isUsable)
                        // holds, or when it matches neither the request id nor the ad position.
                        if (!allowAll && isUsable(adLoader) || !((!TextUtils.isEmpty(adLoader.getRequestId()) && adLoader.getRequestId().equals(requestId)) || (!TextUtils.isEmpty(adLoader.getAdPosition()) && adLoader.getAdPosition().equals(adPosition)))) {
                            continue;
                        }
                        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis5 > 1715155360032L) {
                            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else {
                    // Without matching, allowAll accepts the first non-empty set without looking
                    // at its entries.
                    if (allowAll) {
                        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis6 > 1715155360032L) {
                            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
                        if (prioritizedAdLoader.loader.getCacheMode() > 0) {
                            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis7 > 1715155360032L) {
                                System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis8 > 1715155360032L) {
            System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * True when, after cleanup, the label's set holds an entry with a cache mode above 0; no
     * request matching is applied.
     */
    private boolean hasStockedLoader(String slotLabel) {
        long currentTimeMillis = System.currentTimeMillis();
        if (slotLabel == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360032L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.cacheMap.containsKey(slotLabel)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(slotLabel);
            if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
                cleanupSet(concurrentSkipListSet);
            }
            List<PrioritizedAdLoader> arrayList = new ArrayList<>();
            if (concurrentSkipListSet != null) {
                for (PrioritizedAdLoader prioritizedAdLoader : concurrentSkipListSet) {
                    AdLoader adLoader = prioritizedAdLoader.loader;
                    if (adLoader != null && adLoader.getCacheMode() > 0) {
                        arrayList.add(prioritizedAdLoader);
                    }
                }
            }
            boolean z = !arrayList.isEmpty();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360032L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1715155360032L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Scans every label in the map for one equal to the entry's prefixed group id, prefixed
     * sub-group id or cache key. Among those labels' non-empty sets, it returns the head with the
     * highest price, or null if there is none. Key order follows ConcurrentHashMap, so among equal
     * prices whichever head is met first is kept. Example: matching heads priced 2.0 and then 4.0
     * return the 4.0 one.
     */
    private PrioritizedAdLoader findFallbackEntry(PrioritizedAdLoader prioritizedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceConfig sourceConfig = prioritizedAdLoader.loader.getSourceConfig();
        String key = "";
        String group = sourceConfig != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader.loader.getSourceConfig().getGroupId() : "";
        String group2 = prioritizedAdLoader.loader.getSourceConfig() != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoader.loader.getSourceConfig().getSubGroupId() : "";
        if (prioritizedAdLoader.loader.getSourceConfig() != null) {
            key = prioritizedAdLoader.loader.getSourceConfig().getCacheKey();
        }
        PrioritizedAdLoader prioritizedAdLoader2 = null;
        try {
            for (String str2 : this.cacheMap.keySet()) {
                if (!str2.equals(group) && !str2.equals(group2) && !str2.equals(key)) {
                    continue;
                }
                ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet = this.cacheMap.get(str2);
                if (concurrentSkipListSet != null && concurrentSkipListSet.size() != 0) {
                    if (prioritizedAdLoader2 == null) {
                        prioritizedAdLoader2 = concurrentSkipListSet.first();
                        continue;
                    }
                    // A later head replaces the current choice only when its price is strictly
                    // higher.
                    if (prioritizedAdLoader2.loader.getPrice() < concurrentSkipListSet.first().loader.getPrice()) {
                        prioritizedAdLoader2 = concurrentSkipListSet.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // A set may be emptied concurrently between the size check and first(); keep what was found so far.
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360031L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prioritizedAdLoader2;
    }

    // ------------------------------------------------------------ the names the caches call these under

    public String getDetailText(String slotLabel) {
        // Returns the same text as dumpEntries for the label.
        return dumpEntries(slotLabel);
    }

    /**
     * Consumed entries are not filtered here, because putAllEntries passes no removed set.
     */
    public void addEntries(String slotLabel, Set<PrioritizedAdLoader> incoming) {
        putAllEntries(slotLabel, incoming);
    }

    /**
     * This public two-argument overload removes by loader through removeLoader; the private
     * three-argument removeEntry is the identity-based step that removeLoader falls back to.
     */
    public void removeEntry(String slotLabel, AdLoader loader) {
        removeLoader(slotLabel, loader);
    }

    /**
     * Same lookup as findReadyLoader, with no cleanup and no marking.
     */
    public AdLoader findLoader(String slotLabel, String adType, int mode) {
        return findReadyLoader(slotLabel, adType, mode);
    }

    /**
     * Same single-loader selection as fetchLoader, including its removals and reports.
     */
    public AdLoader findLoader2(AdRecord adRecord) {
        return fetchLoader(adRecord);
    }

    /**
     * Same two-slot selection as fetchLoaders, including its removals and marking.
     */
    public AdLoader[] loadLoaders(AdRecord adRecord) {
        return fetchLoaders(adRecord);
    }

    /**
     * Holds one instance each of the registry, config, cache and strategy types, created when
     * Providers is initialized. Every getter returns that same object, so all callers share it.
     */
    public static class Providers {
        private static final SlotLoadCallback factory = new LoaderRegistry();
        private static final AdConfig config = new AdLoaderCache3();
        private static final AdLoaderRegistry cache = new AdLoaderCache4();
        private static final AdLoaderCache2 strategy = new AdLoaderCache5();

        private Providers() {
        }

        public static AdLoaderCache2 getStrategy() {
            long currentTimeMillis = System.currentTimeMillis();
            AdLoaderCache2 strategyInstance = strategy;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategyInstance;
        }

        public static SlotLoadCallback getFactory() {
            long currentTimeMillis = System.currentTimeMillis();
            SlotLoadCallback factoryInstance = factory;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return factoryInstance;
        }

        public static AdLoaderRegistry getCache() {
            long currentTimeMillis = System.currentTimeMillis();
            AdLoaderRegistry cacheInstance = cache;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheInstance;
        }

        public static AdConfig getConfig() {
            long currentTimeMillis = System.currentTimeMillis();
            AdConfig adConfig = config;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360031L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfig;
        }
    }
}
