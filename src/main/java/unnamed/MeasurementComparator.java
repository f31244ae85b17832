/*
 * Compares two AdLoaderInfo records by their ecpm values, handing the numeric comparison to
 * compare2 inherited from DoubleComparator. The raw Comparator entry point casts both arguments,
 * so any object that is not an AdLoaderInfo fails with ClassCastException. Each method also times
 * itself and prints the elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

import java.util.Comparator;

public class MeasurementComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        long startTime = System.currentTimeMillis();
        // Both casts happen before any comparison, so a wrong argument type fails here rather than
        // in compareRecords.
        int result = compareRecords((AdLoaderInfo) arg0, (AdLoaderInfo) arg1);
        // Reports unusually long execution time
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359855L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareRecords(AdLoaderInfo result1, AdLoaderInfo result2) {
        long startTime = System.currentTimeMillis();
        double ecpm1 = result1.ecpm;
        double ecpm2 = result2.ecpm;
        // Identity check returns 0 for the same object without calling compare2; equal-valued
        // distinct records still go through compare2.
        if (result1 == result2) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359854L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = compare2(ecpm1, ecpm2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359854L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
