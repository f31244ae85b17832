/*
 * Static helpers that read device, network, locale, screen and clipboard state from Android system
 * services, mostly fetched with getSystemService under names produced by StringDecoder.decode and
 * cast to the expected manager type. Two values are cached in static fields: the status bar
 * height, where -1 means not yet resolved, and the device id, kept once a read returns non-null.
 * Most readers catch failures and fall back to an empty string, null, false, a locale value or a
 * default argument. getScreenResolution, getScreenWidth and copyToClipboard instead let exceptions
 * reach the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

  /**
   * Kind codes; getConnectionKind returns only KIND_ONE, KIND_TWO or KIND_THREE.
   */
  public static final int KIND_ONE   = 1;
  public static final int KIND_TWO   = 2;
  public static final int KIND_THREE = 3;
  public static final int KIND_FOUR  = 4;
  public static final int KIND_FIVE  = 5;
  public static final int KIND_SIX   = 6;
  /**
   * Holds the last non-null device id read by getDeviceId; once set it is returned without reading
   * again, and a null read leaves it null so the next call retries.
   */
  private static String deviceIdCache;
  /**
   * Compared against SIM and formatted values so that an empty string is treated like a missing
   * one; getNetworkType also returns it when there is no active network or an exception occurs.
   */
  private static String EMPTY_CACHE = "";
  /**
   * -1 marks the height as unresolved; a failed reflective lookup leaves it at -1, so the lookup
   * runs again on the next call.
   */
  private static int statusBarHeightCache = -1;

  /**
   * isManufacturer is checked first, so a device matching both checks gets KIND_TWO, not
   * KIND_THREE.
   */
  public static int getConnectionKind() {
    if (RomDetector.isManufacturer()) {
      return KIND_TWO;
    }
    if (RomDetector.isBrandMatchTwo()) {
      return KIND_THREE;
    }
    return KIND_ONE;
  }

  public static boolean hasAnyFlag() {
    // Short-circuit OR: the checks run in this order and stop at the first one that is true.
    return RomDetector.isBrandMatch() || RomDetector.isBrandMatchOne()
        || RomDetector.isBoardOrRomMatch() || RomDetector.isBrandMatchTwo()
        || RomDetector.isModelMatch() || RomDetector.isModelKeywordMatch()
        || RomDetector.isManufacturer();
  }

  /**
   * Invokes a two-string method reached by reflection, passing str and str2, and returns str2 when
   * the class, method or call fails.
   */
  private static String getSystemProperty(String str, String str2) {
    try {
      Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
      return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(cls, str, str2);
    } catch (Exception unused) {
      return str2;
    }
  }

  public static int getStatusBarHeight(Context context) {
    int i = statusBarHeightCache;
    if (i != -1) {
      return i;
    }
    try {
      // Resolve the status bar dimension id through reflection
      Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
      Object newInstance = cls.newInstance();
      // The field is read from a fresh instance and parsed as an int resource id, which
      // getDimensionPixelSize converts to pixels.
      int parseInt = Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(newInstance).toString());
      statusBarHeightCache = context.getResources().getDimensionPixelSize(parseInt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return statusBarHeightCache;
  }

  /**
   * Only NoSuchFieldError is caught, so other exceptions from getSystemService reach the caller.
   */
  public static boolean isNetworkConnected(Context context) {
    if (context == null) {
      return false;
    }
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (connectivityManager != null) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
      }
      return false;
    } catch (NoSuchFieldError e) {
      e.printStackTrace();
      return false;
    }
  }

  public static String getCountryCode(Context context) {
    String str = null;
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (telephonyManager != null) {
        // A null ISO value throws inside the try and is swallowed by the Throwable catch, leaving
        // str null so the locale fallback below applies.
        str = telephonyManager.getSimCountryIso().toLowerCase();
      }
    } catch (Throwable unused) {
    }
    // Example: with no SIM the ISO string is empty, so a default locale of en_US yields "us".
    if (str == null || str.equals(EMPTY_CACHE)) {
      str = Locale.getDefault().getCountry().toLowerCase();
    }
    return str;
  }

  public static String getLocaleTag(Context context) {
    Locale locale = Locale.getDefault();
    String formatted = null;
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // formatted is assigned inside the condition, so an empty ISO string stays in formatted
      // unformatted and triggers the fallback below.
      if (telephonyManager != null && (formatted = telephonyManager.getSimCountryIso()) != null && !formatted.equals(EMPTY_CACHE)) {
        // The format receives the lowercase default language first and the lowercase SIM country
        // second.
        formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), formatted.toLowerCase());
      }
    } catch (Throwable unused) {
    }
    if (formatted == null || formatted.equals(EMPTY_CACHE)) {
      // The same format with the default locale's country stands in for a missing SIM country.
      formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
    }
    return formatted == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : formatted;
  }

  public static String getNetworkType(Context context) {
    String str = EMPTY_CACHE;
    try {
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
      if (activeNetworkInfo == null) {
        return str;
      }
      int type = activeNetworkInfo.getType();
      // 1 and 0 match ConnectivityManager.TYPE_WIFI and TYPE_MOBILE; any other type, such as
      // ethernet, gets a separate label.
      if (type == 1) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      } else if (type != 0) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      } else {
        // Group mobile subtypes by network generation
        switch (activeNetworkInfo.getSubtype()) {
          // TelephonyManager codes for GPRS, EDGE, CDMA, 1xRTT and iDEN.
          case 1:
          case 2:
          case 4:
          case 7:
          case 11:
            return StringDecoder.decode(new byte[]{}, new byte[]{});
          // TelephonyManager codes for UMTS, EVDO revisions 0 and A, HSDPA, HSUPA and HSPA.
          case 3:
          case 5:
          case 6:
          case 8:
          case 9:
          case 10:
            return StringDecoder.decode(new byte[]{}, new byte[]{});
          // Every other mobile subtype, LTE included, falls through to this label.
          default:
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return str;
    }
  }

  public static String getSimOperator2(Context context) {
    // This decoded default is returned when context is null or the telephony call throws.
    String str = StringDecoder.decode(new byte[]{}, new byte[]{});
    if (context != null) {
      try {
        str = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
      } catch (Throwable th) {
      }
    }
    return str;
  }

  public static String getScreenResolution(Context context) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
    int i = displayMetrics.widthPixels;
    int i2 = displayMetrics.heightPixels;
    // Example: a 1080 by 2340 display gives "1080", then the decoded separator, then "2340".
    StringBuilder sb = new StringBuilder();
    sb.append(i);
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(i2);
    return sb.toString();
  }

  public static int getScreenWidth(Context context) {
    return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
  }

  public static void copyToClipboard(Context context, String str) {
    ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(str);
  }

  /**
   * Returns null when any exception occurs, including a null context, and also when the clipboard
   * holds no text.
   */
  public static CharSequence getClipboardText(Context context) {
    CharSequence text;
    try {
      text = ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
    } catch (Exception e) {
      e.printStackTrace();
      text = null;
    }
    return text;
  }

  /**
   * The context argument is not used; the channel comes from the service of the ComponentManager
   * singleton.
   */
  public static String getComponentChannel(Context context) {
    return ComponentManager.Companion.getInstance().getSyhService().getChannel();
  }

  public static void applyStatusBarHeight(Context context, View view) {
    // Below API 19 the view is left unchanged; a view without layout params is also skipped,
    // although the height lookup still runs and fills the cache.
    if (Build.VERSION.SDK_INT >= 19) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      int statusBarHeight = getStatusBarHeight(context);
      if (layoutParams != null) {
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
      }
    }
  }

  public static void requestPermission(Activity activity) {
    if (activity != null && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
      ActivityCompat.requestPermissions(activity, new String[]{}, 0);
    }
  }

  public static boolean isWifiConnected(Context context) {
    if (context == null) {
      return false;
    }
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (connectivityManager == null) {
        return false;
      }
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // Type 1 is ConnectivityManager.TYPE_WIFI, so only an active, connected Wi-Fi network
      // counts.
      return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public static String getDeviceId(Context context) {
    // The device id is only read below API 29 and when not restricted; the result is cached
    if (Build.VERSION.SDK_INT < 29 && !ModuleRegistry.get(AppConfig2.class).isImeiDisabled()) {
      // The cache is consulted only after the API and restriction checks, so a stored id is not
      // returned once either check fails.
      String cached = deviceIdCache;
      if (cached != null) {
        return cached;
      }
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission or a telephony
      // manager, the cached value is returned, which may be null.
      if (telephonyManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
        deviceIdCache = telephonyManager.getDeviceId();
      }
      return deviceIdCache;
    }
    // On API 29 and above, or when the flag disables it, the method returns an empty string rather
    // than null.
    return "";
  }

  public static String getTimeZoneId() {
    return TimeZone.getDefault().getID();
  }

  public static String getTimeZoneName() {
    // false requests the standard-time name and 0 is TimeZone.SHORT, so an abbreviation for
    // standard time is returned even during daylight time.
    return TimeZone.getDefault().getDisplayName(false, 0);
  }

  public static int getResourceDimension(Context context) {
    // getIdentifier returns 0 when no resource matches, and this method then returns 0 too; on a
    // match the lookup repeats with the same arguments and the id is converted to pixels.
    if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
      int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      return context.getResources().getDimensionPixelSize(identifier);
    }
    return 0;
  }
}
