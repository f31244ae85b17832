/*
 * Static helpers that hand on to ToastUtils2; show and showToast make the same call.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts on the main thread; hands on to ToastUtils2. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        // A null context is dropped without a word. makeText has no such check.
        if (context != null) {
            ToastUtils2.showToastAsync(context, text);
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return ToastUtils2.makeToast(context, text, duration);
    }
}
