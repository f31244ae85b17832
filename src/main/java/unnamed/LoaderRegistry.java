/*
 * Adapts LoaderCache to the AdLoaderStore interface by turning a slot id into a cache key, a fixed
 * decoded prefix followed by the id, and delegating to the inherited cache operations. Lookups
 * build an AdRecord with the cached, loader and enabled flags chosen per call and pass it to
 * fetchLoader or fetchLoaders. Storing marks a loader cached before adding it. An empty slot
 * triggers a reload of the high-eCPM configuration through BottomAdPoolManager. Each method times
 * itself and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class LoaderRegistry extends LoaderCache implements AdLoaderStore {
    public LoaderRegistry() {
        // Extends the tag set by the superclass with a decoded suffix; the constructor taking a
        // name skips this step.
        this.logTag = this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader[] getLoaders(String slotId, @Nullable AdLoader middlePlatformLoader, boolean isHighEcpm) {
        long mStartTime = System.currentTimeMillis();
        // A cached batch lookup: the record carries the middle-platform loader and isHighEcpm as
        // the enabled flag, sets request id and ad position explicitly to null, and marks the
        // record reported.
        AdLoader[] result = fetchLoaders(AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId).setCached(true).setRequestId(null).setAdPosition(null).setLoader(middlePlatformLoader).setEnabled(isHighEcpm).setReported(true).build());
        long mEndTime = System.currentTimeMillis() - mStartTime;
        // Same elapsed-time guard as in LoaderPool, compared against a slightly different fixed
        // constant.
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void storeFromSource(String slotId, AdLoaderFactory factory) {
        long mStartTime = System.currentTimeMillis();
        // The factory receives the raw slot id, while the entries it creates are filed under the
        // prefixed key.
        addEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, factory.createEntries(slotId));
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void putLoader(String slotId, AdLoader loader) {
        long mStartTime = System.currentTimeMillis();
        // The loader is marked cached before it is added; storeLoader also reaches this path, so
        // both entry points mark and add alike.
        loader.markCached();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, loader);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isCacheEnabled() {
        long mStartTime = System.currentTimeMillis();
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns false in every case, after timing an empty body.
        return false;
    }

    @Override
    public String dumpEntries(String slotId) {
        long mStartTime = System.currentTimeMillis();
        String keyString = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the inherited cacheMap directly by the prefixed key; for a slot with no set, the
        // result is only the builder's initial text.
        ConcurrentSkipListSet<PrioritizedAdLoader> set = cacheMap.get(keyString);
        if (set != null) {

            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(keyString);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A ConcurrentSkipListSet iterates in its sorted order, so loader keys appear in
            // PrioritizedAdLoader order, each followed by a decoded separator.
            for (PrioritizedAdLoader pal : set) {
                sb.append(pal.loader.getLoaderKey());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String dumpStr = sb.toString();
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dumpStr;
    }

    @Override
    public Set<PrioritizedAdLoader> getLoaderSet(String slotId) {
        long mStartTime = System.currentTimeMillis();
        // Returns whatever getSlotEntries gives for the prefixed key; no copy is made here.
        Set<PrioritizedAdLoader> slotEntries = getSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slotEntries;
    }

    @Override
    public void clearLoaders(String slotId) {
        long mStartTime = System.currentTimeMillis();
        // Clears the whole slot under the prefixed key, not a single loader; setLoader removes one
        // loader instead.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isLoaded(String slotId, boolean isHighEcpm) {
        long mStartTime = System.currentTimeMillis();
        // Only the slot id is prefixed; the isHighEcpm flag goes to hasLoader unchanged.
        boolean result = hasLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, isHighEcpm);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void onSlotEmpty(int priority) {
        long mStartTime = System.currentTimeMillis();

        // An empty slot is logged and then answered by asking the BottomAdPoolManager singleton to
        // load its high-eCPM configuration.
        AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().loadHighEcpmConfig();
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllLoaders() {
        long mStartTime = System.currentTimeMillis();
        Collection allSets = getAllSets();
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return allSets;
    }

    @Override
    public Set<PrioritizedAdLoader> getLoadersFor(String slotId, boolean isHighEcpm) {
        long mStartTime = System.currentTimeMillis();
        // The flag goes to getEntries unchanged, so the same slot can be queried for each
        // isHighEcpm value separately.
        Set<PrioritizedAdLoader> set = getEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, isHighEcpm);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }

    @Override
    public AdLoader getLoader(String slotId) {
        long mStartTime = System.currentTimeMillis();
        // Unlike getOrCreateLoader, this lookup sets cached to false and supplies no loader or
        // enabled flag, leaving those at the builder's defaults.
        AdLoader result = fetchLoader(AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId).setCached(false).build());
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void storeLoader(String slotId, AdLoader loader) {
        long mStartTime = System.currentTimeMillis();
        // Delegates to putLoader, which both marks the loader cached and adds it under the
        // prefixed key.
        putLoader(slotId, loader);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public AdLoader getLoaderAt(String slotId, String keyword, int priority) {
        long mStartTime = System.currentTimeMillis();
        // keyword and priority pass to findLoader unchanged; only the slot id gets the prefix.
        AdLoader result = findLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, keyword, priority);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public AdLoader getDefaultLoader(String slotId) {
        long mStartTime = System.currentTimeMillis();
        // Passes the raw slot id because getOrCreateLoader adds the prefix itself; prefixing here
        // would apply it twice. The null loader and false flag give a cached lookup with no hint
        // loader.
        AdLoader result = getOrCreateLoader(slotId, null, false);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void setLoader(String slotId, AdLoader loader) {
        long mStartTime = System.currentTimeMillis();
        // Removes the given loader from the slot through removeLoader; nothing is added.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, loader);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getPriority(String slotId, boolean isHighEcpm) {
        long mStartTime = System.currentTimeMillis();
        // The value returned is the count from countLoaders for the prefixed key and flag; no
        // stored priority is read.
        int priority = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, isHighEcpm);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return priority;
    }

    @Override
    public AdLoader getOrCreateLoader(String slotId, @Nullable AdLoader loader, boolean isHighEcpm) {
        long mStartTime = System.currentTimeMillis();
        // A cached lookup carrying the optional loader and isHighEcpm as the enabled flag; when
        // getDefaultLoader calls with null and false, only the slot key drives fetchLoader.
        AdLoader result = fetchLoader(AdRecord.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId).setCached(true).setLoader(loader).setEnabled(isHighEcpm).build());
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360034L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public LoaderRegistry(String name) {
        // Leaves logTag as the superclass sets it, without the suffix the no-argument constructor
        // appends.
        super(name);
    }
}
