package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;

/** The activity on top, and its content layout (where floating ad views are added). */
public final class ActivityHolder {

    private ActivityHolder() {
    }

    public static Activity getActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static ViewGroup getRootLayout() {
        Activity activity = getActivity();
        return activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
    }
}
