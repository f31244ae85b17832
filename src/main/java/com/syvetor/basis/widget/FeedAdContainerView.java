package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A layer laid over an H5 page that holds the page's native feed ads: each ad container is added
 * here and placed at the window position the page reports for it.
 */
public class FeedAdContainerView extends FrameLayout {

    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds an ad container of the given width (<= 0: full width), hidden until shown. */
    public void addAdView(int width, ViewGroup adView) {
        ViewParent parent = adView.getParent();
        if (parent == this) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        LayoutParams lp = new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT);
        adView.setVisibility(View.INVISIBLE);
        addView(adView, lp);
    }

    /** Shows or hides an ad container that was added before. */
    public void showAdView(ViewGroup adView, boolean visible) {
        if (adView == null || adView.getParent() != this) {
            return;
        }
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Moves an ad container to the window position (x, y), in pixels.
     *
     * @param visible whether it is shown at its new place
     * @param animate whether it glides there instead of jumping
     */
    public void moveAdView(ViewGroup adView, int x, int y, boolean visible, boolean animate) {
        if (adView == null || adView.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        float tx = x - location[0];
        float ty = y - location[1];
        if (animate) {
            adView.animate().translationX(tx).translationY(ty).setDuration(150).start();
        } else {
            adView.setTranslationX(tx);
            adView.setTranslationY(ty);
        }
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
