/*
 * Adapts the AdLoaderRegistry calls onto the inherited LoaderCache operations. Most methods turn
 * the slot id into a cache key by prepending a decoded prefix, then forward to a base-class
 * method; lookups that take several options first build an AdRecord with its builder and pass it
 * to findLoader2 or fetchLoaders. dumpEntries and isAdLoaded read the inherited cacheMap directly
 * instead of going through a base method. Every method measures its own run time in milliseconds
 * and prints it only when it exceeds a fixed threshold.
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
 * 缓存池包装类
 */
public final class AdLoaderCache4 extends LoaderCache implements AdLoaderRegistry {

    /**
     * 構造函數
     */
    public AdLoaderCache4() {
        // Extends the inherited logTag once per instance; isAdLoaded uses this tag for its debug
        // log.
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reads the other cache with the raw слотId, but stores the entries in this cache under the
     * prefixed key.
     */
    @Override
    public void putEntries(String слотId, AdCache2 cache) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        Set<PrioritizedAdLoader> adLoaderEntries = cache.getEntries(слотId);
        addEntries(s, adLoaderEntries);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // This timing check recurs in every method: the elapsed milliseconds are printed only when
        // they exceed the constant, otherwise nothing is written.
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the base class's strict matching; reqId and adPosition may be null and are
     * passed through unchanged.
     */
    @Override
    public boolean isAdAvailable(String слотId, @Nullable String reqId, @Nullable String adPosition) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        boolean result = hasMatchingLoaderStrict(s, reqId, adPosition);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a text dump straight from cacheMap. When no set exists for the key, only the opening
     * text is returned; otherwise the key, then each loader's getDebugInfo followed by a
     * separator, in the set's iteration order.
     */
    @Override
    public String dumpEntries(String slotId) {
        long startTime = System.currentTimeMillis();
        StringBuilder dump = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        Set<PrioritizedAdLoader> prioritizedAdLoaders = cacheMap.get(key);
        if (null != prioritizedAdLoaders) {
            dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dump.append(key);
            dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (PrioritizedAdLoader prioritizedAdLoader : prioritizedAdLoaders) {
                dump.append(prioritizedAdLoader.loader.getDebugInfo());
                dump.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String info = dump.toString();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Parameter mapping matters here: portion goes to setRequestId, reqId goes to setAdPosition,
     * and the cached flag goes to setReported, while setCached is always true.
     */
    @Override
    public AdLoader getAdLoader(String слотId, @Nullable String portion, @Nullable String reqId, boolean cached) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        AdLoader result = findLoader2(AdRecord.Builder.create(s).setCached(true).setRequestId(portion).setAdPosition(reqId).setReported(cached).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns whatever set the base class holds or builds for the prefixed key.
     */
    @Override
    public Set<PrioritizedAdLoader> getEntries(String слотId) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        Set<PrioritizedAdLoader> result = getSlotEntries(s);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Despite its name, this forwards the loader to the base removeLoader under the prefixed key.
     */
    @Override
    public void putAdLoader(String слотId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        removeLoader(s, adLoader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes no slot id, so no prefix is applied; it returns every set the base class exposes.
     */
    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllEntrySets() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<PrioritizedAdLoader>> copyOfValues = getAllSets();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copyOfValues;
    }

    /**
     * Passes the cached flag to the two-argument base getEntries, which is a different method from
     * this class's one-argument getEntries.
     */
    @Override
    public Set<PrioritizedAdLoader> fetchEntries(String слотId, boolean cached) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        Set<PrioritizedAdLoader> result = getEntries(s, cached);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same record as getAdLoader, but it also carries pendingLoader, maps cached to setEnabled and
     * maps reported to setReported.
     */
    @Override
    public AdLoader loadAdLoader(String слотId, @Nullable String portion, @Nullable String reqId, @Nullable AdLoader pendingLoader, boolean cached, boolean reported) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        AdLoader result = findLoader2(AdRecord.Builder.create(s).setCached(true).setRequestId(portion).setAdPosition(reqId).setLoader(pendingLoader).setEnabled(cached).setReported(reported).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The only findLoader2 call that sets cached to false. No loader, enabled or reported values
     * are set on the record.
     */
    @Override
    public AdLoader getAdLoaderOrNull(String слотId, @Nullable String portion, @Nullable String reqId) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        AdLoader result = findLoader2(AdRecord.Builder.create(s).setCached(false).setRequestId(portion).setAdPosition(reqId).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the unprefixed слотId because removeAdLoader adds the prefix itself; prefixing here
     * would apply it twice.
     */
    @Override
    public void addLoader3(String слотId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        removeAdLoader(слотId, adLoader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the position and the int argument unchanged to the base findLoader under the
     * prefixed key.
     */
    @Override
    public AdLoader obtainLoader(String слотId, String adPosition, int targetFilterEntry) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        AdLoader result = findLoader(s, adPosition, targetFilterEntry);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike the other lookups, the key is built from adPosition, not from a slot id. The method
     * returns true at the first candidate loader whose load task has a request id equal to reqId,
     * and false otherwise. Every return path repeats the timing check.
     */
    @Override
    public boolean isAdLoaded(String reqId, String adPosition) {
        long startTime = System.currentTimeMillis();
        // A null adPosition returns false before any key is built or cacheMap is read.
        if (null == adPosition) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1715155360030L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String keyName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition;
        // containsKey and get are two separate reads of cacheMap.
        if (cacheMap.containsKey(keyName)) {
            ConcurrentSkipListSet<PrioritizedAdLoader> prioritizedAdLoaderSet = cacheMap.get(keyName);
            Set<PrioritizedAdLoader> handledLoaders = prioritizedAdLoaderSet;
            // The base cleanupSet runs only on a non-empty set, and it runs before the set is
            // logged or scanned.
            if (null != prioritizedAdLoaderSet && !prioritizedAdLoaderSet.isEmpty()) {
                cleanupSet(prioritizedAdLoaderSet);
            }
            if (AppBootstrap3.isDebugMode()) {
                AppLog.logInfo(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + keyName + StringDecoder.decode(new byte[]{}, new byte[]{}) + prioritizedAdLoaderSet.toString());
            }
            // When the filter is on, the scan runs over a new HashSet built from the filtered
            // loaders, so cacheMap itself is not changed; otherwise the scan uses the cached set
            // itself.
            if (AdConfigManager.getInstance().isLoaderFilterEnabled()) {
                // 只保留 isUsable 为 false 的加载器
                Set<PrioritizedAdLoader> hiddenLoaders = new HashSet<>();
                for (PrioritizedAdLoader prioritizedAdLoader : prioritizedAdLoaderSet) {
                    if (!isUsable(prioritizedAdLoader.loader)) {
                        hiddenLoaders.add(prioritizedAdLoader);
                    }
                }
                handledLoaders = hiddenLoaders;
            }
            for (PrioritizedAdLoader prioritizedAdLoader : handledLoaders) {
                AdLoadController2 taskInstance = prioritizedAdLoader.loader.getLoadTask();
                // Loaders without a load task are skipped. For example, with tasks carrying
                // request ids "a" and "b" and a reqId of "b", the method returns true at the
                // second loader.
                if (null != taskInstance && taskInstance.getRequestId().equals(reqId)) {
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1715155360030L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Despite its name, this adds the loader. prepareForCache is called before the loader is
     * stored under the prefixed key, so the loader is already prepared when it enters the cache.
     */
    @Override
    public void removeAdLoader(String слотId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        adLoader.prepareForCache();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        addLoader(s, adLoader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same record as loadAdLoader except that reported is always true, and it returns
     * the array from fetchLoaders instead of a single loader.
     */
    @Override
    public AdLoader[] getAdLoaders(String слотId, @Nullable String portion, @Nullable String reqId, @Nullable AdLoader pendingLoader, boolean cached) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        AdLoader[] adLoaders = fetchLoaders(AdRecord.Builder.create(s).setCached(true).setRequestId(portion).setAdPosition(reqId).setLoader(pendingLoader).setEnabled(cached).setReported(true).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    /**
     * Clears only the prefixed key for this slot through the base clearSlot; the sets of other
     * slots are left alone.
     */
    @Override
    public void clearAdLoaders(String слотId) {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + слотId;
        clearSlot(s);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360030L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
