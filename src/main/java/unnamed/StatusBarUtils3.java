/*
 * Adjusts Activity windows for screens with a display cutout and applies a workaround for one
 * device brand. The status bar height comes from ScreenHelper on the first call with an activity
 * and is then cached in a static field. setupImmersiveActivity sets the cutout mode first and then
 * the brand fix. The brand fix runs only on API 26 or 27, and only when Build.BRAND and a system
 * value read by reflection both match fixed strings. It then calls a Window method by reflection
 * with flags 0x300.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils3 {

    // 缓存的状态栏高度
    private static int cachedStatusBarHeight = -1;

    /**
     * 全屏可见性标志
     */
    public static final int FLAG_LAYOUT_FULLSCREEN = 1024;

    /**
     * 隐藏导航栏标志
     */
    public static final int FLAG_HIDE_NAVIGATION = 512;

    /**
     * 稳定布局标志
     */
    public static final int FLAG_LAYOUT_STABLE = 256;

    /**
     * 获取状态栏高度
     *
     * @param activity 当前Activity
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 without touching the cache.
        if (activity == null) {
            return 0;
        }
        // -1 marks the cache as not yet filled. After the first lookup, every later call returns
        // that first value, even for a different activity.
        if (cachedStatusBarHeight == -1) {
            // 使用ScreenHelper计算状态栏高度
            cachedStatusBarHeight = ScreenHelper.getStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }

    /**
     * 检查是否有刘海屏
     *
     * @param activity 当前Activity
     * @return true表示是刘海屏
     */
    public static boolean hasDisplayCutout(Activity activity) {
        return ScreenHelper.hasDisplayCutout(activity);
    }

    /**
     * 为指定的Activity启用刘海屏适配
     *
     * @param activity 目标Activity
     */
    public static void applyCutoutToActivity(Activity activity) {
        // The activity must not be null.
        Window window = activity.getWindow();
        enableCutoutForWindow(window);
    }

    /**
     * 为Window启用刘海屏模式
     *
     * @param window 目标Window
     */
    public static void enableCutoutForWindow(Window window) {
        // Android 9.0+ 支持刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 使用SHORT_EDGES模式
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets window content extend into the cutout area along the short screen
            // edges. Below API 28 the method does nothing.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Changes to the LayoutParams take effect only once they are set back on the window.
            window.setAttributes(lp);
        }
    }

    /**
     * 为Window应用状态栏修复
     *
     * @param window 目标Window
     */
    public static void applyStatusBarFix(Window window) {
        // The Window and Activity entry points both reach the same brand-specific routine.
        applyBrandStatusBarFix(window);
    }

    /**
     * 为Activity应用状态栏修复
     *
     * @param activity 目标Activity
     */
    public static void applyStatusBarFixToActivity(Activity activity) {
        Window window = activity.getWindow();
        applyBrandStatusBarFix(window);
    }

    /**
     * 在Android 8.0/8.1的特定品牌设备上应用状态栏修复
     *
     * @param window 目标Window
     */
    public static void applyBrandStatusBarFix(Window window) {
        // 只在Android 8.0/8.1且品牌及系统属性匹配时应用
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If the reflective lookup fails, the second argument comes back as the value used
                // in the comparison below.
                String propertyValue = invokeStringStatic(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (propertyValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        // 0x300 equals FLAG_HIDE_NAVIGATION (512) plus FLAG_LAYOUT_STABLE (256).
                        // Any reflection failure is printed and the window is left unchanged.
                        Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class).invoke(window, 0x00000300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 便捷方法：设置Activity为沉浸式（刘海屏+状态栏修复）
     *
     * @param activity 目标Activity
     */
    public static void setupImmersiveActivity(Activity activity) {
        // The cutout mode is applied before the brand fix, and both act on the same window.
        applyCutoutToActivity(activity);
        applyStatusBarFixToActivity(activity);
    }

    /**
     * 通过反射调用带两个字符串参数的静态方法
     *
     * @param key          第一个参数
     * @param defaultValue 第二个参数，调用失败时作为返回值
     * @return 方法返回的字符串值
     */
    private static String invokeStringStatic(String key, String defaultValue) {
        try {
            // The class and method are resolved by name at each call. For a static method, the
            // receiver passed to invoke is ignored.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(cls, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing class or method, is swallowed and the caller
            // receives defaultValue.
            return defaultValue;
        }
    }
}
