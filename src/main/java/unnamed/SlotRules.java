package unnamed;

import android.text.TextUtils;

/** Whether a chain's slot takes part in the load: it needs a rank, or a sub key with a priority. */
public final class SlotRules {

    private SlotRules() {
    }

    public static boolean isEnabled(int rank, String subKey, int priority) {
        return rank > 0 || (!TextUtils.isEmpty(subKey) && priority >= 0);
    }
}
