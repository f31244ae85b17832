/*
 * Orders PrioritizedAdLoader entries by their loader's eCPM, highest first, for use in sorting.
 */
package unnamed;

import java.util.Comparator;

public class ValueDescComparator implements Comparator<PrioritizedAdLoader> {
    @Override
    public int compare(PrioritizedAdLoader first, PrioritizedAdLoader second) {
        long startTime = System.currentTimeMillis();
        int result = compareByValue(first, second);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareByValue(PrioritizedAdLoader first, PrioritizedAdLoader second) {
        long startTime = System.currentTimeMillis();
        // Both entries and their loader fields must be non-null, or a NullPointerException
        // follows.
        double firstValue = first.loader.getEcpm();
        // The swapped arguments give descending order. For example, eCPMs 2.5 and 1.0 give
        // Double.compare(1.0, 2.5) = -1, so the 2.5 entry sorts first. Double.compare ranks NaN
        // above every value, so NaN entries sort first.
        int result = Double.compare(second.loader.getEcpm(), firstValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
