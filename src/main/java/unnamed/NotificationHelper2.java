/*
 * Handles notification permission: opens the system settings screen, checks whether notifications
 * are enabled for the app and for a channel, and reflectively calls a no-argument method on a
 * system service. Each method chooses its path by Build.VERSION.SDK_INT, and the settings screen
 * also by device model. isChannelEnabled builds on areNotificationsEnabled2. The two AppOps
 * reflection names are decoded once, when the class loads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper2 {

    //AppOpsManager 上反射调用的方法名
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{},
        new byte[]{});
    //AppOpsManager 上反射读取的字段名
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 跳转到系统通知设置页面，失败时跳转到应用详情设置页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Four exclusive branches: the matched model first, then API 26 and up, then API 22 to 25,
        // otherwise API 21 and below; the first and last put the package in a URI, the middle two
        // pass package and uid as extras.
        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent
                .putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent
                .putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                new byte[]{}), context.getPackageName(), null));
        }

        try {
            // If the chosen screen cannot be started, falls back to the app details settings
            // screen; an exception from that second start is not caught here.
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }


    public static boolean isTargetDeviceModel() {
        String mt = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Exact, case-sensitive comparison of Build.MODEL with one decoded string.
        if (mt.equals(Build.MODEL)) {
            return true;
        }
        return false;
    }

    /**
     * 检查通知权限是否开启
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below API 19 it reports enabled without checking.
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            return areNotificationsEnabled;
        } else {
            // API 19 to 23: asks AppOpsManager by reflection for this uid and package and treats
            // only MODE_ALLOWED as enabled.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method appOpsMethod = appOpsClass.getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE,
                    String.class);
                //反射获取权限参数
                Field appOpsField = appOpsClass.getDeclaredField(appOpsFieldName);
                // Read as a static field, so the object argument is ignored; the result is unboxed
                // into the op value passed to the method.
                int value = (int) appOpsField.get(Integer.class);
                //得到调用指定方法的结果
                return ((Integer) appOpsMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure, such as a missing method or field or a wrong field type, is
            // logged and reported as disabled.
            return false;
        }
    }

    /**
     * A channel counts as enabled only if app notifications are on. Example: on API 26 with
     * notifications on, a missing channel returns true and one at IMPORTANCE_NONE returns false.
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (!areNotificationsEnabled2(context)) {
            return false;
        }
        // Channels exist only from API 26, so below that the app-level result decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        if (notificationChannel != null) {
            return notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    /**
     * 通过反射调用某个系统服务上的无参方法
     */
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        // Returns silently if the service lookup yields null.
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            Method method;
            // One of two method names is chosen: one for API 16 and below, another for later
            // versions.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // setAccessible lets the call proceed even if the method is not public; any failure in
            // lookup or invocation is only logged.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
