package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J1 on a phone of 360 x 740 dp: from the first screen (MainActivity, with the start's registrations, as the start
 * stops before it: README) each way in is followed by touch, up to three touches deep. On each screen every shown
 * control and text has a size, lies on the screen and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private final List<String> walked = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesIsOnTheScreenAndReachable() throws Exception {
        new MainScreenTest().appAsDramaApplicationSetsItUp(); // the start's registrations
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        walk(main, main, 3);
        // the tabs wait on the sign-in (README, J1): the main screen offers no touch yet
        assertEquals(List.of("MainActivity"), walked);
    }

    /** checks the controls of a screen (an activity or a dialog of it) and follows each by a touch */
    private void walk(Object screen, Activity activity, int touchesLeft) throws Exception {
        settle();
        walked.add(screen.getClass().getSimpleName());
        View root = (screen instanceof Dialog ? ((Dialog) screen).getWindow() : activity.getWindow()).getDecorView();
        for (View control : controls(root, new ArrayList<>())) {
            String name = screen.getClass().getSimpleName() + " " + describe(control);
            assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            int[] at = new int[2];
            control.getLocationOnScreen(at);
            Rect whole = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
            Rect place = new Rect();
            boolean inList = scrolls(control.getParent());
            boolean seen = control.getGlobalVisibleRect(place);
            if (inList && !seen) {
                continue; // scrolled out of its list: reached by scrolling
            }
            assertTrue(name + " is off the screen: " + whole,
                    inList || seen && place.equals(whole) && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(whole));
            if (!control.hasOnClickListeners()) {
                continue;
            }
            View reached = touchTarget(root, place.centerX(), place.centerY());
            assertTrue(name + " is covered by " + describe(reached), reached == control);
            if (touchesLeft > 0 && control.isShown()) {
                Dialog before = ShadowDialog.getLatestDialog();
                touch(root, place.centerX(), place.centerY());
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity opened = Robolectric.buildActivity(started, next).setup().get();
                    walk(opened, opened, touchesLeft - 1);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != before && dialog.isShowing()) {
                    walk(dialog, activity, touchesLeft - 1);
                    dialog.dismiss();
                }
            }
        }
    }

    /** shown views that code looks at or the user touches: clickables, texts with words, images with pictures, lists */
    private static List<View> controls(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2) || view instanceof ViewPager2) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** a list or scroll view shows a part of its content: what lies beyond its edge is scrolled to, not lost */
    private static boolean scrolls(android.view.ViewParent parent) {
        return parent instanceof View && (parent instanceof RecyclerView || parent instanceof android.widget.ScrollView
                || parent instanceof androidx.core.widget.NestedScrollView || parent instanceof android.widget.HorizontalScrollView
                || scrolls(parent.getParent()));
    }

    /** the view that takes a touch at (x, y): the top-most shown clickable one, as ViewGroup hands touches down */
    private static View touchTarget(View view, int x, int y) {
        Rect place = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = touchTarget(group.getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static void touch(View root, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) { // requests run on other threads
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }
}
