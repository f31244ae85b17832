package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    private static double[] cachedLocation;
    private static boolean userAgentScheduled;
    private static boolean largeScreen;
    private static String userAgent;
    private static long firstInstallTime;
    private static String cachedAndroidId;
    private static boolean largeScreenChecked;
    private static String httpAgent;
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
    private static String imei = null;
    private static String macAddress = null;

    public static String getSubscriberId(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            final String subscriberId = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        final String subscriberId = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subscriberId;
    }

    public static boolean isAdbEnabled(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        catch (Throwable t) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final boolean b = value != 0;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static String getScreenResolution(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        final int widthPixels = displayMetrics.widthPixels;
        final int heightPixels = displayMetrics.heightPixels;
        final String resolution = widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPixels;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    public static boolean isNetworkConnected(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        boolean bl = false;
        if (context != null) {
            try {
                final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        bl = true;
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    public static boolean isManufacturerMatched() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String manufacturer = Build.MANUFACTURER;
        String trim;
        if (manufacturer == null) {
            trim = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            trim = manufacturer.trim();
        }
        final boolean equalsIgnoreCase = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(trim);
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equalsIgnoreCase;
    }

    public static int getCpuCount() {
        final long currentTimeMillis = System.currentTimeMillis();
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availableProcessors;
    }

    public static boolean isDeveloperOptionsEnabled(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        catch (Throwable t) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final boolean b = value != 0;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static boolean isBrandMatched() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String manufacturer = Build.MANUFACTURER;
        String trim;
        if (manufacturer == null) {
            trim = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            trim = manufacturer.trim();
        }
        final boolean equalsIgnoreCase = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(trim);
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equalsIgnoreCase;
    }

    public static String getMacAddress(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (DeviceInfo.macAddress != null) {
            final String macAddress = DeviceInfo.macAddress;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        // The lookup method depends on the platform version
        final int sdkInt = Build.VERSION.SDK_INT;
        String s;
        if (sdkInt < 23) {
            s = getMacAddressFromWifi(context);
        }
        else if (sdkInt < 24) {
            s = getMacAddressFromShell();
        }
        else {
            s = getMacAddressFromInterface();
        }
        if (s != null) {
            DeviceInfo.macAddress = s;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static boolean checkLastCharParity(final boolean value) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Application application = ModuleRegistry.get(AppConfig2.class).getApplication();
        String storedDeviceId;
        if (application == null) {
            storedDeviceId = "";
        }
        else {
            storedDeviceId = DeviceInfoHelper.getStoredDeviceId(application);
        }
        if (TextUtils.isEmpty(storedDeviceId)) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final char lastChar = storedDeviceId.charAt(storedDeviceId.length() - 1);
        boolean result;
        if (lastChar % '\u0002' != 1) {
            result = (!value);
        }
        else {
            result = value;
        }
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCountryCode(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        String simCountryIso = null;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
            }
        }
        catch (Throwable t) {}
        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCountryIso;
    }

    public static int getScreenHeight(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        final int heightPixels = displayMetrics.heightPixels;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return heightPixels;
    }

    public static int getVersionCode(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static String getLocaleString(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Locale locale = Locale.getDefault();
        String s = null;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                s = telephonyManager.getSimCountryIso();
                if (s != null && !s.equals("")) {
                    s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), s.toLowerCase());
                }
            }
        }
        catch (Throwable t) {}
        if (s == null || s.equals("")) {
            s = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (s == null) {
            s = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private static boolean isLargeScreen(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean bl = (context.getResources().getConfiguration().screenLayout & 0xF) >= 3;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    private static boolean isLocationEnabled(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean b = firstEnabled || secondEnabled;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static void prepareUserAgent(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (DeviceInfo.userAgentScheduled) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (DeviceInfo.userAgent == null && DeviceInfo.httpAgent == null) {
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    try {
                        setHttpAgent(System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        setUserAgent(WebSettings.getDefaultUserAgent(context));
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                    }
                    final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155360317L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            DeviceInfo.userAgentScheduled = true;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUserAgent() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String userAgent = DeviceInfo.userAgent;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    public static boolean isTablet(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (DeviceInfo.largeScreenChecked) {
            final boolean largeScreen = DeviceInfo.largeScreen;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return largeScreen;
        }
        DeviceInfo.largeScreenChecked = true;
        final boolean largeScreen = DeviceInfo.largeScreen = isLargeScreen(context);
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return largeScreen;
    }

    public static long getFirstInstallTime(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long cachedInstallTime = DeviceInfo.firstInstallTime;
        long firstInstallTime = 0L;
        if (cachedInstallTime > 0L) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedInstallTime;
        }
        final PackageManager packageManager = context.getPackageManager();
        try {
            firstInstallTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        DeviceInfo.firstInstallTime = firstInstallTime;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    public static String setUserAgent(final String userAgent) {
        final long currentTimeMillis = System.currentTimeMillis();
        DeviceInfo.userAgent = userAgent;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    public static String getUniqueId(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final AppConfig2 configProvider = ModuleRegistry.get(AppConfig2.class);

        if (configProvider != null) {
            final String customUniqueId = configProvider.getCustomUniqueId();
            if (!TextUtils.isEmpty(customUniqueId)) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return customUniqueId;
            }
        }

        if (configProvider != null && configProvider.isDebug()) {
            String idFromProviders = getIdFromProviders(context, configProvider.getTokenKey());
            if (!TextUtils.isEmpty(idFromProviders)) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return idFromProviders;
            }

            String cachedToken = TokenResolver.getToken(context, configProvider.getTokenKey());
            if (!TextUtils.isEmpty(cachedToken)) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cachedToken;
            }
        }

        final String cachedAndroidId = DeviceInfo.cachedAndroidId;
        if (cachedAndroidId != null) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedAndroidId;
        }

        if (configProvider.isPrivacyMode()) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            DeviceInfo.cachedAndroidId = androidId;
        }

        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (DeviceInfo.imei != null) {
            if (!TextUtils.isEmpty(DeviceInfo.imei)) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfo.imei);
            }
            final String imei = DeviceInfo.imei;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        String deviceId = null;
        final AppConfig2 configProvider = ModuleRegistry.get(AppConfig2.class);
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceId = "";
        }
        else if (!configProvider.isImeiDisabled() && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (sdkInt >= 26) {
                deviceId = telephonyManager.getImei();
            }
            else {
                deviceId = telephonyManager.getDeviceId();
            }

            if (deviceId == null) {
                DeviceInfo.imei = "";
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            }
        }
        else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        DeviceInfo.imei = deviceId;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    public static String getVersionName(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            versionName = "";
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static boolean isSimCardReady() {
        final long currentTimeMillis = System.currentTimeMillis();
        boolean simCardReady;
        try {
            simCardReady = PhoneUtils.isSimCardReady();
        }
        catch (Throwable t) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCardReady;
    }

    public static boolean isAppOpAllowed(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            final AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            final boolean b = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName) == 0;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public static String getHttpAgent() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String httpAgent = DeviceInfo.httpAgent;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return httpAgent;
    }

    public static int getScreenWidth(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        final int widthPixels = displayMetrics.widthPixels;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return widthPixels;
    }

    private static String getMacAddressFromInterface() {
        final long currentTimeMillis = System.currentTimeMillis();
        try {
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            do {
                networkInterface = networkInterfaces.nextElement();
                if (networkInterface == null) {
                    final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155360317L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));
            final byte[] hardwareAddress = networkInterface.getHardwareAddress();
            if (hardwareAddress == null) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            final StringBuilder sb = new StringBuilder();
            for (final Byte b : hardwareAddress) {
                sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            final String string = sb.toString();
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getAndroidId(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (DeviceInfo.cachedAndroidId != null) {
            final String cachedAndroidId = DeviceInfo.cachedAndroidId;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedAndroidId;
        }
        if (ModuleRegistry.get(AppConfig2.class).isPrivacyMode()) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String string = null;
        if (context != null) {
            string = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            DeviceInfo.cachedAndroidId = string;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static double[] getLocation(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (DeviceInfo.cachedLocation != null) {
            final double[] cachedLocation = DeviceInfo.cachedLocation;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedLocation;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0 && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        if (!isLocationEnabled(context)) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final LocationManager locationManager = (LocationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Location bestLocation = null;
        // Keep the most accurate last known location among the enabled providers
        for (final String provider : locationManager.getProviders(true)) {
            final Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                if (bestLocation == null || lastKnownLocation.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = lastKnownLocation;
                }
            }
        }
        if (bestLocation != null) {
            DeviceInfo.cachedLocation = new double[] { bestLocation.getLongitude(), bestLocation.getLatitude() };
            final double[] cachedLocation = DeviceInfo.cachedLocation;
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedLocation;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String getNetworkType(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        String s = "";
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                final long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155360317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            if (activeNetworkInfo.getType() == 1) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            else if (activeNetworkInfo.getType() == 0) {
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2: {
                        s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17: {
                        s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case 13: {
                        s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    default: {
                        s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                }
            }
            else {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        catch (Exception ex) {}
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static boolean isParityValid() {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean parityValid = checkLastCharParity(true);
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parityValid;
    }

    public static String getSimOperator(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                simOperator = ((TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            }
            catch (Throwable t) {}
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simOperator;
    }

    public static String setHttpAgent(final String httpAgent) {
        final long currentTimeMillis = System.currentTimeMillis();
        DeviceInfo.httpAgent = httpAgent;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return httpAgent;
    }

    private static String getMacAddressFromShell() {
        final long currentTimeMillis = System.currentTimeMillis();
        String macAddressFromShell = null;
        try {
            final InputStreamReader inputStreamReader = new InputStreamReader(Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{})).getInputStream());
            final LineNumberReader lineNumberReader = new LineNumberReader(inputStreamReader);
            String line = "";
            while (line != null) {
                line = lineNumberReader.readLine();
                if (line != null) {
                    macAddressFromShell = line.trim();
                    break;
                }
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddressFromShell;
    }

    public static boolean isWifiConnected(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        boolean bl = false;
        if (context != null) {
            try {
                final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                        bl = true;
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    public static String getIdFromProviders(final Context context, final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        final String fromClipboard = TokenResolver.fromClipboard(context, s);
        if (!TextUtils.isEmpty(fromClipboard)) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fromClipboard;
        }
        final String fromProvider = TokenResolver.fromProvider(context, s);
        if (!TextUtils.isEmpty(fromProvider)) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fromProvider;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getMacAddressFromWifi(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        final WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo connectionInfo;
        try {
            connectionInfo = wifiManager.getConnectionInfo();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            connectionInfo = null;
        }
        if (connectionInfo == null) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String macAddress = connectionInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }
}
