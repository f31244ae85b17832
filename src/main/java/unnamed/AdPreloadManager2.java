/*
 * Keeps a single shared cache of loaded ad loaders keyed by request key, each stamped with its
 * load time and treated as stale once expireMillis has passed (45 minutes by default). loadAd
 * skips a key that already has a fresh loader or a request in flight, queues the request when five
 * or more are in flight, and otherwise starts an AdLoadController2 and adds the request to the
 * in-flight set. The load listener stores the loaded loader and its time on success; on success or
 * failure it drops the key from the in-flight set, starts the next queued request and runs an idle
 * refresh of stale entries. Callers read results through getLoader, which ignores stale entries,
 * or takeLoader, which also removes the entry. Most methods also time themselves and print the
 * elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载广告并按 key 缓存加载结果，超过上限的请求排队等待。
 */
public class AdPreloadManager2 {

    /**
     * Tag passed to AppLog for this class's info and verbose messages; the two listener callbacks
     * pass their own decoded tag instead.
     */
    private static final String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Cap on in-flight requests, checked with >= in loadAd: with five keys already loading, a
     * sixth request goes to pendingRequests instead of starting.
     */
    private static final int MAX_LOADERS = 5;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdPreloadManager2 instance;

    /**
     * Static, so setExpireMinutes on the instance changes staleness for every key at once; the
     * default is 2,700,000 ms.
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Starts at zero, so the first idle check in refreshLoaders passes on the time test straight
     * away.
     */
    private volatile long lastRefreshTime;
    /**
     * Key to loaded loader, filled by onAdLoaded and emptied only by takeLoader and removeLoader;
     * stale entries stay here and are just ignored by getLoader.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Load time per key, written together with loaders; isExpired treats a missing time as stale.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Requests currently loading; entries are matched by key, not by equals, when checked or
     * removed.
     */
    private volatile Set<AdRequest2> requests = new HashSet<>();
    /**
     * Write lock for adding and removing in-flight requests, read lock for scanning them.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Unbounded FIFO of requests that hit the cap; each finished load polls one entry, and the
     * same key can sit here more than once because only loadAd filters duplicates.
     */
    private Queue<AdRequest2> pendingRequests = new LinkedBlockingQueue<>();

    private AdPreloadManager2() {
        // Private constructor to enforce singleton
    }

