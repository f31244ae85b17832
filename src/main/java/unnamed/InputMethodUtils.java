/*
 * Static helpers that show, hide or test the soft keyboard, each getting an InputMethodManager
 * from context.getSystemService with a decoded service name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /** 关闭输入法 */
    public static void hideKeyboardIfActive(Context context, View focusView) {
        // Hides only when isKeyboardActive is true, so a missing input method service means
        // nothing is hidden.
        if(isKeyboardActive(context)) {
            hideKeyboard(context, focusView);
            return;
        }
    }

    // 显示键盘
    public static void showKeyboard(Context context, View focusView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A flags value of 0 requests a plain show with no extra show options.
        imm.showSoftInput(focusView, 0);
    }

    // 输入法是否处于激活状态
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false when the service lookup gives null.
        if (imm != null) {
            return imm.isActive();
        }
        return false;
    }


    public static void hideKeyboard(Context context, View focusView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the window token of focusView, so the keyboard is hidden for the window that view
        // belongs to.
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

}
