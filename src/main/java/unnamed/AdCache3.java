/*
 * Coalesces concurrent ad loads that target the same source name, so one request loads and the
 * rest reuse its result. A single shared instance keeps a map from source name to a list of
 * entries. enqueue makes the first request for a name the leader, attaches a listener to it, and
 * appends later requests as waiters. When the leader succeeds, the listener hands its loader to
 * every waiter; when it fails, or when notifyFailed is called, every waiter gets onAdFailed.
 * Either way the name's list is dropped, so the next enqueue starts a fresh round.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdCache3 {

    /**
     * Holds the single instance; the JVM initializes INSTANCE the first time this holder class is
     * used, which gives thread-safe lazy creation without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdCache3 INSTANCE = new AdCache3();

        private InstanceHolder() {
        }

        public static AdCache3 get() {
            long startTime = System.currentTimeMillis();
            AdCache3 instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Listener type that enqueue attaches to a leading request; it keeps that request so the
     * callbacks can reach its source name and current loader.
     */
    public static class LoadCallback extends AdLoadListener {
        public final AdLoadController2 request;

        public LoadCallback(AdLoadController2 request) {
            this.request = request;
        }
    }

    /**
     * One slot in a source's queue. Equality and hash use only the wrapped request, so a throwaway
     * entry built around a request matches the stored entry for it in contains, indexOf and
     * remove, whatever its notified flag.
     */
    public static class CacheEntry {
        /**
         * True only for the leader's entry, the one enqueue attached a listener to; a later equal
         * request that finds a notified entry is turned away.
         */
        private boolean notified;
        private AdLoadController2 request;

        private CacheEntry() {
        }

        /**
         * Static setters and getters give the outer class and the anonymous listener access to the
         * private fields; each returns the value it handled.
         */
        public static AdLoadController2 setRequest(AdCache3.CacheEntry entry, AdLoadController2 request) {
            long startTime = System.currentTimeMillis();
            entry.request = request;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        public static boolean setNotified(AdCache3.CacheEntry entry, boolean notified) {
            long startTime = System.currentTimeMillis();
            entry.notified = notified;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return notified;
        }

        public static boolean isNotified(AdCache3.CacheEntry entry) {
            long startTime = System.currentTimeMillis();
            boolean notified = entry.notified;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return notified;
        }

        public static AdLoadController2 getRequest(AdCache3.CacheEntry entry) {
            long startTime = System.currentTimeMillis();
            AdLoadController2 request = entry.request;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        @Override
        public boolean equals(Object obj) {
            long startTime = System.currentTimeMillis();
            if (this == obj) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360066L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(obj instanceof AdCache3.CacheEntry)) {
                long elapsed2 = System.currentTimeMillis() - startTime;
                if (elapsed2 > 1715155360066L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            AdCache3.CacheEntry other = (AdCache3.CacheEntry) obj;
            // Delegates to the request's own equals, so two entries match whenever their requests
            // do, even if the entries are different objects.
            boolean equal = request.equals(other.request);
            long elapsed3 = System.currentTimeMillis() - startTime;
            if (elapsed3 > 1715155360066L) {
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return equal;
        }

        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            int hash = request.hashCode();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hash;
        }
    }

    /**
     * Keyed by source name; each list holds the leader's entry first, then the waiters.
     * CopyOnWriteArrayList lets the listener loop over a snapshot while enqueue keeps adding from
     * other threads.
     */
    private final Map<String, CopyOnWriteArrayList<CacheEntry>> cacheMap = new ConcurrentHashMap<>();

    /**
     * Removes the caller's own entry from its source's list and returns the live list of what
     * remains, which are the waiters. Returns null when the source name is null, the name has no
     * list, or the list is already empty; after the removal the returned list itself may be empty.
     */
    private List<CacheEntry> takeEntries(AdLoadController2 request) {
        long startTime = System.currentTimeMillis();
        String sourceName = request.getSourceName();
        if (sourceName != null) {
            if (cacheMap.containsKey(sourceName)) {
                CopyOnWriteArrayList<CacheEntry> listeners = cacheMap.get(sourceName);
                if (listeners != null && !listeners.isEmpty()) {
                    // A fresh entry wrapping the same request is enough to remove the stored one,
                    // because CacheEntry equality goes by request.
                    CacheEntry entry = new CacheEntry();
                    CacheEntry.setRequest(entry, request);
                    listeners.remove(entry);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360067L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return listeners;
                } else {
                    long elapsed2 = System.currentTimeMillis() - startTime;
                    if (elapsed2 > 1715155360067L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            } else {
                long elapsed3 = System.currentTimeMillis() - startTime;
                if (elapsed3 > 1715155360067L) {
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        long elapsed4 = System.currentTimeMillis() - startTime;
        if (elapsed4 > 1715155360067L) {
            System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Static accessor used from the anonymous listener in enqueue to reach the map.
     */
    public static Map getCacheMap(AdCache3 cache) {
        long startTime = System.currentTimeMillis();
        Map<String, CopyOnWriteArrayList<CacheEntry>> map = cache.cacheMap;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Every call returns the same object, so all callers share one map of queues.
     */
    public static AdCache3 getInstance() {
        long startTime = System.currentTimeMillis();
        AdCache3 instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Delegates to takeEntries, so this call also removes the given request's own entry from its
     * list.
     */
    public static List getEntries(AdCache3 cache, AdLoadController2 request) {
        long startTime = System.currentTimeMillis();
        List entries = cache.takeEntries(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    /**
     * Fails every waiter queued behind the given request's source, then drops that source's list
     * whether or not waiters were found. A null request or one with no source name is ignored.
     */
    public void notifyFailed(AdLoadController2 request) {
        long startTime = System.currentTimeMillis();
        String sourceName = request != null ? request.getSourceName() : null;
        if (sourceName != null) {
            List<CacheEntry> entries = takeEntries(request);
            if (entries != null) {
                for (CacheEntry entry : entries) {
                    CacheEntry.getRequest(entry).getCallback().onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Removing the key clears the leader's state too, so the next enqueue for this name
            // becomes a new leader.
            cacheMap.remove(sourceName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360066L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers whether a request should start its own load. Without a request or source name the
     * answer is true; with a current loader that is not invalid, it is false while that loader is
     * loading or already holds a cached ad; every other case, including no loader, gives true.
     */
    public boolean isLoadable(AdLoadController2 request) {
        long startTime = System.currentTimeMillis();
        String sourceName = request != null ? request.getSourceName() : null;
        if (sourceName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdLoader loader = request.getCurrentLoader();
        if (loader != null && !loader.isInvalid()) {
            if (loader.isLoading()) {
                long elapsed2 = System.currentTimeMillis() - startTime;
                if (elapsed2 > 1715155360066L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (loader.hasCache()) {
                long elapsed3 = System.currentTimeMillis() - startTime;
                if (elapsed3 > 1715155360066L) {
                    System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed4 = System.currentTimeMillis() - startTime;
        if (elapsed4 > 1715155360066L) {
            System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * @param sourceName 广告源的名字，表明当前广告的位置
     * @param request    广告请求
     * @return 是否加入了已在加载中的等待队列
     */
    public boolean enqueue(String sourceName, AdLoadController2 request) {
        long startTime = System.currentTimeMillis();
        // An empty or null name cannot be shared, so the request is left to load on its own.
        if (TextUtils.isEmpty(sourceName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360066L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        CopyOnWriteArrayList<CacheEntry> listeners;
        // Reuses the name's list when present; a new list is registered in the map only when the
        // key is absent.
        if (cacheMap.containsKey(sourceName)) {
            listeners = cacheMap.get(sourceName);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
            }
        } else {
            listeners = new CopyOnWriteArrayList<>();
            cacheMap.put(sourceName, listeners);
        }

        CacheEntry entry = new CacheEntry();
        CacheEntry.setRequest(entry, request);

        // A non-empty list means a leader is already loading for this name, so the request
        // normally becomes a waiter and true is returned.
        if (!listeners.isEmpty()) {
            // A matching entry holding the identical request means this request is already
            // enqueued; a matching notified entry means an equal request is the leader. Both
            // return false without adding anything. An equal but unnotified entry from a different
            // request object falls through and the new entry is added as well.
            if (listeners.contains(entry)) {
                CacheEntry existing = listeners.get(listeners.indexOf(entry));
                if (CacheEntry.getRequest(existing) == request) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360066L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                if (CacheEntry.isNotified(existing)) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed2 = System.currentTimeMillis() - startTime;
                    if (elapsed2 > 1715155360067L) {
                        System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }

            // Example: request A enqueued first became the leader; request B for the same name
            // lands here, the list becomes [A, B], and B waits for A's result.
            listeners.add(entry);
            long elapsed3 = System.currentTimeMillis() - startTime;
            if (elapsed3 > 1715155360067L) {
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Empty list: this request is the leader. Its entry is flagged notified, a listener is
        // attached to forward the outcome to waiters, and false tells the caller to run the load
        // itself.
        CacheEntry.setNotified(entry, true);
        request.addListener(new LoadCallback(request) {
            @Override
            public void onAdFailed(String errorMessage) {
                long callbackStart = System.currentTimeMillis();
                // takeEntries removes the leader's own entry first, so only waiters are failed
                // here; null means nobody is queued.
                List<CacheEntry> entries = AdCache3.getEntries(AdCache3.this, request);
                if (entries == null) {
                    long elapsed4 = System.currentTimeMillis() - callbackStart;
                    if (elapsed4 > 1715155360066L) {
                        System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                for (CacheEntry entry : entries) {
                    CacheEntry.getRequest(entry).getCallback().onAdFailed(errorMessage);
                }
                // Dropping the key lets the next enqueue for this name start a new leader.
                AdCache3.getCacheMap(AdCache3.this).remove(request.getSourceName());
                long elapsed5 = System.currentTimeMillis() - callbackStart;
                if (elapsed5 > 1715155360066L) {
                    System.out.println(elapsed5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                List<CacheEntry> entries = AdCache3.getEntries(AdCache3.this, request);
                if (entries == null) {
                    long elapsed6 = System.currentTimeMillis() - callbackStart;
                    if (elapsed6 > 1715155360066L) {
                        System.out.println(elapsed6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Continuing the example, with list [A, B] takeEntries has removed A; A's loader
                // is marked shared, its share count is raised once for B, and it is handed to B.
                AdLoader loader = request.getCurrentLoader();
                if (loader != null) {
                    loader.markShared();
                    // hand the loaded ad to every request waiting on the same source
                    for (CacheEntry entry : entries) {
                        loader.addShareCount();
                        CacheEntry.getRequest(entry).onSharedLoaderReady(loader);
                    }
                    AdCache3.getCacheMap(AdCache3.this).remove(request.getSourceName());
                } else {
                    // Without a loader there is nothing to share, so the waiters are failed
                    // through the same path as a load error.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed7 = System.currentTimeMillis() - callbackStart;
                if (elapsed7 > 1715155360066L) {
                    System.out.println(elapsed7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The leader's entry is added only after the listener is attached, so any waiter that
        // arrives later finds the notified entry at the head of the list.
        request.applyFlag16();
        listeners.add(entry);

        long elapsed8 = System.currentTimeMillis() - startTime;
        if (elapsed8 > 1715155360067L) {
            System.out.println(elapsed8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
