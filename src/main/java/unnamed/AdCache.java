/*
 * Keeps one process-wide AdCache that maps a string uuid to its ReportData. getInstance creates it
 * lazily, and getItem and putItem read and write the same map.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class AdCache {
    private LinkedTreeMap<String, ReportData> cache = new LinkedTreeMap<>();
    private static volatile AdCache instance;

    public static AdCache getInstance() {
        long starttime = System.currentTimeMillis();
        // Double-checked locking. The unlocked test skips the lock once the instance exists. The
        // second test inside the lock stops two threads that both saw null from each building one.
        // The volatile field makes a non-null read show a fully built object.
        if (AdCache.instance == null) {
            synchronized (AdCache.class) {
                if (AdCache.instance == null) {
                    AdCache.instance = new AdCache();
                }
            }
        }
        AdCache adCache = AdCache.instance;
        long endtTime = System.currentTimeMillis() - starttime;
        if (endtTime > 1715155360037L) {
            System.out.println(endtTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCache;
    }

    public ReportData getItem(String uuid) {
        long starttime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either one returns null without
        // touching the map. That is the same result as an unknown uuid.
        if (TextUtils.isEmpty(uuid)) {
            long endtTime = System.currentTimeMillis() - starttime;
            if (endtTime > 1715155360037L) {
                System.out.println(endtTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ReportData reportData = this.cache.get(uuid);
        long endtTime2 = System.currentTimeMillis() - starttime;
        if (endtTime2 > 1715155360037L) {
            System.out.println(endtTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportData;
    }

    public void putItem(String uuid, ReportData data) {
        long starttime = System.currentTimeMillis();
        // A second put with the same uuid replaces the earlier ReportData.
        this.cache.put(uuid, data);
        long endtTime = System.currentTimeMillis() - starttime;
        if (endtTime > 1715155360037L) {
            System.out.println(endtTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
