// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk; Umeng analytics, refused by the registry). Analytics
// record nothing: set-up calls are taken and nothing is started.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
