/*
 * Static helpers for an Android app: posting a notification that removes itself, checking whether
 * this app's task or process is in front, finding the current process name through a chain of
 * fallbacks, starting activities, and reading the label, icon or version of installed packages or
 * of an archive file. The class keeps no state between calls, and all methods except
 * getReflectiveProcessName take a Context from the caller. Service names, file path parts and
 * reflection targets come from StringDecoder.decode on each call. getProcessName falls through to
 * getReflectiveProcessName only when the process list is null. Many methods swallow exceptions and
 * return false, null, 0 or "" instead.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils3 {

    /**
     * Posts a high-priority, auto-cancel notification under tag app_name and id 65670 and reports
     * it to PushAutoTrackHelper, then a background thread cancels the same tag and id after 2000
     * ms; any exception, including a failed cast of the looked-up service, is silently ignored, so
     * the caller gets no failure signal.
     */
    public static void showTimedNotification(@DrawableRes int icon, final Context context, String contentTitle, String contentText) {
        try {
            final NotificationManager manager = (NotificationManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            Notification notification = new NotificationCompat.Builder(context).setSmallIcon(icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();

            // The tag and id must match the values passed to cancel in the thread below; a second
            // call within 2 s replaces this notification under the same key, and the first
            // thread's cancel then removes the newer one early.
            String NOTIFICATION_TAG = context.getString(R.string.app_name);
            int NOTIFICATION_ID = 65670;
            manager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
            //神策通知栏统计
            PushAutoTrackHelper.onNotify(manager, NOTIFICATION_TAG, NOTIFICATION_ID, notification);
            // Remove the notification again after two seconds
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt ends the sleep early, so the stack is printed and the
                        // cancel below runs at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    manager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();

        } catch (Exception e) {
        }
    }

    /**
     * Scans up to 50 running tasks and returns true when any task's top activity belongs to this
     * package, so a matching task anywhere in the list counts, not only the frontmost one.
     */
    public static boolean isAppOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
            ComponentName taskTopActivity = task.topActivity;
            if (taskTopActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a process with IMPORTANCE_FOREGROUND whose name equals this app's main process
     * name from ApplicationInfo, so a secondary process of the app being in front does not count.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries sources in order: Application.getProcessName on API 28 and up, the trimmed first line
     * of a file whose path embeds this pid, the running-process list matched by pid, and finally
     * reflection; an empty result from the first two moves on, and any exception while reading the
     * file is printed before moving on.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName))
                return processName;
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(
                    new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))
            ));
            String line = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(line))
                return line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // When the list exists but has no entry with this pid, null is returned and reflection is
        // never tried; reflection runs only for a null list.
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == myPid) {
                    return procInfo.processName;
                }
            }
            return null;
        }
        return getReflectiveProcessName();
    }

    /**
     * Outside an Activity the intent gets FLAG_ACTIVITY_NEW_TASK, which starting from a
     * non-Activity context needs; the flag is added to the caller's own Intent object, and any
     * exception from the start yields false.
     */
    public static boolean startActivitySafely(Context appCompatActivity, Intent intent) {
        try {
            if (!(appCompatActivity instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            appCompatActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the user-visible label of an installed package, or null on any failure such as an
     * unknown package name.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads a class named by a decoded string without initializing it, then calls a decoded
     * no-argument method on it with a null receiver; only a String result is returned, and every
     * Throwable, errors included, yields null.
     */
    public static String getReflectiveProcessName() {
        try {
            final Class<?> activityThreadClass = Class.forName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            final Method method = activityThreadClass.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            final Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Same 50-task scan as isAppOnTop; the first task whose top activity is in this package is
     * moved to the front with no flags, and nothing happens when none matches.
     */
    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            ComponentName componentName = taskInfo.topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                return;
            }
        }
    }

    /**
     * Returns the package's versionName, or "" when the lookup throws.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String version = packageInfo.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Any exception during the launch-intent lookup or the start makes it return false; unlike
     * startActivitySafely, no flag is added here.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null context or empty name returns false without a lookup; otherwise true only when
     * getPackageInfo returns non-null without throwing.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception ex) {
            }
            return packageInfo != null;
        }
        return false;
    }

    /**
     * Starts at 0, so an unknown package or any failure returns 0; reads the int versionCode
     * field.
     */
    public static int getVersionCode(Context context, String packageName) {
        int version = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Parses the file at path as a package archive and returns true only when it yields a
     * non-empty package name; an unparsable file or any exception leaves packageName empty and
     * gives false, so the boxed result is never null.
     */
    public static Boolean isArchiveValid(Context context, String path) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * Returns null for a null context, an empty name, an unknown package or any other failure.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                return info.loadIcon(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                // 找不到包名的应用
            } catch (Exception e) {
                // 其他异常
            }
        }
        return null;
    }

    /**
     * Looks at up to 10 running tasks and picks the first whose top or base activity is in this
     * package; if none matches, index stays 0 and the first task's top activity class is returned
     * even when it belongs to another app, and null only when the list is null or empty.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        //获取activity
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
        String pkg = context.getPackageName();
        int index = 0;
        // check is current activity
        if (taskList != null && !taskList.isEmpty()) {
            for (int i = 0, size = taskList.size(); i < size; i++) {
                ActivityManager.RunningTaskInfo taskInfo = taskList.get(i);
                if (taskInfo.topActivity.getPackageName().equals(pkg) || taskInfo.baseActivity.getPackageName().equals(pkg)) {
                    index = i;
                    break;
                }
            }

            return taskList.get(index).topActivity.getClassName();
        }
        return null;
    }

}
