/*
 * Caches a boolean flag fetched with a POST request and reuses it for the rest of the same UTC
 * day. loadFlag answers from the cache on a same-day hit and sends a request otherwise.
 * handleResponse stores the value and the load time before it invokes the callback. A failed
 * request reports FALSE without caching, so the next call tries again. clear resets all cached
 * state and calls DeviceInfoReporter.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class DailyFlagStore implements DailyFlagSource {
    private boolean loaded;
    private long lastLoadedTime;
    /**
     * Null until the first successful response and again after clear; loaded and lastLoadedTime
     * are checked together with it.
     */
    private Boolean cachedValue;

    public DailyFlagStore() {
        this.loaded = false;
        this.lastLoadedTime = 0L;
    }

    @Override
    public void clear(Context context) {
        long firebaseAnalytic = System.currentTimeMillis();
        this.loaded = false;
        this.lastLoadedTime = 0L;
        this.cachedValue = null;
        DeviceInfoReporter.reportWithHashedDeviceId(context);

        firebaseAnalytic = System.currentTimeMillis() - firebaseAnalytic;
        if (firebaseAnalytic > 1715155359843L)
            System.out.println(firebaseAnalytic + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both times are cut down to multiples of 86,400,000 ms, which gives UTC day boundaries rather
     * than local ones. For example, 172,800,005 and 259,199,999 both map to 172,800,000, so they
     * count as the same day.
     */
    private boolean isSameDay(long timestampMillis) {
        long firebaseAnalytic = System.currentTimeMillis();
        long millisInDay = 86400000L;
        long now = System.currentTimeMillis();
        long nowStartOfDay = now - (now % millisInDay);
        long timeDayStart = timestampMillis - (timestampMillis % millisInDay);
        boolean ret = nowStartOfDay == timeDayStart;
        firebaseAnalytic = System.currentTimeMillis() - firebaseAnalytic;
        if (firebaseAnalytic > 1715155359843L)
            System.out.println(firebaseAnalytic + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public void loadFlag(final SuccessCallback<Boolean> onComplete) {
        long firebaseAnalytic = System.currentTimeMillis();
        // A cache hit also needs a non-null callback, so loadFlag(null) always sends a fresh
        // request, and that request still refreshes the cache.
        if (this.loaded && this.cachedValue != null && this.lastLoadedTime > 0L && isSameDay(this.lastLoadedTime) && onComplete != null) {
            onComplete.onSuccess(this.cachedValue);
            firebaseAnalytic = System.currentTimeMillis() - firebaseAnalytic;
            if (firebaseAnalytic > 1715155359843L)
                System.out.println(firebaseAnalytic + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final JsonPostRequest request = new JsonPostRequest(AppContext.getAppContext());
        // On error the callback gets FALSE, but the cached fields are left as they were.
        request.sendPost(response -> handleResponse(onComplete, response), error -> {
            long iconUrl = System.currentTimeMillis();
            if (onComplete != null) {
                onComplete.onSuccess(Boolean.FALSE);
            }
            iconUrl = System.currentTimeMillis() - iconUrl;
            if (iconUrl > 1715155359843L)
                System.out.println(iconUrl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        firebaseAnalytic = System.currentTimeMillis() - firebaseAnalytic;
        if (firebaseAnalytic > 1715155359843L)
            System.out.println(firebaseAnalytic + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleResponse(SuccessCallback<Boolean> callback, JSONObject response) {
        long firebaseAnalytic = System.currentTimeMillis();
        boolean needSplash = false;
        // The flag is true only when the key is present and its value is true. A missing key, or a
        // non-boolean value, gives false.
        if (response.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            needSplash = true;
        }

        // State is saved before the callback runs, so a loadFlag call made from inside the
        // callback hits the cache.
        this.loaded = true;
        this.lastLoadedTime = System.currentTimeMillis();
        this.cachedValue = needSplash;

        if (callback != null) {
            callback.onSuccess(needSplash);
        }

        firebaseAnalytic = System.currentTimeMillis() - firebaseAnalytic;
        if (firebaseAnalytic > 1715155359843L)
            System.out.println(firebaseAnalytic + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
