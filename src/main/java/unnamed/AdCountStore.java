/*
 * Counts ad events and persists the running total in an MMKV store, so the count survives
 * restarts. The constructor opens the store and loads the saved count, defaulting to 0; increment
 * raises it under a write lock, reports the new value through the callback and saves it. query
 * does nothing, and getLimit always returns 5.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCountStore implements AdCounter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * In-memory copy of the persisted total, changed only while the write lock is held.
     */
    private int count;

    public AdCountStore() {
        store = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void query(ClickLimitCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void increment(AdLoader loader, ClickLimitCallback callback) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only loaders whose getStatus returns 6 or 4 are counted; a null loader or any other
        // status leaves the count and store untouched, and the callback is not called.
        int state = loader.getStatus();
        if (state == 6 || state == 4) {
            // The write lock keeps the increment, the callback and the save together, so
            // concurrent calls each report and persist a distinct value; the callback runs while
            // the lock is still held.
            lock.writeLock().lock();
            try {
                count += 1;
                String ad = loader.getPositionId();
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                callback.onCountChanged(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }

        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1715155360085L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLimit() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }

}
