/*
 * Turns values into analytics events: logEvent and logStatus forward one value to recordEvent or
 * recordFlag, which wrap a name and that value in a two-field JSONObject and pass it to
 * AppContext.reportEvent. logStatus also writes all three of its arguments to AppLog first.
 * getStateName maps an int to one of two decoded labels.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {

    /**
     * Only n reaches the event; b and n2 are accepted but not used.
     */
    public static void logEvent(boolean b, long n, int n2) {
        final long currentTimeMillis = System.currentTimeMillis();
        recordEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), n);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360185L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void recordEvent(final String s, final long n) {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        // A JSONException is printed and swallowed, so the event is still reported with whichever
        // fields were put before the failure.
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), s);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), n);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        AppContext.reportEvent(StringDecoder.decode(new byte[0], new byte[0]), jsonObject);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360185L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void logStatus(final boolean b, final int n, final long n2) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The message joins decoded separators with b, n and n2 in that order.
        AppLog.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + b + StringDecoder.decode(new byte[0], new byte[0]) + n + StringDecoder.decode(new byte[0], new byte[0]) + n2);
        // Only b becomes an event; n and n2 appear only in the log line.
        recordFlag(StringDecoder.decode(new byte[] {}, new byte[] {}), b);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360185L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void recordFlag(final String s, final boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        // Same two-field shape as recordEvent, with a boolean in place of the long.
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), s);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), b);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        AppContext.reportEvent(StringDecoder.decode(new byte[0], new byte[0]), jsonObject);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360185L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getStateName(final int n) {
        final long currentTimeMillis = System.currentTimeMillis();
        String s;
        // 1 selects the first label; every other value, including 0 and negatives, selects the
        // second.
        if (n == 1) {
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360185L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return s;
    }
}
