/*
 * Wraps PackageManager, ActivityManager and Intent calls in static helpers that take a Context.
 * They look up installed apps' names, icons, versions and launch intents, start activities, open
 * store pages and URLs, build APK install intents and find the current process name. Many helpers
 * catch failures and return a neutral value (null, false, 0 or an empty string) instead of
 * throwing. startActivitySafely is the shared launcher behind openSettings, the two store helpers
 * and installApk, and installApk builds its intent with createApkInstallIntent. The only shared
 * state is the cached first-install time.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FileCleaner {
    /**
     * Cached result of getFirstInstallTime. 0 means not yet fetched, so a failed lookup leaves it
     * at 0 and the next call retries.
     */
    private static long firstInstallTime = 0L;

    public static String getExternalStoragePath() {
        long t0 = System.currentTimeMillis();
        String sdCardPath = null;
        // The storage state is compared case-insensitively against a decoded value; any other
        // state leaves the path null.
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(sdCardExist) {
            sdCardPath = Environment.getExternalStorageDirectory().toString();
        }

        // Elapsed time since t0 is printed with a decoded suffix only when it exceeds the fixed
        // threshold. The same pattern closes every method below and never changes what the method
        // returns.
        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return sdCardPath;
    }

    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long t0 = System.currentTimeMillis();
        Drawable drawable = null;
        // A null context or component skips the lookup and returns null.
        if(context != null && componentName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                drawable = pm.getActivityIcon(componentName);
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return drawable;
        } else {
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return drawable;
        }
    }

    /**
     * Returns false instead of throwing when the start fails. If context is not an Activity, the
     * caller must already have set FLAG_ACTIVITY_NEW_TASK on the intent, or the start is rejected.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long t0 = System.currentTimeMillis();

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    public static void openMainScreen(Context context) {
        long t0 = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which is needed when the
        // context is not an Activity.
        intent.addFlags(268435456);
        // Unlike startActivitySafely, a failure to start propagates to the caller.
        context.startActivity(intent);

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static boolean canOpenMarket(Context context) {
        long t0 = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // True only if some activity on the device resolves the decoded action with this URI.
        // Nothing is started.
        boolean flag = intent.resolveActivity(context.getPackageManager()) != null;
        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return flag;
    }

    public static void grantOrRequestPermission(Context context) {
        long t0 = System.currentTimeMillis();
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if(ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else if(context instanceof Activity) {
            // Only an Activity can show the request, and the outcome comes back to its
            // onRequestPermissionsResult with request code 1001. A non-Activity context without
            // the permission does nothing.
            ActivityCompat.requestPermissions((Activity)context, new String[0], 1001);
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getCurrentProcessName(Context context) {
        long t0 = System.currentTimeMillis();
        String procName;
        // Application.getProcessName exists from API 28. An empty result falls through to the
        // sources below.
        if(Build.VERSION.SDK_INT >= 28) {
            procName = Application.getProcessName();
            if(!TextUtils.isEmpty(procName)) {
                long elapsed = System.currentTimeMillis() - t0;
                if(elapsed > 1715155360315L + 1L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return procName;
            }
        }

        // Falls back to reading the process file, then to ActivityManager, then to reflection
        label74: {
            try {
                String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                int pid = Process.myPid();
                String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The path is the decoded prefix, then this process's pid, then the decoded
                // suffix; the trimmed first line is taken as the name.
                BufferedReader reader = new BufferedReader(new FileReader(new File(pathPrefix + pid + pathSuffix)));
                // At end of file readLine returns null and trim throws. The catch turns that into
                // a fall-through to ActivityManager.
                procName = reader.readLine().trim();
                reader.close();
                if(!TextUtils.isEmpty(procName)) {
                    // A non-empty name jumps past the fallbacks straight to the final return.
                    break label74;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int pid = Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processInfoList = ((ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
            // Once a process list is available, its answer is final: a pid with no match returns
            // null without trying reflection.
            if(processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if(processInfo.pid == pid) {
                        procName = processInfo.processName;
                        long tt = System.currentTimeMillis() - t0;
                        if(tt > 1715155360315L + 1L) {
                            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return procName;
                    }
                }

                long elapsed = System.currentTimeMillis() - t0;
                if(elapsed > 1715155360315L + 1L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }

            // Reflection is reached only when getRunningAppProcesses gives null.
            procName = getProcessNameFromReflection();
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return procName;
        }

        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > 1715155360315L + 1L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return procName;
    }

    public static int getAppIconResId(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        // Stays 0 when an argument is null or the package is not found. 0 is also the value when
        // the app declares no icon.
        int iconResId = 0;
        if(context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                iconResId = applicationInfo.icon;
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return iconResId;
        } else {
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return iconResId;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        boolean launchSuccess = false;

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            // Becomes true only if both the lookup and the start finish without an exception.
            launchSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return launchSuccess;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        if(context != null && packageName != null) {
            PackageInfo pi = null;

            try {
                // An unknown package throws NameNotFoundException, leaving pi null and the result
                // false.
                pi = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }

            boolean installed = pi != null;
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return installed;
        } else {
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

    public static boolean canResolveActivity(Context context, ComponentName componentName) {
        long t0 = System.currentTimeMillis();
        if(context != null && componentName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // The intent names an explicit component, so a non-empty result means that exact
                // activity resolves.
                List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
                if(list != null && !list.isEmpty()) {
                    long tt = System.currentTimeMillis() - t0;
                    if(tt > 1715155360315L + 1L) {
                        System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            long tt1 = System.currentTimeMillis() - t0;
            if(tt1 > 1715155360315L + 1L) {
                System.out.println(tt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            long tt2 = System.currentTimeMillis() - t0;
            if(tt2 > 1715155360315L + 1L) {
                System.out.println(tt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

    public static long getFirstInstallTime(Context context) {
        long t0 = System.currentTimeMillis();
        // A non-zero cache skips the package lookup.
        if(firstInstallTime != 0L) {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return firstInstallTime;
        } else {
            PackageManager pm = context.getPackageManager();

            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                long installTime = packageInfo.firstInstallTime;
                // The debug line logs both the first-install and last-update times.
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
                // Only a successful lookup writes the cache. On failure the uncached 0 is
                // returned.
                firstInstallTime = installTime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return firstInstallTime;
        }
    }

    public static List<String> getNonSystemPackageNames(Context context) {
        long t0 = System.currentTimeMillis();
        // A null context gives null, not an empty list, so callers must check for it.
        if(context == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
            List<String> filteredList = new ArrayList<>();

            for (PackageInfo pkgInfo : packageList) {
                // Bit 1 is ApplicationInfo.FLAG_SYSTEM. Packages with it set, including
                // preinstalled apps that were later updated, are left out.
                if((pkgInfo.applicationInfo.flags & 1) == 0) {
                    filteredList.add(pkgInfo.packageName);
                }
            }

            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return filteredList;
        }
    }

    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long t0 = System.currentTimeMillis();
        if(context != null && applicationInfo != null) {
            PackageManager pm = context.getPackageManager();
            CharSequence appLabel = applicationInfo.loadLabel(pm);
            // A null label becomes an empty string, matching the null-argument branch below.
            String retStr = appLabel != null?appLabel.toString():"";
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return retStr;
        } else {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
    }

    public static Intent getLaunchIntent(String packageName, Context context) {
        long t0 = System.currentTimeMillis();
        if(packageName != null && context != null) {
            // Null when the package is not installed or has no launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return intent;
        } else {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    public static Drawable getAppIconDrawable(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        if(context != null && packageName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                Drawable drawable = applicationInfo.loadIcon(pm);
                long elapsed = System.currentTimeMillis() - t0;
                if(elapsed > 1715155360315L + 1L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return drawable;
            } catch (OutOfMemoryError oom) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    public static void openSettings(Context context) {
        long t0 = System.currentTimeMillis();
        Intent settingsIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone. The start result
        // is ignored, so a failure is silent.
        settingsIntent.setFlags(268435456);
        startActivitySafely(context, settingsIntent);
        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getProcessNameFromReflection() {
        long t0 = System.currentTimeMillis();
        String result = null;

        try {
            // Loads the named class through the framework class loader with initialization turned
            // off, then calls its declared no-argument method statically with a null receiver.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method declaredMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible allows the call even when the method is not public.
            declaredMethod.setAccessible(true);
            Object value = declaredMethod.invoke((Object)null, new Object[0]);
            // Only a String result is accepted. Any Throwable, including a missing class or
            // method, leaves the result null.
            if(value instanceof String) {
                result = (String)value;
            }
        } catch (Throwable e) {
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static void openOwnAppInStore(Context context) {
        long t0 = System.currentTimeMillis();
        // Two URIs are tried in order, each a decoded prefix followed by this app's package name.
        // The second is used only when no activity resolves the first, and if neither resolves
        // nothing is started.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // setData swaps the URI on the same intent; the action set above stays.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(268435456);
            if(intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getVersionName(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        // An empty string is the failure value. On success it is whatever the package declares,
        // which may itself be null.
        String versionName = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionName;
    }

    public static boolean openUrl(Context context, String url) {
        long t0 = System.currentTimeMillis();
        boolean result = false;
        // A null URL returns false before any parsing.
        if(url == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            Uri uri = Uri.parse(url);
            if(uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                intent.setFlags(268435456);

                try {
                    context.startActivity(intent);
                    // Becomes true only when startActivity returns normally. A failed start is
                    // printed and leaves false.
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    public static Drawable getAppIconDrawableFromInfo(Context context, ApplicationInfo applicationInfo) {
        long t0 = System.currentTimeMillis();
        if(context != null && applicationInfo != null) {
            // There is no try here, so unlike getAppIconDrawable an error from loadIcon reaches
            // the caller.
            Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return drawable;
        } else {
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > 1715155360315L + 1L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        int versionCode = 0;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // PackageInfo.versionCode is the older int form. On failure 0 is returned.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionCode;
    }

    public static Intent createApkInstallIntent(Context context, File sourceApkPath) {
        long t0 = System.currentTimeMillis();
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_GRANT_READ_URI_PERMISSION (1). The second
        // flag lets the receiving installer read a content URI served by this app's FileProvider.
        installIntent.setFlags(268435456 | 1);
        // When context is null or the path is missing or a directory, the intent is returned
        // without data or type.
        if(context != null && sourceApkPath.exists() && sourceApkPath.isFile()) {
            Uri downloadFileUri;
            // A content URI is used only when both the app's targetSdkVersion and the device are
            // at API 24 or above, where handing a file URI to another app raises
            // FileUriExposedException. Otherwise a plain file URI is used.
            if(context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus a decoded suffix. It must match a
                // provider declared in the manifest whose paths cover this file, or FileProvider
                // throws IllegalArgumentException.
                downloadFileUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), sourceApkPath);
            } else {
                downloadFileUri = Uri.fromFile(sourceApkPath);
            }

            installIntent.setDataAndType(downloadFileUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tt1 = System.currentTimeMillis() - t0;
            if(tt1 > 1715155360315L + 1L) {
                System.out.println(tt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return installIntent;
        } else {
            long tt = System.currentTimeMillis() - t0;
            if(tt > 1715155360315L + 1L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return installIntent;
        }
    }

    public static void openStoreListing(Context context, String packageName) {
        long t0 = System.currentTimeMillis();
        // Uses the same two-step URI resolution as openOwnAppInStore, but for the given package. A
        // null name is appended as the text "null".
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(268435456);
            if(intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getAppName(Context context, String packageName) {
        long t0 = System.currentTimeMillis();

        String appName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(applicationInfo);
            // Any failure, including an unknown package, gives an empty string rather than null.
            appName = label.toString();
        } catch (Exception e) {
            e.printStackTrace();
            appName = "";
        }

        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > 1715155360315L + 1L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appName;
    }

    public static boolean installApk(Context context, File sourceApkPath) {
        long t0 = System.currentTimeMillis();
        // The intent is built even when the file is absent, and the result is whatever
        // startActivitySafely reports.
        Intent installIntent = createApkInstallIntent(context, sourceApkPath);
        // Starting from the application context works because createApkInstallIntent already set
        // FLAG_ACTIVITY_NEW_TASK.
        boolean result = startActivitySafely(context.getApplicationContext(), installIntent);
        long tt = System.currentTimeMillis() - t0;
        if(tt > 1715155360315L + 1L) {
            System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
