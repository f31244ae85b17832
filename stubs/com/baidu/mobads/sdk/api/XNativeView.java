// Stand-in for the Baidu ad SDK's XNativeView (its video view for a native ad): not served; render shows a plain
// placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.ads.AdStandIn;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setNativeItem(NativeResponse response) {
    }

    public void render() {
        if (getChildCount() == 0) {
            AdStandIn.addTo(this, AdStandIn.placeholder(getContext(), "Baidu", Color.rgb(41, 98, 255)));
        }
    }
}
