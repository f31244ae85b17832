/*
 * Wraps two DensityUtils conversions with wall-clock timing. Each method measures milliseconds
 * around its call, prints the time with a decoded suffix when it exceeds the shared threshold, and
 * returns the conversion result unchanged.
 */
package unnamed;

public class TimedFloatConverter {
    // 耗时超过该阈值时输出日志
    static final long STRANGE_NUM = 1715155360103L;

    public static int convertTimed(float px) {
        long start = System.currentTimeMillis();
        int result = DensityUtils.pxToDp(px);
        // currentTimeMillis gives wall-clock time, so a fast call can measure zero and a system
        // clock change can skew the result.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > STRANGE_NUM) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Times DensityUtils.dpToPx the same way convertTimed times pxToDp.
     */
    public static int convertTimedLogged(float dp) {
        long start = System.currentTimeMillis();
        int result = DensityUtils.dpToPx(dp);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > STRANGE_NUM) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
