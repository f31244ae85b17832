// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd: not served; a feed ad is a plain stand-in native ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context) {
        super(context);
    }
}
