// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly; crash reporting with native code that a JVM
// cannot load). Crash reporting records nothing: the strategy and set-up are taken and no report is sent.
// The test triggers do what they are for where a JVM can: testJavaCrash throws; there is no native layer for
// testNativeCrash and no watchdog for testANRCrash, so those do nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void postCatchedException(Throwable thr) {
    }

    public static void testJavaCrash() {
        throw new RuntimeException("CrashReport.testJavaCrash (stand-in): a crash made on purpose");
    }

    public static void testNativeCrash() {
    }

    public static void testANRCrash() {
    }

    public interface CrashHandleCallback {
        Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                               String errorStack);
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }

        public void setDeviceID(String deviceId) {
        }

        public void setDeviceModel(String deviceModel) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppPackageName(String appPackageName) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }
}
