/*
 * Keeps a bounded set of AdLoader objects behind a read-write lock, as the base for AdInstance
 * implementations. tryAdd checks the current count against maxSize, hands the loader's
 * onAddedToPool to the main thread, and then inserts the loader under the write lock. remove
 * deletes by equality or, failing that, by matching source and loader keys. logEvent builds the
 * log tag from the first loader it logs. Every method times itself with System.currentTimeMillis
 * and prints the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class LoaderPool implements AdInstance {
    public String logTag;
    public int maxSize;
    /**
     * Membership follows AdLoader equals and hashCode; adds and removes hold the write lock of
     * lock.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Reads the size without taking the lock, unlike getLoaderCount; tryAdd uses this value for
     * its capacity check.
     */
    public int getSize() {
        long mStartTime = System.currentTimeMillis();
        int size = this.loaders.size();
        long mEndTime = System.currentTimeMillis() - mStartTime;
        // The elapsed time is printed only when it exceeds this fixed constant; the same guard
        // closes every method below.
        if (mEndTime > 1715155360047L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return size;
    }

    @Override // unnamed.AdInstance
    public boolean tryAdd(AdLoader loader) {
        long mStartTime = System.currentTimeMillis();
        int size = getSize();
        // A full pool rejects the loader: with maxSize 3 and 3 loaders, 3 >= 3 holds, so the
        // rejection is logged and false returned before onAddedToPool is scheduled or the set
        // touched.
        if (size >= this.maxSize) {
            logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + size + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mEndTime = System.currentTimeMillis() - mStartTime;
            if (mEndTime > 1715155360047L) {
                System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // onAddedToPool is handed to ThreadUtils2.runOnMain before the insert, so the callback is
        // requested before the loader is in the set.
        ThreadUtils2.runOnMain(loader::onAddedToPool);
        this.lock.writeLock().lock();
        try {
            this.loaders.add(loader);
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long mEndTime3 = System.currentTimeMillis() - mStartTime;
            if (mEndTime3 > 1715155360047L) {
                System.out.println(mEndTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        this.lock.writeLock().unlock();
        // The logged size is the count read before the add, so a loader that brings the pool from
        // 2 to 3 is logged with size 2.
        logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + size + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long mEndTime2 = System.currentTimeMillis() - mStartTime;
        if (mEndTime2 > 1715155360047L) {
            System.out.println(mEndTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override // unnamed.AdInstance
    public void remove(AdLoader loader, boolean destroyNow) {
        long mStartTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            // Set.remove matches by equals; when nothing matches, removeEquivalent tries key
            // matching, still under the same write lock.
            if (!this.loaders.remove(loader)) {
                removeEquivalent(loader);
            }
        } finally {
            this.lock.writeLock().unlock();
            long mEndTime = System.currentTimeMillis() - mStartTime;
            if (mEndTime > 1715155360047L) {
                System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Removes the first loader whose two identifying keys match the given one
    private void removeEquivalent(AdLoader loader) {
        // Callers must hold the write lock, since this mutates loaders through its iterator; the
        // break stops after the first match, so at most one loader is removed.
        long mStartTime = System.currentTimeMillis();
        Iterator<AdLoader> iterator = this.loaders.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            AdLoader item = iterator.next();
            if (item.getSourceKey().equals(loader.getSourceKey()) && item.getLoaderKey().equals(loader.getLoaderKey())) {
                iterator.remove();
                break;
            }
        }
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360047L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdInstance
    public void setMaxSize(int maxSize) {
        long mStartTime = System.currentTimeMillis();
        this.maxSize = maxSize;
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360047L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdInstance
    public int getLoaderCount() {
        long mStartTime = System.currentTimeMillis();
        this.lock.readLock().lock();
        try {
            // Counting under the read lock keeps the count from interleaving with an add or remove
            // that holds the write lock.
            return this.loaders.size();
        } finally {
            this.lock.readLock().unlock();
            long mEndTime = System.currentTimeMillis() - mStartTime;
            if (mEndTime > 1715155360047L) {
                System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void logEvent(AdLoader loader, String logContent) {
        long mStartTime = System.currentTimeMillis();
        // The tag is set once from the first loader logged, so later loaders with other log names
        // are still logged under that first tag.
        if (TextUtils.isEmpty(this.logTag)) {
            this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogName();
        }
        AppLog.logDebug(this.logTag, logContent);
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1715155360047L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
