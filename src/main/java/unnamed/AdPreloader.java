/*
 * Removes duplicate ad loads that share the same ad key, through one shared instance. Each preload
 * call is queued on a single-thread executor, so doLoad runs one request at a time in the order
 * submitted. An active request for a key with nothing pending becomes that key's first entry in
 * adCache. The listener on that request stops every request queued behind it, then removes the key
 * once the ad loads or fails. A non-active request joins the waiter list of an existing first
 * entry. If there is none, it marks its key in loadingKeys until its own listener clears it. The
 * callback reports true when the request was folded into existing work, and false when it was not
 * tracked behind anything.
 */
package unnamed;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloader {
    // ad key -> (first active request -> requests waiting on its result)
    private final ConcurrentHashMap<String, ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>>> adCache = new ConcurrentHashMap<>();
    /**
     * Keys for non-active requests that are loading on their own. Duplicates are possible, and
     * each load or failure removes only one occurrence.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The instance is created when the holder class is first touched, that is, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final AdPreloader instance = new AdPreloader();

        private InstanceHolder() {
        }

        public static AdPreloader getInstance() {
            return instance;
        }
    }

    public static AdPreloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * These static accessors are what the anonymous listeners in doLoad use to reach the private
     * state.
     */
    public static ConcurrentHashMap getCache(AdPreloader preloader) {
        return preloader.adCache;
    }

    public static CopyOnWriteArrayList getLoadingKeys(AdPreloader preloader) {
        return preloader.loadingKeys;
    }

    public static List getRequests(AdPreloader preloader, AdWrapper request) {
        return preloader.findRequests(request);
    }

    public static class RequestListener2 extends TimedAdListener {
        public final AdWrapper request;

        public RequestListener2(AdWrapper request) {
            this.request = request;
        }
    }

    /**
     * Returns at once; the callback runs later on the executor thread, once doLoad reaches this
     * request.
     */
    public void preload(AdWrapper request, final BoolCallback<Boolean> callback) {
        executor.execute(() -> doLoad(request, callback));
    }

    /**
     * Equality and hash come from the wrapped request, so setRequest must run before a key is put
     * into a map or compared.
     */
    public static class AdRequestKey {
        private AdWrapper request;

        private AdRequestKey() {
        }

        public static AdWrapper setRequest(AdRequestKey key, AdWrapper request) {
            key.request = request;
            return request;
        }

        public static AdWrapper getRequest(AdRequestKey key) {
            return key.request;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;

            if (!(obj instanceof AdRequestKey)) {
                return false;
            } else {
                AdRequestKey other = (AdRequestKey) obj;
                return this.request.equals(other.request);
            }
        }

        @Override
        public int hashCode() {
            return this.request.hashCode();
        }
    }

    private void doLoad(AdWrapper request, BoolCallback callback) {
        String key = request.getAdKey();
        AdRequestKey adKey;

        // A null or empty ad key reports false and records nothing.
        if (TextUtils.isEmpty(key)) {
            callback.onResult(false);
            return;
        }

        adKey = new AdRequestKey();
        AdRequestKey.setRequest(adKey, request);
        
        if (request.isActive()) {

            // An active request that arrives while a non-active one for the same key is loading
            // reports true and is not tracked.
            if (loadingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = request.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }

            ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> requestMap;

            if (adCache.containsKey(key)) {
                requestMap = adCache.get(key);

                if (requestMap == null) {
                    requestMap = new ConcurrentHashMap<>();
                }
            } else {
                requestMap = new ConcurrentHashMap<>();
                adCache.put(key, requestMap);
            }

            // If the key already has a first request, this one reports true and is not added. This
            // keeps at most one first entry per key.
            if (!requestMap.isEmpty()) {
                callback.onResult(true);
                return;
            }

            // The first active request starts with an empty waiter list, which non-active requests
            // fill later.
            requestMap.put(adKey, new CopyOnWriteArrayList<>());

            // Both outcomes do the same work: they stop each waiting request, then drop the key's
            // whole entry so the next active request starts fresh.
            AdRequestKey.getRequest(adKey).addListener(new RequestListener2(request) {
                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = request.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<AdRequestKey> requests = getRequests(AdPreloader.this, request);

                    if (requests == null) {
                        return;
                    }
                    
                    for (AdRequestKey k : requests) {
                        AdWrapper r = AdRequestKey.getRequest(k);
                        r.stop();
                    }

                    AdPreloader.getCache(AdPreloader.this).remove(request.getAdKey());
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = request.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<AdRequestKey> requests = getRequests(AdPreloader.this, request);

                    if (requests == null) {
                        return;
                    }

                    for (AdRequestKey k : requests) {
                        AdWrapper r = AdRequestKey.getRequest(k);
                        r.stop();
                    }

                    AdPreloader.getCache(AdPreloader.this).remove(request.getAdKey());
                }
            });

            callback.onResult(false);

        } else {

            // A non-active request attaches to the first entry the iterator returns, which, given
            // the check above, is the key's only first request.
            if (adCache.containsKey(key)) {
                ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> requestMap = adCache.get(key);
                CopyOnWriteArrayList<AdRequestKey> subrequests;

                if (requestMap != null && !requestMap.isEmpty()) {
                    Iterator<AdRequestKey> iterator = ((AbstractMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>>) requestMap).keySet().iterator();


                    if (iterator.hasNext()) {
                        AdRequestKey k = iterator.next();
                        subrequests = requestMap.get(k);

                        // A first request whose waiter list is missing gets a new list before the
                        // request is added.
                        if (subrequests == null) {
                            subrequests = new CopyOnWriteArrayList<>();
                            requestMap.put(k, subrequests);
                        }

                        subrequests.add(adKey);
                        callback.onResult(true);
                        return;
                    }
                }
            }

            // With nothing to join, the request loads on its own. Its key stays in loadingKeys
            // until its listener reports load or failure.
            AdRequestKey.getRequest(adKey).addListener(new RequestListener2(request) {
                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(key);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    loadingKeys.remove(key);
                }
            });

            loadingKeys.add(key);
            callback.onResult(false);
        }
    }

    /**
     * Returns the waiter list of the first entry that has one. It returns null when the key is
     * null, absent or has no entries. For example, a key mapped to one first request with two
     * waiters returns that two-element list.
     */
    private List<AdRequestKey> findRequests(AdWrapper request) {
        String key = request.getAdKey();
        ConcurrentHashMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>> requestMap;

        if (key == null) {
            return null;
        }

        if (adCache.containsKey(key)) {
            requestMap = adCache.get(key);

            if (requestMap == null || requestMap.isEmpty())
                return null;

            Iterator<AdRequestKey> iterator = ((AbstractMap<AdRequestKey, CopyOnWriteArrayList<AdRequestKey>>) requestMap).keySet().iterator();

            while (iterator.hasNext()) {
                AdRequestKey k = iterator.next();
                CopyOnWriteArrayList<AdRequestKey> requests = requestMap.get(k);
                if (requests != null) {
                    return requests;
                }
            }
        }

        return null;
    }
}
