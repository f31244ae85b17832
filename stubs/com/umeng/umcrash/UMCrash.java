// Stand-in for Umeng's UMCrash (com.umeng.umcrash; Umeng crash reporting with native parts, refused by the
// registry). Crash reporting records nothing: the version and callback are taken and no report is sent.
package com.umeng.umcrash;

public final class UMCrash {

    private UMCrash() {
    }

    public static void setAppVersion(String version, String subVersion, String buildId) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
