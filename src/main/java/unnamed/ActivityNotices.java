package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Short notices shown over an activity. */
public final class ActivityNotices {
    private ActivityNotices() {
    }

    public static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
