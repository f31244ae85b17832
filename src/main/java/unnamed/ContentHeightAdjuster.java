/*
 * Resizes an activity's root content view so it fits above the soft keyboard. The constructor
 * takes the first child of android.R.id.content and registers a global layout listener on it. On
 * each layout pass the listener measures the visible window frame, and when its height has changed
 * it rewrites the child's layout height and requests a new layout. detach removes the listener,
 * after which the adjuster no longer reacts.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ContentHeightAdjuster {

    private View contentChild;
    /**
     * Visible frame height from the last adjustment. It starts at 0, so the first pass with a
     * nonzero visible height adjusts.
     */
    private int lastHeight;
    private final FrameLayout content;
    private FrameLayout.LayoutParams contentParams;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ContentHeightAdjuster(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        // Needs the content frame to already have a child, as after setContentView; otherwise
        // getChildAt returns null and the next line throws.
        contentChild = content.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long timeStart = System.currentTimeMillis();
                onLayoutChanged(ContentHeightAdjuster.this);
                long timeUsed = System.currentTimeMillis() - timeStart;
                if (timeUsed > 1715155360099L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast relies on the child sitting in the FrameLayout content frame. This same params
        // object is changed later on each adjustment.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    public static void onLayoutChanged(ContentHeightAdjuster obj) {
        long timeStart = System.currentTimeMillis();
        obj.adjustContentHeight();
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360100L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void adjustContentHeight() {
        long timeStart = System.currentTimeMillis();
        int usableHeightNow = getVisibleFrameHeight();
        if (usableHeightNow != lastHeight) {
            // The content frame's measured height is taken as the full height, and whatever the
            // visible frame lacks is treated as keyboard.
            int screenHeight = content.getMeasuredHeight();
            int keypadHeight = screenHeight - usableHeightNow;
            // Hiding more than a quarter counts as a keyboard; smaller gaps keep full height.
            // Example: 2000 px measured and 1200 visible gives 800 > 500, so the height becomes
            // 1200, plus the status bar height on API 19 and later.
            if (keypadHeight > screenHeight / 4) {
                // 0x13 is API 19; on those versions the status bar height is added back on top of
                // the visible height.
                if (Build.VERSION.SDK_INT >= 0x13) {
                    contentParams.height = (screenHeight - keypadHeight) + StatusBarUtils2.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = screenHeight - keypadHeight;
                }
            } else {
                contentParams.height = screenHeight;
            }
            contentChild.requestLayout();
            // Stored only after a change, so later passes at the same height do nothing, which
            // keeps requestLayout from retriggering itself.
            lastHeight = usableHeightNow;
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360100L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleFrameHeight() {
        long timeStart = System.currentTimeMillis();
        Rect utilRect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(utilRect);
        // Height of the window area not covered by system UI such as the keyboard.
        int result = utilRect.bottom - utilRect.top;
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360100L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public void detach() {
        long timeStart = System.currentTimeMillis();
        // Nulling the listener afterwards makes a second detach do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360100L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
