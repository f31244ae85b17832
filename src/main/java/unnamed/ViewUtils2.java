/*
 * Null-tolerant helpers for detaching a view from its parent and switching it between visible and
 * gone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils2 {

    /**
     * Does nothing for a null or already detached view; otherwise the parent is cast to ViewGroup
     * before removeView.
     */
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        if (view == null || view.getParent() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360101L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1715155360101L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets VISIBLE only when the view is not already visible, skipping a redundant setVisibility
     * call; null is ignored.
     */
    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360101L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space; null is
     * ignored.
     */
    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360101L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
