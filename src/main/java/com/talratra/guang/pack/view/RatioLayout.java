/*
 * Rebuilds the height spec from the width before the frame measures its children, but only once a
 * positive ratio is set.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width at a set ratio (height = width / ratio); no ratio, no change.
 */
public class RatioLayout extends FrameLayout {

    private float ratio;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width to height ratio. */
    public void setRatio(float ratio) {
        // Equal values skip a needless layout pass; a real change requests one because the
        // measured height depends on it.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero, negative and NaN ratios fail this test, so the parent's height spec passes through
        // unchanged.
        if (ratio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The width size is used whatever its mode, and the cast truncates: width 1080 with
            // ratio 16/9 (about 1.778) gives about 607.5, so 607.
            int height = (int) (width / ratio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
