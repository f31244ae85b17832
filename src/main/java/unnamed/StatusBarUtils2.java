/*
 * Adjusts an activity's or window's Android status bar across API levels and works out the status
 * bar height in pixels. Height lookups go through getStatusBarHeight, which tries a reflective
 * dimension lookup, then a resource identifier lookup, then a fixed 36 dp fallback, and caches the
 * first positive result in one static field shared by all callers. The colour helpers branch on
 * SDK_INT: from API 21 the window draws its own status bar background in a given colour, and on
 * API 19 and 20 a translucent flag plus a SystemBarTint helper is used. Below 19 only
 * setTranslucentStatus acts. setStatusBarTranslucent delegates to setStatusBarColor, which in turn
 * calls setLightStatusBar on API 23 and up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarUtils2 {
    private static final int actionBarHeightDp = 36;
    /**
     * Status bar height in pixels shared by every call; 0 means not yet resolved, and once a
     * positive value is stored it is returned without further lookups.
     */
    private static int cachedStatusBarHeight;

    public static void setTranslucentStatus(Window window) {
        long currentTimeMillis = System.currentTimeMillis();
        // Below API 19 the window is made fullscreen (1024), and from 19 on it gets
        // FLAG_TRANSLUCENT_STATUS (67108864); setFlags(flag, flag) changes only that bit.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeightCompat(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns 0 below API 19, matching the other helpers, which only let content extend under
        // the status bar from API 19.
        int statusBarHeight = Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    private static int getFallbackStatusBarHeight() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the literal 36 dp, passed through DensityUtils.dpToPx, when no measured height is
        // available.
        int dpToPx = DensityUtils.dpToPx(36.0f);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dpToPx;
    }

    public static void fitViewToStatusBar(Context context, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            // The height is applied only when the view already has layout params; otherwise the
            // view is left untouched.
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getStatusBarResourceHeight(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 for an unknown name, which becomes -1 here so callers can treat
        // any non-positive value as missing.
        int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : -1;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dimensionPixelSize;
    }

    public static void setStatusBarTranslucent(Activity activity, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360273L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The flag is inverted: z false requests light icons and the colour 0x33000000 (black with
        // alpha 0x33) for API 19 to 22, i.e. setStatusBarColor(activity, true, 0, 855638016); with
        // z true both colours are 0 and no light flag is set.
        boolean z2 = z ^ true;
        setStatusBarColor(activity, z2, 0, z2 ? 855638016 : 0);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360273L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null resources get the fallback directly without touching the cache, so a later call
        // with real resources can still find the measured height.
        if (resources == null) {
            int fallbackStatusBarHeight = getFallbackStatusBarHeight();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360273L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallbackStatusBarHeight;
        }
        // Each stage runs only while the cache is non-positive. For example, if reflection throws
        // and getStatusBarResourceHeight returns -1, the 36 dp fallback is cached and later calls
        // skip all lookups.
        if (cachedStatusBarHeight <= 0) {
            // Look up the dimension id reflectively; falls back below on failure
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object newInstance = cls.newInstance();
                // The field value is parsed as an integer resource id; any failure in class
                // lookup, instantiation, parsing or the dimension read is printed and leaves the
                // cache unchanged.
                cachedStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(newInstance).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarResourceHeight(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getFallbackStatusBarHeight();
        }
        int i = cachedStatusBarHeight;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360273L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static void setTransparentStatusBar(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // From API 21 the translucent flag is cleared and replaced by layout flags (1280)
                // plus FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE), so colour 0 gives a
                // fully transparent bar over the content.
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(67108864);
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(67108864);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // ORs in the light-status-bar bit (8192) so existing visibility flags, such as the
            // 1280 set by setStatusBarColor, are kept; activity and its window must be non-null.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * i is the colour on API 23 and up, where z can request dark icons; i2 is used on API 21 and
     * 22 and as the tint colour on 19 and 20.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean z, int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(i);
                if (z) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(i2);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(67108864);
            // Exceptions from creating or configuring SystemBarTint are ignored, leaving only the
            // translucent flag in place.
            try {
                SystemBarTint statusBarTintHelper = new SystemBarTint(activity);
                statusBarTintHelper.setStatusBarTintEnabled(true);
                statusBarTintHelper.setStatusBarTintColor(i2);
            } catch (Exception unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360273L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
