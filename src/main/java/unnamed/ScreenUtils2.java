package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ScreenUtils2 {

    private static final String reflectionClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String animationSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String globalSettingKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Boolean cachedFeatureFlag = null;
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Converts dp into px using the scaled density of the given context.
     *
     * @param context used to resolve the scaled density
     * @param dp      to convert
     * @return the dp in px
     */
    public static int dpToPxWithContext(Context context, int dp) {
        return (int) (getScaledDensity(context) * dp + 0.5);
    }

    /**
     * Converts dp into px using the density returned from getDensity with context
     *
     * @param context used to resolve the density
     * @param dp      to convert
     * @return the dp in px
     */
    public static int dpToPxFromDensity(Context context, int dp) {
        return (int) (getDensity(context) * dp + 0.5);
    }

    /**
     * Converts dp into px using the system density.
     *
     * @param dp to convert
     * @return the dp in px
     */
    public static int dpToPxByDensity(int dp) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * Converts px into dp using the scaled density of the given context.
     *
     * @param context used to resolve the scaled density
     * @param px      to convert
     * @return the px in dp
     */
    public static int pxToDpWithContext(Context context, int px) {
        return (int) (px / getScaledDensity(context) + 0.5);
    }

    /**
     * Converts px to dp using the system density.
     *
     * @param px to convert
     * @return the px in dp
     */
    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * Converts px to dp.
     *
     * @param px to convert
     * @return the px in dp
     */
    public static int pxToDpByDensity(Context context, int px) {
        return (int) (px / getDensity(context) + 0.5);
    }

    /**
     * @param context used to resolve the density
     * @return scaled density of screen
     */
    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * @param context used to resolve the density
     * @return density of screen
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param context used to resolve the displayMetrics
     * @return displayMetrics of resources
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * @param context used to resolve the displayMetrics
     * @return screen height, extended by the status bar height on matching devices
     */
    public static int getRealScreenHeight(Context context) {
        int height = getDisplayMetrics2(context).heightPixels;
        if (RomDetector.isManufacturer() && isGlobalSettingOn(context))
            height += getStatusBarHeight(context);
        return height;
    }

    /**
     * @param context used to resolve the displayMetrics
     * @return width in pixels of the displayMetrics
     */
    public static int getDisplayWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    /**
     * @param context used to resolve the theme
     * @return the action bar size of the theme in px, or 0 if it is not set
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                ? TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics()) : 0;
    }

    /**
     * @param context used to resolve the configuration
     * @return language and country of the current locale, joined
     */
    public static String getLocaleString(Context context) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 24)
            locale = configuration.getLocales().get(0);
        else
            locale = configuration.locale;
        return locale.getLanguage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale.getCountry();
    }

    /**
     * @param context used to resolve the configuration
     * @return whether the country of the current locale matches the expected one
     */
    public static boolean isDefaultCountry(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return (Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale).getCountry()
                .equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * @param view used to resolve the context
     * @return available width for the view
     */
    public static int getViewAvailableWidth(View view) {
        return getAvailableWidth(view.getContext(), ScreenHelper.isInsetAppliedToView(view));
    }

    /**
     * @param activity used to resolve the displayMetrics
     * @return available width for the activity
     */
    public static int getActivityWidth(Activity activity) {
        return getAvailableWidth(activity, ScreenHelper.isInsetAppliedToActivity(activity));
    }

    public static boolean isNotFullscreenActivity(Context context) {
        return !(context instanceof Activity) || (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * @param context used to resolve the displayMetrics
     * @return display width, reduced in landscape depending on the device
     */
    public static int getAvailableWidth(Context context, boolean ignorePermanentMenuKey) {
        int width = getDisplaySize(context)[0];
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!ignorePermanentMenuKey && isLandscape && (RomDetector.brandContainsKeyword() && Build.VERSION.SDK_INT < 26)) {
            width -= BarHeights.getBarHeight(context) * 2;
        }

        if (ignorePermanentMenuKey && isLandscape && (RomDetector.isBrandMatchTwo()) && !isAnimationsDisabled(context)) {
            width -= ScreenHelper.getInsetSize(context)[1];
        }

        return width;
    }

    /**
     * @param view used to resolve the displayMetrics
     * @return available height for the view
     */
    public static int getViewAvailableHeight(View view) {
        return getAvailableHeight(view.getContext(), ScreenHelper.isInsetAppliedToView(view));
    }

    /**
     * @param activity used to resolve the displayMetrics
     * @return available height for the activity
     */
    public static int getAvailableHeightForActivity(Activity activity) {
        return getAvailableHeight(activity, ScreenHelper.isInsetAppliedToActivity(activity));
    }

    /**
     * @param context used to resolve the displayMetrics
     * @return display height, reduced in portrait depending on the device
     */
    private static int getAvailableHeight(Context context, boolean ignorePermanentMenuKey) {
        int height = getDisplaySize(context)[1];
        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (!ignorePermanentMenuKey && isPortrait && (RomDetector.brandContainsKeyword() && Build.VERSION.SDK_INT < 26)) {
            height -= BarHeights.getBarHeight(context) * 2;
        }

        return height;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * @param context used to resolve the connectivityManager
     * @return network connection status
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * @param context context used to resolve the package installed status
     * @return status of package
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packagename, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * @param context context used to resolve the availability or not of NavBar
     * @return the navigation bar height, or 0 without a soft navigation bar
     */
    public static int getNavBarHeightIfAny(Context context) {
        if (!hasSoftNavigationBar(context))
            return 0;
        int res = getStatusBarHeight(context);
        if (res >= 0)
            return res;
        int[] displaySizes = getDisplaySize(context);
        return displaySizes[1] - getRealScreenHeight(context);
    }

    /**
     * @param context used to resolve the view configuration
     * @return true if the device has neither a permanent menu key nor a back key
     */
    public static boolean hasSoftNavigationBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * @param context context used to resolve height of navigation bar
     * @return height of navigation bar
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (RomDetector.isManufacturer()) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            try {
                Class<?> tempClassName = Class.forName(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                Object tempInstance = tempClassName.newInstance();
                String heightResourceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                Field field = tempClassName.getField(heightResourceId);
                int temp = Integer.parseInt(field.get(tempInstance).toString());
                if (temp > 0) {
                    result = context.getResources().getDimensionPixelSize(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @param context context used to resolve height of status bar
     * @return height of status bar, or -1 if the resource is not found
     */
    private static int getStatusBarHeight(Context context) {
        int result = -1;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Gets the real size of the display, falling back to the display metrics.
     */
    private static int[] getRealDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            widthPixels = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{})).invoke(display);
            heightPixels = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{})).invoke(display);
        } catch (Exception ignored) {
        }
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                android.graphics.Point realSize = new android.graphics.Point();
                display.getRealSize(realSize);
                Display.class.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), android.graphics.Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }
        }
        return new int[]{widthPixels, heightPixels};
    }

    /**
     * @param context used to resolve contentResolver
     * @return true if the secure setting is 0 or unset
     */
    public static boolean isAnimationsDisabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), animationSettingKey, 0) == 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isAirplaneModeOff(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKey, 0) == 0;
    }

    // Reads a boolean through two reflective calls; false on any failure
    private static boolean checkReflectiveFlag() {
        boolean isSupported = false;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Method method;
            method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object obj = method.invoke(null);
            method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            isSupported = (Boolean) method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSupported;
    }

    // Check Secure Setting
    public static boolean isSecureSettingOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0) != 0;
    }

    // Check Global Setting
    public static boolean isGlobalSettingOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKeyB, 0) != 0;
    }

    // Checking Support of Feature
    public static boolean isFeatureSupported(Context context) {
        if (!checkReflectiveFlag())
            return false;
        if (RomDetector.isBrandMatchOne())
            return isSecureSettingOn(context);
        else
            return true;
    }

    public static boolean isExternalStorageMounted() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(Environment.getExternalStorageState());
    }

    // Checking hard Keys
    public static boolean hasPermanentMenu(Context myContext) {
        if (Build.VERSION.SDK_INT < 11)
            return true;
        else if (Build.VERSION.SDK_INT >= 14)
            return ViewConfiguration.get(myContext).hasPermanentMenuKey();
        else
            return false;
    }

    // Set Full screen
    public static void enterFullscreen(Activity activity) {
        final Window window = activity.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Exit Full screen
    public static void exitFullscreen(Activity activity) {
        final Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // Check Activity Is full Screen
    public static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static int[] getDisplaySize(Context context) {
        return getRealDisplaySize(context);
    }

    // Check Required Features, cached after the first call
    public static final boolean hasRequiredSystemFeature(Context context) {
        if (cachedFeatureFlag == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFirstFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            boolean hasSecondFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            cachedFeatureFlag = hasFirstFeature || hasSecondFeature;
        }
        return cachedFeatureFlag;
    }
}
