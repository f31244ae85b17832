// Stand-in for the Pangle (CSJ) content SDK's DPSdk (drama / news / draw): not served; init keeps nothing, start
// reports success, and the factory hands back plain stand-in widgets and a small drama catalogue built in code.
package com.bytedance.sdk.dp;

import android.content.Context;

import standin.ads.AdStandIn;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new StandInWidgetFactory();

    /** Told whether the content SDK started. */
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private DPSdk() {
    }

    public static void init(Context context, String appId, DPSdkConfig config) {
        AdStandIn.remember(context);
    }

    public static void start(final StartListener listener) {
        if (listener != null) {
            AdStandIn.post(() -> listener.onStartComplete(true, ""));
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
