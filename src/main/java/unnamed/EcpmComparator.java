/*
 * Ranks ad loaders by their eCPM. compare casts both raw objects to AdLoader and delegates to
 * compareEcpm, which reads each loader's eCPM and hands the two numbers to the inherited compare2.
 * Each method also times its own body and prints the elapsed time only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * 比较器：对「加载器」实例进行 eCPM（千次展示收入） 高低的比较
 */
public class EcpmComparator extends DoubleComparator implements Comparator {

    /**
     * The raw Comparator accepts any Object, so passing anything that is not an AdLoader throws
     * ClassCastException at the cast below.
     */
    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        {
            AdLoader adLoader01 = (AdLoader) o1;
            AdLoader adLoader02 = (AdLoader) o2;
            int compare = compareEcpm(adLoader01, adLoader02);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359854L) {
                System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
            }
            return compare;
        }
    }

    /**
     * eCPM 比较
     * @param adLoader01 加载器实例 01
     * @param adLoader02 加载器实例 02
     */
    public int compareEcpm(AdLoader adLoader01, AdLoader adLoader02){
        long startTime = System.currentTimeMillis();
        {
        // A null loader keeps -1.0 instead of being dereferenced; for example, null against a
        // loader with eCPM 2.5 becomes compare2(-1.0, 2.5).
        double value1 = -1.0, value2 = -1.0;
        if (adLoader01 != null) {
            value1 = adLoader01.getEcpm();
        }
        if (adLoader02 != null) {
            value2 = adLoader02.getEcpm();
        }
        // The same instance on both sides, including both null, returns 0 without reaching
        // compare2.
        if (adLoader01 == adLoader02) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359854L) {
                System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = compare2(value1, value2);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359854L) {
            System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
        }
        return result;
        }
    }


}
