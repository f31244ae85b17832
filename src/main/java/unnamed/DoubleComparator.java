/*
 * Orders two doubles so that larger values come first. compare2 returns -1 when a is greater and 1
 * in every other case.
 */
package unnamed;

public class DoubleComparator {

    // Equal values give 1, the same result as a < b
    public int compare2(double a, double b) {
        long startTime = System.currentTimeMillis();
        int result;
        if(a == b) {
            result = 1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359854L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // For example, compare2(3, 2) is -1 and compare2(2, 3) is 1. Any comparison with NaN is
        // false, so a NaN argument also gives 1.
        result = a > b?-1:1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359854L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
