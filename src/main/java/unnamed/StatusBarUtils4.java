/*
 * A static facade over StatusBarUtils2: each method forwards its arguments unchanged to one
 * StatusBarUtils2 method and returns that method's result where there is one. Each call is wrapped
 * in the same wall-clock timing check, which prints only above a fixed threshold and never alters
 * the result. What each method does is decided by the delegate it calls, not by its own name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarUtils4 {
    /**
     * z, i and i2 go to setStatusBarColor in the same order; this method makes no value checks, so
     * their meaning and ranges are those of that method.
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean z, int i, int i2) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setStatusBarColor(activity, z, i, i2);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to setStatusBarTranslucent, passing the flag unchanged; this method itself calls no
     * other StatusBarUtils2 method.
     */
    public static void setStatusBarTextColor(Activity activity, boolean z) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setStatusBarTranslucent(activity, z);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the delegate's height unchanged; getStatusBarHeightCompat below calls a different
     * delegate method for the same Resources argument.
     */
    public static int getStatusBarHeight(Resources resources) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(resources);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * Takes only the activity, so whatever window flags or colours result are those set by
     * setTransparentStatusBar.
     */
    public static void setImmersive(Activity activity) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setTransparentStatusBar(activity);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to setLightStatusBar rather than to any full-screen routine, so the effect on the
     * activity is exactly that method's.
     */
    public static void setFullScreen(Activity activity) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setLightStatusBar(activity);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context and view go to fitViewToStatusBar in that order; any padding or layout change to
     * the view is made there.
     */
    public static void setupViewPadding(Context context, View view) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.fitViewToStatusBar(context, view);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Kept apart from getStatusBarHeight because it calls
     * StatusBarUtils2.getStatusBarHeightCompat, so choosing between the two methods chooses
     * between those two delegates.
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        int statusBarHeightCompat = StatusBarUtils2.getStatusBarHeightCompat(resources);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeightCompat;
    }

    /**
     * Works on a Window rather than an Activity, so it can be used where only a window is at hand;
     * the window goes to setTranslucentStatus unchanged.
     */
    public static void setTransparentWindow(Window window) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setTranslucentStatus(window);
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
