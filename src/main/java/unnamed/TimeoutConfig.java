/*
 * Holds the ad load timeout for this device as a lazily built singleton backed by an MMKV store. A
 * JSON list of AdStrategy entries, given through updateFromJson or read back from the store, sets
 * timeoutMs. It comes from any strategy whose user groups contain this device's code, as tested by
 * CodeParser. getTimeoutMs falls back to 12000 ms while nothing has matched. A separate integer,
 * cachedTimeout, is read once from the store and written through by its setter.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class TimeoutConfig {
    private static final String reserveKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int defaultTimeout = 12000;
    /**
     * -1 means no strategy has matched yet, so getTimeoutMs goes on rereading the store until one
     * does.
     */
    private int timeoutMs = -1;
    // Loaded lazily from the store on first read
    private Integer cachedTimeout = null;
    private final MMKV store = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private void saveJson(String json) {
        try {
            store.encode(jsonKey, json);
        } catch (Exception ignored) {
        }
    }

    public static TimeoutConfig getInstance() {
        return Holder.getInstance();
    }

    /**
     * The nested holder makes class loading create the single instance on the first getInstance
     * call.
     */
    private static final class Holder {
        private static final TimeoutConfig instance = new TimeoutConfig();

        private Holder() {
        }

        public static TimeoutConfig getInstance() {
            return Holder.instance;
        }
    }

    private void applyConfigs(List<AdLoader3.AdStrategy> configs) {
        for (AdLoader3.AdStrategy config : configs) {
            String[] userFlags = config.getUserGroups();
            for (String flag : userFlags) {
                if (CodeParser.containsCurrentCode(flag)) {
                    // break leaves only the group loop, so when several strategies match, the last
                    // one in the list sets the value, e.g. timeoutSeconds 8 gives 8000.
                    timeoutMs = config.timeoutSeconds * 1000;
                    break;
                }
            }
        }
    }

    public int getTimeoutMs() {
        if (timeoutMs == -1) {
            String json = store.decodeString(jsonKey, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<AdLoader3.AdStrategy> configs = JSON.parseArray(json, AdLoader3.AdStrategy.class);
                    if (configs != null) {
                        applyConfigs(configs);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Reached when the stored JSON is empty, unparsable, or matches none of this device's
        // groups.
        if (timeoutMs == -1) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            return defaultTimeout;
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    timeoutMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            return timeoutMs;
        }
    }

    public int getCachedTimeout() {
        if (cachedTimeout == null) {
            // A missing key comes back as -1, and it is cached, so the store is read only once.
            cachedTimeout = store.decodeInt(timeoutKey, -1);
        }
        return cachedTimeout;
    }

    public void updateFromJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<AdLoader3.AdStrategy> configs = JSON.parseArray(json, AdLoader3.AdStrategy.class);
                if (configs != null) {
                    applyConfigs(configs);
                }
            } catch (Exception ignored) {
            }
            // The raw JSON is saved off the calling thread even when parsing failed, and
            // getTimeoutMs reads it back only while timeoutMs is still -1.
            BackgroundExecutor.getInstance().execute(() -> saveJson(json));
        }
    }

    public void setCachedTimeout(int timeout) {
        cachedTimeout = timeout;
        // The field is set before the store write, so later reads in this process return the new
        // value straight away.
        store.encode(timeoutKey, timeout);
    }

    private TimeoutConfig() {
    }
}
