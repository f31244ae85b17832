/*
 * Wraps an inherited loader cache so that each overridden method reads System.currentTimeMillis
 * before and after delegating to a superclass or sibling method, and prints the elapsed
 * milliseconds only when they exceed a fixed constant. selectLoaders is the one method with its
 * own logic. It takes the loaders an AdCache2 holds for a position and, when caching is enabled
 * and a threshold is configured, pulls out invalid loaders and priced loaders at or above that
 * threshold. Only the priced loaders go to the shared cache factory, and putEntries then receives
 * both the kept and the removed sets. Several methods route through other overridden methods here,
 * so their timing checks nest.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Meets the AdConfig contract almost entirely by delegating to LoaderCache, adding only the timing
 * check and the filtering in selectLoaders.
 */
public final class AdLoaderCache3 extends LoaderCache implements AdConfig {

    /**
     * Appends a decoded suffix to the inherited logTag, so every log call from an instance built
     * this way uses the extended tag.
     */
    public AdLoaderCache3() {
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void clearKey(String str) {
        // The same timing pattern recurs in every override below: take a start time, delegate,
        // take an end time and subtract.
        long startTime = System.currentTimeMillis();
        clearSlot(str);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        // The elapsed time is compared with a fixed constant and printed only when it is larger;
        // either way the delegated call has already finished and its effect is unchanged.
        if (cost > 1715155360029L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cleanupSet(ConcurrentSkipListSet<PrioritizedAdLoader> concurrentSkipListSet) {
        long startTime = System.currentTimeMillis();
        super.cleanupSet(concurrentSkipListSet);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1715155360029L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean containsKey(String str) {
        long startTime = System.currentTimeMillis();
        // The answer comes entirely from the inherited hasAvailableLoader; the timing only wraps
        // it.
        boolean z = hasAvailableLoader(str);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1715155360029L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void selectLoaders(String adPosition, AdCache2 adCache2) {
        long startTime = System.currentTimeMillis();
        // The returned raw set is the candidate list for this position, and it is modified in
        // place further down.
        Set updateRequestId = adCache2.getCachedLoaders(adPosition);
        // For a null or empty set nothing is filtered and putEntries is never called, so only a
        // log line and the timing check run.
        if (updateRequestId == null || updateRequestId.isEmpty()) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Collects every loader that must leave the candidate set, whether it was invalid or
            // was handed to the cache factory.
            Set<PrioritizedAdLoader> adLoaderSet = new HashSet<>();
            // When caching is disabled, adLoaderSet stays empty and the candidate set reaches
            // putEntries unchanged.
            if (AdConfigManager.isCacheEnabled()) {
                Double ratioValue = AdConfigManager.getThreshold();
                // A missing threshold also skips filtering, with the same result as disabled
                // caching.
                if (ratioValue == null) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else {
                    double ratio = ratioValue;
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio);

                    for (PrioritizedAdLoader prioritizedAdLoader : (Set<PrioritizedAdLoader>) updateRequestId) {
                        AdLoader adLoader = prioritizedAdLoader.loader;
                        // Invalid loaders are dropped from the candidates without being registered
                        // anywhere.
                        if (adLoader.isInvalid()) {
                            adLoaderSet.add(prioritizedAdLoader);
                        } else {
                            String adPositionId = adLoader.getAdPositionId();
                            // With a threshold of 2.0, a loader priced 1.5 stays, a loader priced
                            // 2.0 moves because 2.0 is not below 2.0, and an unpriced loader stays
                            // and is only logged.
                            if (!adLoader.hasPrice() || adLoader.getPrice() < ratio) {
                                if (!adLoader.hasPrice()) {
                                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            } else {
                                AppLog.logDebug(logTag, adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio);

                                // String.valueOf turns a null position id into the text "null"
                                // instead of failing.
                                LoaderCache.getCacheFactory().addLoader2(String.valueOf(adPositionId), prioritizedAdLoader.loader);
                                adLoaderSet.add(prioritizedAdLoader);
                            }
                        }
                    }

                    // Removal happens after the loop, so the set being iterated is not changed
                    // during iteration; it is skipped when nothing was collected.
                    if (!adLoaderSet.isEmpty() && !updateRequestId.removeAll(adLoaderSet)) {
                            for (Object obj : adLoaderSet) {
                                updateRequestId.remove(obj);
                            }
                    }
                    // Logs how many candidates remain after filtering.
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateRequestId.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Receives the remaining candidates and the removed loaders, and runs whenever the
            // candidate set was non-empty, even if no filtering took place.
            putEntries(adPosition, updateRequestId, adLoaderSet);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1715155360029L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<PrioritizedAdLoader> getLoaders(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns whatever getSlotEntries yields for the key, wrapped only by the timing check.
        Set<PrioritizedAdLoader> slotEntries = getSlotEntries(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotEntries;
    }

    @Override
    public Set<PrioritizedAdLoader> getLoaderSet(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes the flag straight through to getEntries.
        Set<PrioritizedAdLoader> entries = getEntries(str, z);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public AdLoader buildLoader(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a cached record with no loader and enabled set to false; only the reported flag
        // comes from the caller.
        AdLoader fetchLoader = fetchLoader(AdRecord.Builder.create(str).setCached(true).setLoader(null).setEnabled(false).setReported(z).build());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    @Override
    public AdLoader createLoader(String str, String str2, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to findLoader with all three arguments unchanged.
        AdLoader findLoader = findLoader(str, str2, i);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoader;
    }

    @Override
    public AdLoader[] fetchLoaders(String str, @Nullable AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike newLoader, this record also sets the request id and ad position to null, always
        // marks it reported, and takes the enabled flag from the caller.
        AdLoader[] fetchLoaders = loadLoaders(AdRecord.Builder.create(str).setCached(true).setRequestId(null).setAdPosition(null).setLoader(adLoader).setEnabled(z).setReported(true).build());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoaders;
    }

    @Override
    public void addLoader2(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls the overridden storeLoader below, so this call is timed twice, once here and once
        // inside storeLoader.
        storeLoader(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite this method's name, it delegates to removeLoader.
        removeLoader(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets2() {
        long currentTimeMillis = System.currentTimeMillis();
        // The raw Collection from getAllSets is returned as the wildcard-typed result without any
        // copy being made here.
        Collection allSets = getAllSets();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    @Override
    public void storeLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The inherited addLoader does the actual insertion.
        addLoader(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes through the overridden newLoader with no preset loader and both flags false, so the
        // timing check runs at two levels.
        AdLoader newLoader = newLoader(str, null, false, false);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newLoader;
    }

    @Override
    public AdLoader newLoader(String str, @Nullable AdLoader adLoader, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shares the fetchLoader path with buildLoader, but lets the caller supply the preset
        // loader and the enabled flag.
        AdLoader fetchLoader = fetchLoader(AdRecord.Builder.create(str).setCached(true).setLoader(adLoader).setEnabled(z).setReported(z2).build());
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1715155360029L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchLoader;
    }

    /**
     * Unlike the no-argument constructor, this one leaves logTag as the superclass sets it.
     */
    public AdLoaderCache3(String str) {
        super(str);
    }

    private boolean enabled;

    /**
     * Stores the flag given by the caller and, like the single-string constructor, leaves logTag
     * unchanged.
     */
    public AdLoaderCache3(String str, boolean enabled) {
        super(str);
        this.enabled = enabled;
    }
}
