/*
 * Sets status bar colour and light or dark icon mode for an activity. It prefers Activity methods
 * found by reflection and otherwise falls back to writing window layout fields and decor view
 * flags. The static block looks up two methods, one LayoutParams field and one View flag value,
 * each only once. A failed lookup leaves null or zero, and callers check for that. When
 * setStatusBarColor has to fall back, it picks the icon mode from calculateLuminance of the
 * colour.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    private static Method statusBarColorMethod;
    private static Method lightStatusBarMethod;
    private static Field statusBarColorField;
    private static int lightStatusBarFlag;

    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e3) {
            e3.printStackTrace();
        }
        try {
            // Stays zero if the field is missing, which makes setSystemUiLightStatus change
            // nothing.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightStatusBarInternal(activity, light, true);
    }

    public static boolean isLuminanceBelow(int color, int luminance) {
        return calculateLuminance(color) < luminance;
    }

    /**
     * set controls the fallback: when the reflected method is missing and set is false, nothing
     * changes.
     */
    private static void setLightStatusBarInternal(Activity activity, boolean light, boolean set) {
        Method method = lightStatusBarMethod;
        if (method != null) {
            try {
                method.invoke(activity, Boolean.valueOf(light));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (set) {
            setLightStatusBarForWindow(activity.getWindow(), light);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Method method = statusBarColorMethod;
        if (method != null) {
            try {
                method.invoke(activity, Integer.valueOf(color));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else {
            // True for dark colours. Black gives luminance 0 and pure red gives 75, so of those
            // two only black is below 50.
            boolean b = isLuminanceBelow(color, 50);
            Field field = statusBarColorField;
            if (field != null) {
                // Passing b twice means the window fallback runs only when the colour is dark.
                setLightStatusBarInternal(activity, b, b);
                applyStatusBarColor(activity.getWindow(), color);
                return;
            }
            // Without the colour field, only the icon mode is changed and the colour itself is not
            // applied.
            setLightStatusBar(activity, b);
        }
    }

    public static void setLightStatusBarForWindow(Window window, boolean z) {
        // Below API 23 a flag bit is set in the layout params instead of on the decor view.
        if (Build.VERSION.SDK_INT < 23) {
            setFlagBits(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setSystemUiLightStatus(decorView, z);
                setStatusBarColorField(window, 0);
            }
        }
    }

    private static void setStatusBarColorField(Window window, int i) {
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Writes the field and calls setAttributes only when the value differs, so an
            // unchanged colour triggers no update.
            if (statusBarColorField != null && statusBarColorField.getInt(attributes) != i) {
                statusBarColorField.set(attributes, Integer.valueOf(i));
                window.setAttributes(attributes);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void applyStatusBarColor(Window window, int i) {
        try {
            setStatusBarColorField(window, i);
            // Above 22, that is API 23 and later, the light icon flag is turned on here whatever
            // the colour.
            if (Build.VERSION.SDK_INT > 22) {
                setSystemUiLightStatus(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the field named str as a bit mask and ORs it into, or clears it from, a second int
     * field. For example, mask 0x10 on value 0x01 gives 0x11 when z is true and stays 0x01 when z
     * is false. Returns true only if the value changed; any failure returns false.
     */
    private static boolean setFlagBits(WindowManager.LayoutParams layoutParams, String str, boolean z) {
        try {
            Field declaredField = layoutParams.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            int i = declaredField.getInt(layoutParams);
            Field f1 = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            f1.setAccessible(true);
            int i2 = f1.getInt(layoutParams);
            int i3 = z ? i | i2 : i2 & (~i);
            if (i2 != i3) {
                f1.setInt(layoutParams, i3);
                return true;
            }
            return false;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return false;
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    private static void setSystemUiLightStatus(View view, boolean z) {
        int systemUiVisibility = view.getSystemUiVisibility();
        int i = systemUiVisibility;
        int i2 = lightStatusBarFlag;
        if (z) {
            int i3 = i | i2;
            i = i3;
        } else {
            int i4 = i & (~i2);
            i = i4;
        }
        // Calls setSystemUiVisibility only when the flags actually change.
        if (i != systemUiVisibility) {
            view.setSystemUiVisibility(i);
        }
    }

    /**
     * Weighted sum of red, green and blue with weights 38, 75 and 15, which total 128, so the
     * shift by 7 divides by 128 and gives 0 to 255. White gives (255*128)>>7 = 255. The masks drop
     * the alpha byte.
     */
    public static int calculateLuminance(int i) {
        return ((((16711680 & i) >> 16) * 38) + (((65280 & i) >> 8) * 75) + ((i & 255) * 15)) >> 7;
    }
}
