/*
 * Sets up the Baidu ad SDK for this controller. doLoad checks the app id, gives non-main processes
 * their own WebView data directory on Android P and later, initializes the SDK in processes whose
 * name starts with the package name, and then starts the OAID helper, whose callback logs the id.
 * On Android M or later, while the inherited enabled flag is set, onActivityResume maps the
 * current runtime permission state onto the SDK's permission switches and then clears the flag.
 * canShow, isAvailable and getTag answer the base controller's queries. Each method times itself
 * and prints only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.List;

/**
 * 百度广告SDK
 */
public class AdSdkBootstrap extends BaseAdController {

    /**
     * Preference key marking that the app-list switch has already been turned on; it is read and
     * written in requestDangerousPermissions.
     */
    private static final String permissionFlagKey = StringDecoder.decode(
         new byte[]{},
         new byte[]{}
     );
    /**
     * Returned as this controller's tag by getTag.
     */
    private static final String storageKeyValue = StringDecoder.decode(
         new byte[]{},
         new byte[]{}
     );

    /** 按当前权限状态设置百度SDK的权限开关 */
    @TargetApi(23)
    private void requestDangerousPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Each check below turns an SDK switch on when its permission is not granted; a granted
        // permission leaves that switch as it was.
        if (activity.checkSelfPermission(StringDecoder.decode(
                 new byte[]{},
                 new byte[]{}
             )) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(
                 new byte[]{},
                 new byte[]{}
             )) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // The location switch goes on if either of the two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecoder.decode(
                 new byte[]{},
                 new byte[]{}
             )) != PackageManager.PERMISSION_GRANTED ||
                activity.checkSelfPermission(StringDecoder.decode(
                         new byte[]{},
                         new byte[]{}
                     )) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        // 仅在首次执行时开启应用列表权限
        PrefsHelper prefsHelper = new PrefsHelper(activity, StringDecoder.decode(
                 new byte[]{},
                 new byte[]{}
             ));
        // The flag is written before the switch is set, so only the first call with these
        // preferences turns the app-list switch on, and later calls skip this block.
        if (!prefsHelper.getBooleanWithDefault(permissionFlagKey, false)) {
            prefsHelper.putBoolean(permissionFlagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds the fixed threshold; otherwise nothing
        // is output.
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 获取当前进程名 */
    private String getCurrentProcessName(final Context context) {
        long startTime = System.currentTimeMillis();
        // A null context returns null without touching ActivityManager.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(
             new byte[]{},
             new byte[]{}
         ));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // Takes the name of the entry whose pid equals this process; if no entry matches, it falls
        // through to return null.
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.pid == android.os.Process.myPid()) {
                String processName = runningAppProcess.processName;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359803L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /** 初始化百度广告 */
    private void initBaiduAds(final Context context, AdConfig6 pack) {
        long startTime = System.currentTimeMillis();
        // Builds the config from the pack's SDK name and app id, bound to the application context
        // rather than the context passed in.
        BDAdConfig duAdConfig = new BDAdConfig.Builder().setAppName(pack.getSdkName()).setAppsid(pack.getAppId()).build(context.getApplicationContext());
        duAdConfig.init();
        // The read-device-ID switch is turned on after init, whatever permission state
        // requestDangerousPermissions found.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable(int code) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports availability for every code.
        return true;
    }

    @Override
    public boolean canShow(int code) {
        long startTime = System.currentTimeMillis();
        // Only codes 5 and 6 can show; for example, code 4 gives false.
        boolean result = code == 6 || code == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = storageKeyValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onActivityResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.onActivityResume(activity);
        // 6.0以后需要动态申请权限
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestDangerousPermissions(activity);
        }
        // Cleared even on versions below M, so the permission step runs at most once until the
        // flag is set again.
        enabled = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(Context context, final AdConfig6 pack) {
        long startTime = System.currentTimeMillis();
        // Without an app id nothing is initialized, including the OAID helper.
        if (TextUtils.isEmpty(pack.getAppId())) {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359803L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Android P之后，非主进程的webview需要单独的数据目录
        String processName = FileCleaner.getCurrentProcessName(context);
        // A process whose name differs from the package name, such as pkg:remote, gets that name
        // as its WebView data directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !context.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
        // 只在本应用的进程中初始化百度广告SDK
        if (null != processName && processName.startsWith(context.getPackageName())) {
            initBaiduAds(context, pack);
            onSdkInitialized();
        }
        // OAID setup runs whether or not the ad SDK was initialized; any Throwable, including a
        // missing-class error, is printed and swallowed so loading continues.
        try {
            // The returned code is only logged; the id itself arrives later through onOaidResult.
            int result = MdidSdkHelper.InitSdk(AppBootstrap3.getAppContext(), true, AdSdkBootstrap::onOaidResult);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onOaidResult(boolean success, IdSupplier idSupplier) {
        long startTime = System.currentTimeMillis();
        // The success flag is not used; the OAID is logged whenever a supplier is given.
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
