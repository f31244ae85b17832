/*
 * Turns the ad cache monitor on or off from global config events delivered on the default
 * EventBus. registerBus must run before any event can reach onGlobalConfig2Event, and
 * unregisterBus stops delivery. Each event reads the session config: a cache status of 1 starts
 * one AdCacheMonitor, and any other status stops and drops it. If the config or its cache section
 * is null, the monitor is left as it is.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdCacheController {

    /**
     * Null until an event carries cache status 1, and set back to null when the status changes, so
     * enabling again builds a fresh monitor.
     */
    private AdCacheMonitor cacheMonitor;

    
    public void unregisterBus() {
        long token = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long after = System.currentTimeMillis();
        long original = 1715155360091l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default bus only delivers to registered subscribers, so the cache state never changes
     * until this has been called.
     */
    public void registerBus() {
        long token = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long after = System.currentTimeMillis();
        long original = 1715155360091l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Runs on the main thread, so creating, starting and stopping the monitor happen on one thread
     * and these reads and writes of cacheMonitor do not race each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(SessionValidator sessionValidator) {
        long token = System.currentTimeMillis();
        AdConfig4 config = sessionValidator.getSession();
        if (config != null) {
            AdConfig4.CacheConfig cacheConfig = config.cacheConfig;
            if (cacheConfig != null) {
                if (1 == cacheConfig.status) {
                    // Repeated status-1 events keep the running monitor, so init and start run
                    // once for each monitor.
                    if (null == cacheMonitor) {
                        cacheMonitor = new AdCacheMonitor();
                        cacheMonitor.init();
                        cacheMonitor.start();
                    }
                } else {
                    if (null != cacheMonitor) {
                        cacheMonitor.stop();
                        cacheMonitor.release();
                    }
                    // Cleared even when no monitor existed, so every non-1 status leaves the field
                    // null.
                    cacheMonitor = null;
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long after = System.currentTimeMillis();
        long original = 1715155360091l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
