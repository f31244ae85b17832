package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

/** The device values the ad core reports: install time, user agents, location, screen, network and system. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** When the app was last installed or updated (ms). */
    public static long getLastConfigTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.lastUpdateTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The HTTP user agent of the runtime. */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /** The WebView's default user agent. */
    public static String getDefaultUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(AppActionUtils.getApplication());
        } catch (Throwable t) {
            return null;
        }
    }

    /** The last known latitude and longitude, or null without permission or fix. */
    public static double[] getLocation(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new double[]{location.getLatitude(), location.getLongitude()};
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }

    /** Screen width, height (px) and density. */
    public static JSONObject getScreenInfo(Context context) {
        JSONObject screen = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            screen.put("width", metrics.widthPixels);
            screen.put("height", metrics.heightPixels);
            screen.put("density", metrics.density);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return screen;
    }

    /** The active network's type name ("WIFI", "MOBILE"...), or "NONE". */
    public static String getNetworkInfo(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getTypeName();
            }
        } catch (SecurityException ignored) {
        }
        return "NONE";
    }

    /** Brand, model and OS version of the device. */
    public static JSONObject getSystemInfo() {
        JSONObject system = new JSONObject();
        try {
            system.put("brand", Build.BRAND);
            system.put("model", Build.MODEL);
            system.put("osVersion", Build.VERSION.RELEASE);
            system.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return system;
    }
}
