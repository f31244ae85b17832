/*
 * Inflates an error layout into itself and passes one click listener to its refresh button, so the
 * owner decides what retrying does.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talratra.guang.R;

/**
 * The page shown when content could not load, with a button to try again.
 */
public class CommonErrorView extends FrameLayout {

    private final View refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, since the refresh button exists only once the layout is
        // attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.yg_sdk_common_error_view, this, true);
        refreshButton = findViewById(R.id.yg_error_refresh);
    }

    /**
     * Replaces any earlier listener on the button; passing null clears it, leaving the button with
     * no action.
     */
    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
