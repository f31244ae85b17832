/*
 * Keeps ad loaders in memory, grouped into sorted sets per ad position, and hands all storage and
 * lookup to the inherited registry (cacheMap, addEntries, fetchLoader, fetchLoaders and others).
 * Most methods first form the registry key as a StringDecoder.decode result followed by the
 * caller's id. Each overriding method wraps a single call in one timing block: it takes the start
 * time, runs the call and prints the elapsed milliseconds only when they exceed a fixed threshold.
 * Single-loader lookups describe what they want through an AdRecord whose flags steer fetchLoader.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存，内存级缓存
 */
public final class AdLoaderCache5 extends AdCacheRegistry implements AdLoaderCache2 {

    /**
     * 无参数构造方法
     */
    public AdLoaderCache5() {
        // The no-argument form extends the inherited logTag with a decoded suffix, while the
        // tag-taking constructor at the end keeps the given tag unchanged.
        super();
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Reads the loader set for posId from the supplied AdCache2 and stores it in this cache under
     * the prefixed key, so both sides share one position id.
     */
    @Override
    public void putSets(String posId, AdCache2 adLoadersSet) {
        long N = System.currentTimeMillis();

        // 获取广告对象
        Set<PrioritizedAdLoader> adLoaderSet = adLoadersSet.getLoaderSet(posId);

        String originCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + posId;
        // 缓存广告集合
        addEntries(originCacheKey, adLoaderSet);
        long elapsed = System.currentTimeMillis() - N;
        // The elapsed time is printed to standard output only when it exceeds this constant; every
        // other method uses the same comparison.
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a text dump of one position's set: a decoded header, then the key, then one debug
     * line per loader in the set's sorted order.
     */
    @Override
    public String dumpEntries(String posId) {
        long N = System.currentTimeMillis();

        String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + posId;

        StringBuilder content = new StringBuilder(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // Reads the inherited map directly rather than going through a registry lookup, so no
        // filtering applies and every stored loader is listed.
        ConcurrentSkipListSet<PrioritizedAdLoader> set = this.cacheMap.get(cacheKey);

        // When no set exists for the key, the result is only the header text.
        if (set != null) {
            content.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            content.append(cacheKey);
            content.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // ConcurrentSkipListSet iteration is weakly consistent, so loaders added or removed
            // during the dump may or may not appear.
            for (PrioritizedAdLoader loader : set) {
                content.append(loader.loader.getDebugInfo());
                content.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String result = content.toString();
        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360035L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Asks fetchLoader for a cached loader with no excluded loader and enabled false; only the
     * reported flag comes from the caller.
     */
    @Override
    public AdLoader getLoader(String posId, boolean reported) {
        long N = System.currentTimeMillis();

        // 创建查询对象
        AdRecord record = AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId)
                .setCached(true)
                .setLoader(null)
                .setEnabled(false)
                .setReported(reported)
                .build();

        // 执行查询
        AdLoader adLoader = fetchLoader(record);
        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Returns whatever getSlotEntries yields for the prefixed key, with no filtering added here.
     */
    @Override
    public Set<PrioritizedAdLoader> querySet(String adPosId) {
        long N = System.currentTimeMillis();

        Set<PrioritizedAdLoader> resultSet = getSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultSet;
    }

    /**
     * Only a positive state leads to a log line and a preload request; zero or negative values
     * just pass through the timing block.
     */
    @Override
    public void onSlotEmpty(int state) {
        long N = System.currentTimeMillis();

        if (state > 0) {
            // 输出
            AppLog.logDebug(this.logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + state + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The state number becomes the first argument as text, e.g. state 7 gives
            // requestPreload("7", ""), with an empty second argument.
            HighEcpmAdPoolManager.getInstance().requestPreload(String.valueOf(state), "");
        }

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360035L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes every stored set via getAllSets; no key prefix is involved because nothing is looked
     * up by position.
     */
    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets3() {
        long N = System.currentTimeMillis();

        Collection<? extends SortedSet<PrioritizedAdLoader>> allSets = this.getAllSets();

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    /**
     * The filter flag is passed through unchanged to getEntries along with the prefixed key.
     */
    @Override
    public Set<PrioritizedAdLoader> getSetFiltered(String posId, boolean filter) {
        long N = System.currentTimeMillis();

        Set<PrioritizedAdLoader> filtered = getEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, filter);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }

    /**
     * Like getLoader, but the caller also supplies the loader placed in the record and the enabled
     * flag, so fetchLoader can take both into account.
     */
    @Override
    public AdLoader getOrCreateLoader(String posId, @Nullable AdLoader returnLoader, boolean enabled, boolean reported) {
        long N = System.currentTimeMillis();

        // 构建器
        AdRecord record = AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId)
                .setCached(true)
                .setLoader(returnLoader)
                .setEnabled(enabled)
                .setReported(reported)
                .build();

        // 执行查询
        AdLoader loader = fetchLoader(record);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Drops everything held for the position by passing the prefixed key to clearSlot.
     */
    @Override
    public void removeLoader(String posId) {
        long N = System.currentTimeMillis();

        // 移除广告数据
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The key is passed on unprefixed because cacheLoader adds the prefix itself; prefixing here
     * as well would store under a doubled prefix.
     */
    @Override
    public void putLoader2(String cacheKey, AdLoader adLoader) {
        long N = System.currentTimeMillis();

        // 缓存广告数据
        cacheLoader(cacheKey, adLoader);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this passes the prefixed key and the given loader to removeEntry.
     */
    @Override
    public void putLoader(String posId, AdLoader adLoader) {
        long N = System.currentTimeMillis();

        // 根据位置ID移除广告对象
        removeEntry(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, adLoader);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getLoaderBySource(String adId, String adPosId, int adSource) {
        long N = System.currentTimeMillis();
        // Only adId receives the prefix; adPosId and adSource reach findLoader as given.
        AdLoader adLoader = findLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId, adPosId, adSource);
        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * track() runs before the loader is added, so a null adLoader throws there and nothing is
     * stored.
     */
    @Override
    public void cacheLoader(String posId, AdLoader adLoader) {
        long N = System.currentTimeMillis();

        // 跟踪广告数据
        adLoader.track();

        // 添加广告对象
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, adLoader);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns hasAvailableLoader's answer for the prefixed key.
     */
    @Override
    public boolean hasLoader(String posId) {
        long N = System.currentTimeMillis();

        boolean available = hasAvailableLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Unlike getLoader, the record has cached false and leaves the reported flag at the builder's
     * default.
     */
    @Override
    public AdLoader getCachedLoader(String posId) {
        long N = System.currentTimeMillis();
        AdLoader adLoader = fetchLoader(AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId)
                .setCached(false)
                .setLoader(null)
                .setEnabled(false)
                .build());
        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * The returned value is the count from countLoaders for the prefixed key, with the filter flag
     * passed through.
     */
    @Override
    public int getLoaderType(String posId, boolean filter) {
        long N = System.currentTimeMillis();
        int size = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, filter);
        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    /**
     * Builds a record with requestId and adPosition set to null, reported forced to true and
     * exceptLoader as the record's loader, then returns every match that fetchLoaders finds.
     */
    @Override
    public AdLoader[] getLoaders(String posId, @Nullable AdLoader exceptLoader, boolean enabled) {
        long N = System.currentTimeMillis();

        AdRecord record = AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId)
                .setCached(true)
                .setRequestId(null)
                .setAdPosition(null)
                .setLoader(exceptLoader)
                .setEnabled(enabled)
                .setReported(true)
                .build();

        AdLoader[] loaders = fetchLoaders(record);

        long elapsed = System.currentTimeMillis() - N;
        if (elapsed > 1715155360034L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Passes the tag straight to the registry without the suffix the no-argument constructor
     * appends.
     */
    public AdLoaderCache5(String tag) {
        super(tag);
    }
}
