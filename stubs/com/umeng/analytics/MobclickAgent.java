// Stand-in for Umeng's MobclickAgent (com.umeng.analytics; Umeng analytics, refused by the registry). Analytics
// record nothing, so there is nothing to save when the app kills its process.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onKillProcess(Context context) {
    }
}
