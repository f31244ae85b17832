// Stand-in for the Pangle (CSJ) content SDK's DPDramaDetailConfig: not served; the drama page options the app sets
// and the drama listener that the stand-in drama page calls.
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Only holds the chosen options in package-private fields and checks none of them.
 */
public final class DPDramaDetailConfig {
    final String mode;
    int bottomOffset;
    int scriptTipsTopMargin;
    boolean infiniteScrollEnabled = true;
    boolean hideLeftTopTips;
    boolean hideMore;
    View.OnClickListener leftTopTipsClickListener;
    IDPDramaListener listener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig bottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScrollEnabled = enabled;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener clickListener) {
        this.hideLeftTopTips = hide;
        this.leftTopTipsClickListener = clickListener;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
