package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/** Screen facts for the layout helpers (ScreenUtils2, StatusBarUtils3): the display cutout and the status bar. */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    /** Whether the window of the view is laid out around a display cutout. */
    public static boolean isInsetAppliedToView(View view) {
        return view != null && getCutout(view.getRootView()) != null;
    }

    public static boolean isInsetAppliedToActivity(Activity activity) {
        return activity != null && activity.getWindow() != null
                && getCutout(activity.getWindow().getDecorView()) != null;
    }

    public static boolean hasDisplayCutout(Activity activity) {
        return isInsetAppliedToActivity(activity);
    }

    /** The size of the display cutout: {width, depth} in pixels ({0, 0} when there is none). */
    public static int[] getInsetSize(Context context) {
        int[] size = new int[]{0, 0};
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return size;
        }
        DisplayCutout cutout = getCutout(((Activity) context).getWindow().getDecorView());
        if (cutout == null) {
            return size;
        }
        List<Rect> rects = cutout.getBoundingRects();
        if (!rects.isEmpty()) {
            Rect rect = rects.get(0);
            size[0] = Math.max(rect.width(), rect.height());
        }
        size[1] = Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
        return size;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static DisplayCutout getCutout(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null ? insets.getDisplayCutout() : null;
    }
}
