/*
 * Converts between pixels and density-independent pixels using the system-wide display density,
 * which is read once when the class loads. Both conversions round to the nearest int by adding 0.5
 * before truncating.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * The default of 1.0 makes both conversions plain rounding if system Resources cannot be
     * obtained.
     */
    private static float density = 1.0f;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float pxValue) {
        long startTime = System.currentTimeMillis();
        // Divides by density. For example, at density 2.0, 15 px gives 15 / 2 + 0.5 = 8.0, which
        // becomes 8 dp.
        int result = (int) (pxValue / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int dpToPx(float dpValue) {
        long startTime = System.currentTimeMillis();
        // Multiplies by density. For example, at density 3.0, 4.4 dp gives 13.2 + 0.5 = 13.7,
        // which truncates to 13 px.
        int result = (int) (dpValue * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360273L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
