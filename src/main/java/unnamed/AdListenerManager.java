/*
 * A process-wide singleton that forwards listener registration and removal to the
 * HighEcpmAdPoolManager singleton and forwards ad queries to AdLoaderSelector.collectAdSources. It
 * keeps no state of its own that these calls read. Each method times its delegate call with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AdListenerManager {
    private final List<AdListener3<AdLoaderInfo>> listeners = new ArrayList<>();

    

    /**
     * Returns the holder's shared instance, which is built when InstanceHolder is first
     * initialized; the JVM runs that initialization once, under its class-initialization lock, so
     * concurrent first callers get the same object.
     */
    public static AdListenerManager getInstance() {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        AdListenerManager instance = InstanceHolder.getInstance();
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only above the fixed threshold, and the instance is returned
        // either way, so this timing block does not change what callers receive.
        if (elapsed > 1715155360086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    
    /**
     * Returns whatever the pool manager reports for the removal, so the result for a listener that
     * was never added is decided by that manager.
     */
    public boolean removeListener(AdListener3<AdLoaderInfo> listener) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        HighEcpmAdPoolManager poolManager = HighEcpmAdPoolManager.getInstance();
        boolean remove = poolManager.removeListener(listener);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remove;
    }

    
    /**
     * Passes code and count straight to collectAdSources and returns its list as is; this method
     * makes no check on count.
     */
    public List<AdLoaderInfo> queryAds(@NonNull String code, int count) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        List<AdLoaderInfo> qlList = AdLoaderSelector.collectAdSources(code, count);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return qlList;
    }

    
    /**
     * Registers on the same pool-manager singleton that removeListener uses, so an add followed by
     * a remove with the same listener targets one registry.
     */
    public void addListener(AdListener3<AdLoaderInfo> listener) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        HighEcpmAdPoolManager poolManager = HighEcpmAdPoolManager.getInstance();
        poolManager.addListener(listener);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360086L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final class InstanceHolder {
        /**
         * Built eagerly when the holder class initializes, which first happens on the first call
         * to InstanceHolder.getInstance.
         */
        private static final AdListenerManager INSTANCE = new AdListenerManager();

        private InstanceHolder() {}

        
        public static AdListenerManager getInstance() {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            AdListenerManager adListenerManager = INSTANCE;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adListenerManager;
        }
    }
}
