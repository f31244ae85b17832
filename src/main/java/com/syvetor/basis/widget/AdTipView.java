/*
 * Shows a tip as an overlay added to an activity's content view, then removes it after SHOW_TIME
 * (3 s) through a main-thread handler. setup stores the text and a one-shot callback, and show
 * attaches the view and starts the timer. dismiss detaches the view, cancels the timer and runs
 * the callback once, whether the timer calls it or it is called earlier by hand.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A short tip laid over the top of the current screen after an ad, removed after a few seconds.
 */
public class AdTipView extends FrameLayout {

    private static final long SHOW_TIME = 3000L;

    private final TextView tipTv;
    private Runnable onDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdTipView(Activity activity) {
        super(activity);
        inflate(activity, R.layout.basis_ad_tip_view, this);
        tipTv = findViewById(R.id.basis_tip_tv);
    }

    public void setup(Context context, String tip, Runnable onDismiss) {
        this.onDismiss = onDismiss;
        tipTv.setText(tip);
        tipTv.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void show(Context context) {
        // A non-activity context falls back to the activity this view was created with.
        if (!(context instanceof Activity)) {
            context = getContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // 80 dp below the top; at density 3.0 that is 240 px.
        lp.topMargin = (int) (80 * getResources().getDisplayMetrics().density);
        content.addView(this, lp);
        handler.postDelayed(this::dismiss, SHOW_TIME);
    }

    public void dismiss() {
        // Cancels the timer so that calling dismiss early is not followed by a second dismiss from
        // the posted runnable.
        handler.removeCallbacksAndMessages(null);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismiss != null) {
            onDismiss.run();
            // Cleared after it runs, so calling dismiss again does not run it twice.
            onDismiss = null;
        }
    }
}
