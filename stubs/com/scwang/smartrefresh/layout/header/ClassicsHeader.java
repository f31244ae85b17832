// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh; only 2.x is served). The
// stand-in SmartRefreshLayout shows SwipeRefreshLayout's spinner while refreshing, which stands for this
// header's "refreshing" text, so the header itself is a plain view that is given and kept.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
