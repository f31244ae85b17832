/*
 * Reads the status bar height in pixels from the platform's own dimension resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** The height of the system status bar. */
public final class BarHeights {
    private BarHeights() {
    }

    public static int getBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
