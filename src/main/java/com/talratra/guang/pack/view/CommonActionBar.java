/*
 * Inflates a fixed title-bar layout into itself and hands out its back button and title text, so
 * owners wire the back click and set the title after construction.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * The pages' title bar: a back button and a title.
 */
public class CommonActionBar extends FrameLayout {

    private final View backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated views to this frame, so the two lookups below search
        // this bar's own subtree; if the layout lacks either id, that field stays null and its
        // setter throws.
        LayoutInflater.from(context).inflate(R.layout.yg_sdk_common_action_bar, this, true);
        backButton = findViewById(R.id.yg_action_bar_back);
        titleView = findViewById(R.id.yg_action_bar_title);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
