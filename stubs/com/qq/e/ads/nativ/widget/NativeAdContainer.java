// Stand-in for the GDT ad SDK's NativeAdContainer: not served; a plain frame the app puts self-rendered ads in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
