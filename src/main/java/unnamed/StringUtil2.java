package unnamed;

import android.text.TextUtils;

/** Small text checks of the main business service and search. */
public final class StringUtil2 {

    private StringUtil2() {
    }

    /** True when text contains the given pattern (both non-empty). */
    public static boolean matchText(String text, String pattern) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(pattern) && text.contains(pattern);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
