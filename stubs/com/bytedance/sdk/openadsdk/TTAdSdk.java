// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk: not served; init keeps the config and start reports success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.AdStandIn;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;

    /** Told whether the SDK started. */
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        AdStandIn.remember(context);
        config = adConfig;
    }

    public static void start(final Callback callback) {
        if (callback != null) {
            AdStandIn.post(callback::success);
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
