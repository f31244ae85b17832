/*
 * Wraps the Bugly CrashReport SDK, with test triggers for Java, native and ANR crashes, reporting
 * of caught exceptions, and setup through initBugly. initBugly calls readProcessName to decide
 * whether the current process may upload reports. It installs a crash callback that returns extra
 * key-value data and passes a manifest meta-data value as the SDK's app id. Every failure inside
 * these helpers is printed and swallowed rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashHelper {

    /**
     * Each test call makes the Bugly SDK raise a crash of the named kind, so reaching any of them
     * ends or hangs the app.
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * Sends a handled exception as a report without rethrowing it.
     */
    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * There are three outcomes: the manifest versionName, null if the package manager returns no
     * info, or an empty string if the app's own package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a path around the pid, reads only its first line and trims it. An empty line is
     * returned unchanged. Any failure while opening or reading yields null, and the reader is
     * closed in every case.
     */
    public static String readProcessName(int pid) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = bufferedReader.readLine();
            return !TextUtils.isEmpty(processName) ? processName.trim() : processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void initBugly(Context context, String appChannel, String deviceId, String deviceModel, String appVersion, String appBuildNo, boolean sdkDebug, final CrashCallback callback) {
        CrashReport.UserStrategy strategy;
        try {
            final String appPackagename = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());
            strategy = new CrashReport.UserStrategy(context);
            // Uploads are enabled when the process name equals the package name, which is
            // Android's default main process. They stay enabled when the name cannot be read. A
            // process named with a colon suffix after the package name therefore does not upload.
            strategy.setUploadProcess(processName == null || processName.equals(appPackagename));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(deviceModel);
            strategy.setAppChannel(appChannel);
            // The format pattern is filled with appVersion first, then appBuildNo.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersion, appBuildNo));
            strategy.setAppPackageName(appPackagename);
            // The handler is synchronized, so crashes on different threads reach the callback one
            // at a time.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    return callback.onCrashStart(crashType, errorType, errorMessage, errorStack);
                }
            });
            // 128 is PackageManager.GET_META_DATA; without it, metaData would be null. If the
            // manifest declares no meta-data, the lookup below throws, the catch handles it, and
            // initCrashReport is never called.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            CrashReport.initCrashReport(context, metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), sdkDebug, strategy);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public interface CrashCallback {
        /**
         * 崩溃处理回调
         * @param crashType 崩溃类型
         * @param errorType 崩溃错误类型
         * @param errorMessage 错误信息
         * @param errorStack 异常堆栈
         * @return 附加到崩溃上报的键值数据
         */
        Map<String, String> onCrashStart(int crashType, String errorType, String errorMessage, String errorStack);
    }
}
