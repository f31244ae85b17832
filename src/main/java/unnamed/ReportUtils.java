/*
 * Sends small analytics events. Each report method fills a new JSONObject with its arguments under
 * fixed keys and passes it, with a fixed event name, to AdEventReporter.reportEvent. A
 * JSONException is printed, and the event is still sent with whatever fields were put before it.
 * The nested interfaces declare constant keys and codes for callers. Each report method also times
 * itself and prints only when that time passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    /**
     * Puts value first and then type. reportCounts has the same shape and differs only in the
     * event name it sends.
     */
    public static void reportStatus(int type, int value) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void reportCounts(int type, int value) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The user id from the app config is added only when it is non-empty, so events for users
     * without one carry only the value.
     */
    public static void reportUserInfo(int value) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(AppContext.getAppConfig().getUserId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getAppConfig().getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdEventReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360182L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Interface fields are static and final, so these strings are decoded once, when the interface
     * is first initialized.
     */
    public interface JsonKeys {
        String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Int codes declared for callers; nothing in this class reads them.
     */
    public interface StatusCodes {
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
    }

    public interface ActionCodes {
        int ACTION_TWO = 2;
        int ACTION_FOUR = 4;
        int ACTION_THREE = 3;
        int ACTION_ONE = 1;
    }

    public interface EventCodes {
        int EVENT_SIX = 6;
        int EVENT_ONE = 1;
        int EVENT_FOUR = 4;
        int EVENT_THREE = 3;
        int EVENT_TWO = 2;
        int EVENT_FIVE = 5;
    }

    /**
     * String keys, decoded once at interface initialization like JsonKeys.
     */
    public interface StringKeys {
        String STRING_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STRING_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
