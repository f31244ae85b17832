/*
 * Passes calls on to a fixed list of AdReporter handlers: a FrequencyLimiter followed by a
 * FrequencyCapper, reached through a lazily created shared instance. Configuration goes to each
 * handler according to its concrete type. Events and updates go to every handler. resolveFirst
 * stops at the first handler that returns a positive value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile EventDispatcher instance;

    /**
     * Order matters: resolveFirst asks the limiter before the capper.
     */
    private ArrayList<AdReporter> handlers = new ArrayList<>();

    public static EventDispatcher getInstance() {

        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so instances other than the shared one can be created, each with
     * its own pair of handlers.
     */
    public EventDispatcher() {
        handlers.add(new FrequencyLimiter());
        handlers.add(new FrequencyCapper());
    }

    /**
     * rateLimit and retryDelayMs go only to the limiter, and frequencyCap and requestPrefixes only
     * to the capper; any other handler type is skipped.
     */
    public void dispatchLoad(int rateLimit, int retryDelayMs, int frequencyCap, List<String> requestPrefixes) {

        for (AdReporter handler : handlers) {
            if (handler instanceof FrequencyLimiter) {
                ((FrequencyLimiter) handler).setLimits(rateLimit, retryDelayMs);
            } else if (handler instanceof FrequencyCapper) {
                ((FrequencyCapper) handler).configure(frequencyCap, requestPrefixes);
            }
        }
    }

    public void dispatchEvent(String eventName, String payload, String extra) {

        for (AdReporter handler : handlers) {
            handler.reportError(eventName, payload, extra);
        }
    }

    public void reportLog(String tag, String message) {

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[0]) + tag, message);
    }

    /**
     * Returns the first positive result in handler order. For example, if the limiter returns 0
     * and the capper returns 3, the result is 3. If every handler returns zero or a negative
     * value, the result is 0.
     */
    public int resolveFirst(String sourceTag, String sceneName, String errorCode, boolean isPrimary, boolean isVideo) {

        for (AdReporter handler : handlers) {
            int len = handler.sendReport(sourceTag, sceneName, errorCode, isPrimary, isVideo);
            if (len > 0) {
                return len;
            }
        }
        return 0;
    }

    public void broadcastUpdate(String eventName, String src, String region, int idx, String extra) {

        for (AdReporter handler : handlers) {
            handler.reportEvent(eventName, src, region, idx, extra);
        }
    }
}
