/*
 * Mutable holder of request options and result status fields, with behavior only in isEnabled.
 */
package unnamed;

import java.util.List;

public class RequestSettings {
    public PaymentInfo strategy;
    public boolean defaultEnabled = true;

    /**
     * Null means no override, so isEnabled returns defaultEnabled (true unless changed); a
     * non-null value wins, so Boolean.FALSE disables even when defaultEnabled is true.
     */
    public Boolean enabledOverride;

    public boolean isEnabled() {
        long t_start = System.currentTimeMillis();
        if (enabledOverride != null) {
            boolean result = enabledOverride;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360118L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else {
            boolean result = defaultEnabled;
            long t_end = System.currentTimeMillis() - t_start;
            if (t_end > 1715155360118L)
                System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    public boolean useCache;
    public String name;
    public String title;
    public List<String> tags;
    public int count;
    public boolean debug;
    /**
     * Starts at 1, while the other numeric fields start at 0.
     */
    public int pageIndex = 1;

    public int maxRetries;
    public long cacheTime;

    public int statusCode;
    public String userToken;
    public boolean active;
    public int accountType;
    public boolean sessionActive;
    public boolean teenRateDefault;

    /**
     * The negative codes -1 and -2 cannot clash with HTTP status values such as 200 and 500.
     */
    public interface StatusCode {
        int STATUS_OK = 200;
        int STATUS_ERROR = -1;
        int STATUS_NETWORK_ERROR = -2;
        int STATUS_SERVER_ERROR = 500;
    }
}
