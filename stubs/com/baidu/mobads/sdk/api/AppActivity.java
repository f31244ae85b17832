// Stand-in for the Baidu ad SDK's AppActivity (its landing-page activity): not served; the stand-in never opens it
// (the app checks for it in its lifecycle tracker and sets whether it may show over the lock screen).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    private static volatile boolean showWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        showWhenLocked = show;
    }
}
