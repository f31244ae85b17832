/*
 * Two static view helpers. One converts density-independent pixels to whole pixels using the
 * context's display density; the other detaches a view from its parent. Both time their bodies
 * like the rest of the code.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {
    public static int dpToPx(Context context, float dp) {
        long startNano = java.lang.System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28. Negative input truncates toward zero after the
        // shift, so -10 dp gives -27.
        int i1 = (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155359615L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i1;
    }

    public static void removeFromParent(View view) {
        long startNano = java.lang.System.currentTimeMillis();
        // Null views, and views whose parent is missing or not a ViewGroup, are left untouched.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155359615L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
