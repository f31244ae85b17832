/*
 * Singleton filter that decides from a log tag whether a message should be written. It starts with
 * every category in a fixed default set enabled. disableLogs rebuilds the enabled set from those
 * defaults, minus the categories passed in. shouldLog accepts a tag when it contains the value of
 * any enabled category. The single instance lives in a nested holder class and is created on the
 * first getInstance call.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogFilter {

    private final Set<LogConfigE> enabledLogs = new HashSet<>();

    public static LogFilter getInstance(){
        return Holder.getInstance();
    }

    public static class Holder{
        /**
         * The JVM initializes Holder only once, on first use, after LogFilter's static block has
         * filled defaultLogs, so the constructor always sees the full default set.
         */
        private final static LogFilter INSTANCE = new LogFilter();

        private Holder() {}

        public static LogFilter getInstance(){
            return INSTANCE;
        }
    }

    private static final Set<LogConfigE> defaultLogs;

    static {
        defaultLogs = new HashSet<>();
        defaultLogs.add(LogConfigE.USER_TAG);
        defaultLogs.add(LogConfigE.AD_LOAD);
        defaultLogs.add(LogConfigE.AUTO_AD_LOAD);
        defaultLogs.add(LogConfigE.HIGH_ECPM);
        defaultLogs.add(LogConfigE.AD_SOURCE);
        defaultLogs.add(LogConfigE.AD_STATIST_LOG);
        defaultLogs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        defaultLogs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultLogs.add(LogConfigE.NET_REQUEST);
        defaultLogs.add(LogConfigE.INNER_SENSORS_DATA);
        defaultLogs.add(LogConfigE.WIND_CONTROL);
        defaultLogs.add(LogConfigE.BEHAVIOR);
        defaultLogs.add(LogConfigE.PUSH);
        defaultLogs.add(LogConfigE.AD_LOADER_INTERCEPT);
        defaultLogs.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultLogs.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * Each call starts over from the defaults, so disables do not accumulate. For example,
     * disableLogs({PUSH}) followed by disableLogs({BEHAVIOR}) turns PUSH back on. A null or empty
     * array re-enables all the defaults.
     */
    public void disableLogs(LogConfigE[] disable){
        enabledLogs.clear();
        enabledLogs.addAll(defaultLogs);
        if(disable != null && disable.length > 0){
            for(LogConfigE logE : disable){
                enabledLogs.remove(logE);
            }
        }
    }


    public boolean shouldLog(String tag){
        if(tag == null){
            return false;
        }
        // Matching is by substring, so a tag passes if any enabled value appears anywhere in it.
        // Set order does not matter because the first hit returns.
        for(LogConfigE e : enabledLogs){
            if(tag.contains(e.getValue())){
                return true;
            }
        }
        return false;
    }

    private LogFilter() {
        enabledLogs.addAll(defaultLogs);
    }
}
