// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics, refused by the registry). Analytics
// record nothing here: the calls its build plugin put after clicks, tab selections and WebView loads.
// In this app loadUrl2 / postUrl2 always follow the app's own webView.loadUrl / postUrl call (they are the
// plugin's after-hooks), so they must not load again: they only record, which here is nothing.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public final class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void loadUrl2(View webView, String url) {
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
    }
}
