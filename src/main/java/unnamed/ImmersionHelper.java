package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/** Lays a page out under a transparent status bar. */
public final class ImmersionHelper {
    private ImmersionHelper() {
    }

    public static void setupImmersion(Activity activity) {
        if (activity == null) {
            return;
        }
        BarUtils.transparentStatusBar(activity);
    }
}
