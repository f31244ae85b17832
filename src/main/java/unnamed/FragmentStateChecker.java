package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Whether a fragment can no longer show UI (gone, detached, or its activity finishing). */
public final class FragmentStateChecker {
    private FragmentStateChecker() {
    }

    public static boolean isInvalid(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
            return true;
        }
        Activity activity = fragment.getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
