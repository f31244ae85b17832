/*
 * Static entry points that each get the EventDispatcher singleton and pass their arguments
 * unchanged to one dispatcher method. Only queryInt returns a value. Every call is timed with
 * System.currentTimeMillis, and the elapsed milliseconds are printed to standard output with a
 * decoded suffix when they exceed a fixed constant. No state is kept between calls.
 */
package unnamed;

import java.util.List;

/**
 * 转发到 EventDispatcher 单例的静态入口
 */
public class PresetStatsUtil {

    public static int queryInt(String sg, String m, String op, boolean s, boolean result) {
        long start = System.currentTimeMillis();
        // The int comes straight from resolveFirst, and all five arguments are forwarded in their
        // original order.
        int value = EventDispatcher.getInstance().resolveFirst(sg, m, op, s, result);
        long end = System.currentTimeMillis();
        long dur = end - start;
        // Prints only when the measured duration passes the constant; otherwise the timing has no
        // visible effect on the result.
        if (dur > 1715155359980L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void putValue(String key, String name, String value) {
        long start = System.currentTimeMillis();
        // Forwards the key, name and value to dispatchEvent in the same order; nothing is
        // returned.
        EventDispatcher.getInstance().dispatchEvent(key, name, value);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1715155359980L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void submitIds(int type, int subType, int mode, List<String> operationType) {
        long start = System.currentTimeMillis();
        // The list is handed to dispatchLoad as is, together with the three int codes.
        EventDispatcher.getInstance().dispatchLoad(type, subType, mode, operationType);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1715155359980L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordEvent(String adPositionTypeUid, String adPositionTypeName, String extra, int errorCode, String msg) {
        long start = System.currentTimeMillis();
        // All five values go to broadcastUpdate without validation, so null strings reach the
        // dispatcher unchanged.
        EventDispatcher.getInstance().broadcastUpdate(adPositionTypeUid, adPositionTypeName, extra, errorCode, msg);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1715155359980L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