    /**
     * Scans the in-flight set under the read lock and stops at the first request with an equal
     * key; the lock is released in finally before the timing check.
     */
    private boolean containsRequest(AdRequest2 request) {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (AdRequest2 r : requests) {
                if (r.getKey().equals(request.getKey())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long time = System.currentTimeMillis() - startTime;
            // Prints the elapsed time with a decoded suffix only when it exceeds this fixed
            // constant; the same check closes the other timed methods.
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Reloads stale cached keys only when nothing is loading or queued and at least expireMillis
     * has passed since the last refresh. Example with the default: a key loaded 50 minutes ago is
     * stale (50 >= 45), so a fresh AdRequest2 holding just that key goes through preload, where
     * loadAd repeats the freshness and cap checks.
     */
    private void refreshLoaders() {
        long t0 = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();

        // 空闲且距上次刷新已超过过期时间时，重新加载已过期的缓存
        if (currentTime - lastRefreshTime >= expireMillis &&
                requests.size() == 0 && pendingRequests.size() == 0) {
            AppLog.logInfo(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // Stamped before reloading, so a second call within expireMillis does nothing even if
            // the reloads fail.
            lastRefreshTime = currentTime;
            for (String key : loaders.keySet()) {
                if (loaders.get(key) == null || isExpired(key)) {
                    Activity activity = AppContext.getCurrentActivity();
                    if (activity != null) {
                        AdLoader loader = loaders.get(key);
                        // Only keys that still hold a loader are reloaded; a key removed after the
                        // keySet was read is skipped, as is every key when no activity is current.
                        if (loader != null) {
                            preload(activity, new AdRequest2(key));
                        }
                    }
                }
            }
        }
        long time = System.currentTimeMillis() - t0;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Runs refreshLoaders immediately on the calling thread; the listener callbacks reach it
     * through this static entry.
     */
    public static void scheduleRefresh(AdPreloadManager2 manager) {
        long t1 = System.currentTimeMillis();
        manager.refreshLoaders();
        long time = System.currentTimeMillis() - t1;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Called by loadAd after the load has been started; HashSet.add ignores a request equal to one
     * already present.
     */
    private void addRequest(AdRequest2 request) {
        long t2 = System.currentTimeMillis();
        lock.writeLock().lock();
        try {

            requests.add(request);
        } finally {
            lock.writeLock().unlock();
            long time = System.currentTimeMillis() - t2;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
        return;
    }

    /**
     * Returns the live map itself, so the listener's put lands in the cache that isExpired reads.
     */
    public static ConcurrentMap getLoadTimes(AdPreloadManager2 manager) {
        long t3 = System.currentTimeMillis();
        ConcurrentMap loadTimes = manager.loadTimes;
        long time = System.currentTimeMillis() - t3;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loadTimes;
    }

    /**
     * LinkedBlockingQueue built with no capacity is bounded only by Integer.MAX_VALUE, so add does
     * not block or fail here in practice.
     */
    private void queueRequest(AdRequest2 request) {
        long t4 = System.currentTimeMillis();
        pendingRequests.add(request);
        long time = System.currentTimeMillis() - t4;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Stale when no time is recorded or the age has reached expireMillis; the test is >=, so with
     * the default an entry aged exactly 2,700,000 ms is already stale.
     */
    private boolean isExpired(String key) {
        long t5 = System.currentTimeMillis();
        Long loadTime = loadTimes.get(key);
        boolean z = loadTime == null || System.currentTimeMillis() - loadTime >= expireMillis;
        long time = System.currentTimeMillis() - t5;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return z;
    }

    /**
     * Static entry the listener callbacks use to start the next queued request.
     */
    public static void triggerLoadNext(AdPreloadManager2 manager) {
        long t6 = System.currentTimeMillis();
        manager.loadNext();
        long time = System.currentTimeMillis() - t6;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Double-checked locking: the unsynchronized read keeps later calls lock-free, and the second
     * check inside the lock stops two threads from each building an instance.
     */
    public static AdPreloadManager2 getInstance() {
        long t7 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPreloadManager2.class) {
                if (instance == null) {
                    instance = new AdPreloadManager2();
                }
            }
        }
        AdPreloadManager2 result = instance;
        long time = System.currentTimeMillis() - t7;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Starts at most one queued request; with no current activity the queue is left untouched,
     * while a polled request with a null or empty key is dropped.
     */
    private void loadNext() {
        long t8 = System.currentTimeMillis();
        Activity activity = AppContext.getCurrentActivity();
        if (activity != null) {
            AdRequest2 request = pendingRequests.poll();
            if (request != null && !TextUtils.isEmpty(request.getKey())) {
                preload(activity, request);
            }
        }
        long time = System.currentTimeMillis() - t8;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return;
    }

    /**
     * Static entry the listener callbacks use to free a key's in-flight slot.
     */
    public static void removeByKey(AdPreloadManager2 manager, String key) {
        long t9 = System.currentTimeMillis();
        manager.removeRequests(key);
        long time = System.currentTimeMillis() - t9;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Returns the live cache map, not a copy, so writes through it change what getLoader sees.
     */
    public static ConcurrentMap getLoaders(AdPreloadManager2 manager) {
        long t10 = System.currentTimeMillis();
        ConcurrentMap loaders = manager.loaders;
        long time = System.currentTimeMillis() - t10;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loaders;
    }

    /**
     * Collects matches first and removes them after the loop, because removing from a HashSet
     * while iterating it would throw ConcurrentModificationException; every request with that key
     * is removed, and no match leaves the set unchanged.
     */
    private void removeRequests(String key) {
        long t11 = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<AdRequest2> toRemove = new ArrayList<>();
            for (AdRequest2 request : requests) {
                if (request.getKey().equals(key)) {
                    toRemove.add(request);
                }
            }
            requests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long time = System.currentTimeMillis() - t11;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Removes the entry only when it is the same object the caller holds, so a newer loader stored
     * under the key is kept; the key's load time is left in place.
     */
    public void removeLoader(String key, AdLoader loader) {
        long t12 = System.currentTimeMillis();
        if (loaders.get(key) == loader) {
            loaders.remove(key);
        }
        long time = System.currentTimeMillis() - t12;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Returns null for an absent or stale entry without evicting it, so a later refresh or loadAd
     * can still see and reload that key.
     */
    public AdLoader getLoader(String key) {
        long t13 = System.currentTimeMillis();
        AdLoader loader = loaders.get(key);
        if (loader == null || isExpired(key)) {
            long time = System.currentTimeMillis() - t13;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return null;
        }
        long time = System.currentTimeMillis() - t13;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loader;
    }

    /**
     * A null or empty list does nothing; each key goes through preload's full checks, so keys
     * beyond the cap are queued rather than started.
     */
    public void preloadAll(Activity activity, List<String> keys) {
        long t14 = System.currentTimeMillis();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                AdRequest2 request = new AdRequest2(key);
                preload(activity, request);
            }
        }
        long time = System.currentTimeMillis() - t14;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Uses getLoader for the freshness test, then removes the entry and returns what was removed,
     * so a taken loader is handed out once and the key must load again.
     */
    public AdLoader takeLoader(String key) {
        long t15 = System.currentTimeMillis();
        if (key == null) {
            long time = System.currentTimeMillis() - t15;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return null;
        }
        AdLoader loader = getLoader(key);
        if (loader != null) {
            AdLoader result = loaders.remove(key);
            long time = System.currentTimeMillis() - t15;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return result;
        }
        long time = System.currentTimeMillis() - t15;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return null;
    }

    /**
     * Checks run in order: usable activity, fresh cached loader, same key already loading, then
     * the cap. Example: with five keys in flight and no fresh cache for key k, k is queued and
     * returns; with four in flight, k starts loading and becomes the fifth.
     */
    public void loadAd(Activity activity, AdRequest2 request, boolean clientRequest) {
        long t16 = System.currentTimeMillis();
        // Returns after logging a warning without queueing, so this request is not retried later.
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.logWarn(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long time = System.currentTimeMillis() - t16;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        String key = request.getKey();
        // 已有未过期的缓存
        if (loaders.get(key) != null && !isExpired(key)) {
            AppLog.logVerbose(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + key);
            long time = System.currentTimeMillis() - t16;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // 同一 key 的请求正在加载中
        if (containsRequest(request)) {
            AppLog.logVerbose(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + key);
            long time = System.currentTimeMillis() - t16;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // 并发请求已满，排队等待
        if (requests.size() >= MAX_LOADERS) {
            queueRequest(request);
            AppLog.logVerbose(LOG_TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + key);
            long time = System.currentTimeMillis() - t16;
            if (time > 1715155359853L) {
                System.out.println(time + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        AppLog.logVerbose(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + key);
        // Marked visible, and marked ready only for client requests; preload and refresh pass
        // false.
        AdCallback3 callback = new AdCallback3();
        callback.setVisible(true);
        callback.setReady(clientRequest);
        AdLoadController2 adLoadTask = new AdLoadController2(activity, request, callback);
        adLoadTask.startLoader(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                long t17 = System.currentTimeMillis();
                AdLoader loader = adLoadTask.getCurrentLoader();
                // When the controller reports no current loader, none of the steps below run.
                if (loader != null) {
                    // Caches the loader's loaded loader rather than the controller's current
                    // loader, then stamps the time that isExpired measures from.
                    AdPreloadManager2.getLoaders(AdPreloadManager2.this).put(key, loader.getLoadedLoader());
                    AdPreloadManager2.getLoadTimes(AdPreloadManager2.this).put(key, System.currentTimeMillis());
                    AppLog.logVerbose(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + key);
                    // The slot is freed before loadNext and the refresh, so the refresh's idle
                    // test can see an empty in-flight set.
                    AdPreloadManager2.removeByKey(AdPreloadManager2.this, key);
                    AdPreloadManager2.triggerLoadNext(AdPreloadManager2.this);
                    AdPreloadManager2.scheduleRefresh(AdPreloadManager2.this);
                }
                long time = System.currentTimeMillis() - t17;
                if (time > 1715155359853L) {
                    System.out.println(time + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long t18 = System.currentTimeMillis();
                AdPreloadManager2.removeByKey(AdPreloadManager2.this, key);
                AdPreloadManager2.triggerLoadNext(AdPreloadManager2.this);
                AppLog.logError(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + key);
                AdPreloadManager2.scheduleRefresh(AdPreloadManager2.this);
                long time = System.currentTimeMillis() - t18;
                if (time > 1715155359853L) {
                    System.out.println(time + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        });
        // Recorded as in flight only after startLoader, then logAndReset is called on the
        // controller.
        addRequest(request);
        adLoadTask.logAndReset();
        long time = System.currentTimeMillis() - t16;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 前置加载广告
     */
    public void preload(Activity activity, AdRequest2 request) {
        // Preload is loadAd with clientRequest set to false, so the callback is not marked ready.
        long t19 = System.currentTimeMillis();
        loadAd(activity, request, false);
        long time = System.currentTimeMillis() - t19;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Takes effect at once for existing entries: setting 10 gives 600,000 ms, making an entry
     * loaded 15 minutes ago stale; zero makes every cached entry stale.
     */
    public void setExpireMinutes(int minutes) {
        long t20 = System.currentTimeMillis();
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
        long time = System.currentTimeMillis() - t20;
        if (time > 1715155359853L) {
            System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
