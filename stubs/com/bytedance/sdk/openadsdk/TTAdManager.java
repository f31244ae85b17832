// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager: not served; hands out ad loaders and a plain bidding token.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.AdStandIn;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        AdStandIn.remember(context);
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return "csj-standin-token-" + adType;
    }
}
