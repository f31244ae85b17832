/*
 * On API level 26 only, clears the fixed screen orientation of an activity whose theme is found to
 * be translucent or floating. fixOrientation is the entry point. It checks the theme through
 * reflection and, if the check passes, overwrites the activity's ActivityInfo.screenOrientation
 * through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixer {
    public static void fixOrientation(Activity activity) {
        // The SDK check runs first, so no reflection happens on any other API level.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating(activity)) {
            resetScreenOrientation(activity);
        }
    }

    /**
     * Reads a styleable int array from a class loaded by name, gets those attributes from the
     * activity's theme, and passes them to a static ActivityInfo method. Any failure returns
     * false, so the orientation is then left alone.
     */
    private static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        try {
            Field field = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TypedArray array = activity.obtainStyledAttributes((int[]) field.get(null));
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            isTranslucentOrFloating = (Boolean) method.invoke(null, array);
            method.setAccessible(false);
            return isTranslucentOrFloating;
        } catch (Exception e) {
            e.printStackTrace();
            return isTranslucentOrFloating;
        }
    }

    private static boolean resetScreenOrientation(Activity activity) {
        boolean fixed = false;
        try {
            Field activityInfoField = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activity);
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which leaves the choice of
            // orientation to the system.
            activityInfo.screenOrientation = -1;
            activityInfoField.setAccessible(false);
            fixed = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fixed;
    }
}
