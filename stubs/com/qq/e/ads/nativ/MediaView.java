// Stand-in for the GDT ad SDK's MediaView: not served; the container the app gives a native ad's video; the
// stand-in shows a placeholder in it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
