// Stand-in for the Kuaishou ad SDK's KsAdSDK: not served; init succeeds and the load manager is always there.
package com.kwad.sdk.api;

import android.content.Context;

import standin.ads.AdStandIn;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static volatile boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        AdStandIn.remember(context);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    /** The stand-in plays no video, so there is no player to pause or resume. */
    public static void pauseCurrentPlayer() {
    }

    public static void resumeCurrentPlayer() {
    }
}
