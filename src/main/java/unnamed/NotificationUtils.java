/*
 * Static helpers for an app's notification permission. openNotificationSettings builds and starts
 * a settings intent. Its action and payload depend first on whether Build.MODEL matches a fixed
 * string (isTargetModel), then on the API level. isNotificationEnabled returns true below KitKat
 * and uses a reflective AppOpsManager check from KitKat up to before N. From N on, it asks
 * NotificationManagerCompat. Method and field names for the reflective path are held in static
 * constants.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Name of the AppOpsManager method looked up by reflection; it must take (int, int, String)
     * and return an int.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static AppOpsManager field whose Integer value is passed as the first argument
     * of that method.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void openNotificationSettings(final Context context) {
        long startTime = System.currentTimeMillis();
        final Intent intent;
        (intent = new Intent()).addFlags(268435456);
        // The model test comes first, so a matching device takes this branch whatever its API
        // level.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // Not wrapped in a try, so an ActivityNotFoundException from startActivity reaches the
        // caller.
        context.startActivity(intent);
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360101L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isTargetModel() {
        long startTime = System.currentTimeMillis();
        // equals is called on the decoded string, so a null Build.MODEL yields false instead of
        // throwing.
        boolean ifRight = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360101L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ifRight;
    }

    @SuppressLint({"NewApi"})
    public static boolean isNotificationEnabled(final Context context) {
        long startTime = System.currentTimeMillis();
        // Below KitKat, no check is made and notifications are reported as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1715155360101L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // API 19 to 23 use the reflective AppOpsManager path, and API 24 and up skip to
        // NotificationManagerCompat below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            final String systemService = StringDecoder.decode(new byte[]{}, new byte[]{});
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(systemService);
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final String packageName = context.getApplicationContext().getPackageName();
            final int uid = applicationInfo.uid;
            // Any failure in lookup, field read, invoke or the int cast is caught below and turns
            // into false.
            try {
                // Looks up the op check method and op constant by reflection
                Class cls = Class.forName(AppOpsManager.class.getName());
                Class opType = Integer.TYPE;
                Class uidType = Integer.TYPE;
                Class packageType = String.class;
                // The lookup needs the exact parameter list (int, int, String) and throws
                // NoSuchMethodException if no such public method exists.
                final Method method = cls.getMethod(NotificationUtils.checkOpMethodName,
                        opType, uidType, packageType);
                final AppOpsManager appOpsManager2 = appOpsManager;
                // Field.get ignores its argument for a static field, so the Integer.class passed
                // here has no effect on the value read.
                final Object o = method.invoke(appOpsManager2, ((Integer) cls.getDeclaredField(NotificationUtils.opFieldName).get(Integer.class)).intValue(), uid, packageName);
                boolean ifRight = true;
                final int intValue = (int) o;
                // Only a result of exactly 0 counts as enabled; every other returned mode gives
                // false.
                if (intValue != 0) {
                    ifRight = false;
                }
                long currentTime = System.currentTimeMillis() - startTime;
                if (currentTime > 1715155360101L) {
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return ifRight;
            } catch (Exception ex) {
                ex.printStackTrace();
                long currentTime = System.currentTimeMillis() - startTime;
                if (currentTime > 1715155360101L) {
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
                // 出现异常直接返回false
            }
        }

        // From API 24 onward, this library call alone decides the answer.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean ifRight = notificationManagerCompat.areNotificationsEnabled();
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360101L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ifRight;
    }
}
