/*
 * A full-width overlay anchored at the top, holding a close button and a title. It inflates one of
 * three layouts chosen by style. Calling setCloseAction places it over the current top activity
 * and makes a close click finish that activity and then run the action. In style 1, a three-second
 * countdown runs on a Handler and keeps the button unclickable until it ends. hide and
 * re-attaching both clear pending countdown ticks.
 */
package com.syvetor.drama.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DismissibleActivity;
import unnamed.StringDecoder;

public class DramaCloseDialogView extends FrameLayout {
    private int mStyle;
    private Handler mHandler;

    private View mCloseView;
    private TextView mTitleView;
    private View mArrowView;


    public DramaCloseDialogView(@NonNull Context context, int style) {
        super(context);

        // The countdown ticks are posted to this Handler, and removeSelf cancels them all at once.
        mHandler = new Handler();

        mStyle = style;
        // Styles 1 and 2 have their own layouts, and any other value falls back to the default
        // layout. Only style 1 starts a countdown.
        switch (style) {
            case 1:
                inflate(context, R.layout.drama_close_dialog_view_1, this);
                break;
            case 2:
                inflate(context, R.layout.drama_close_dialog_view_2, this);
                break;
            default:
                inflate(context, R.layout.drama_close_dialog_view, this);
                break;
        }

        mCloseView = findViewById(R.id.iv_close);
        mTitleView = findViewById(R.id.tv_title);
        mArrowView = findViewById(R.id.iv_arrow);
    }

    private void removeSelf() {
        // Pending ticks are cancelled first, so no tick touches the views after detaching.
        mHandler.removeCallbacksAndMessages(null);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /**
     * A BaseActivity is finished only if it is also a DismissibleActivity, while any other
     * activity is always finished. Exceptions from finish are swallowed.
     */
    private void finishTopActivity() {
        Activity act = ActivityUtils.getTopActivity();
        if (act != null) {
            if (act instanceof BaseActivity) {
                if (act instanceof DismissibleActivity) {
                    try {
                        act.finish();
                    } catch (Exception ignore) {
                    }
                }
            } else {
                try {
                    act.finish();
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void attachTo(View container, String tag) {
        ViewGroup content = (ViewGroup) container;
        this.setTag(tag);
        // A view can have only one parent, so it is removed before addView. This also cancels any
        // running countdown, so re-attaching restarts it from 3.
        removeSelf();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        content.addView(this, params);
        this.bringToFront();

        if (mStyle == 1) {
            beginCountdown();
        }
    }

    private void beginCountdown() {
        mCloseView.setClickable(false);
        // Trace: startCountdown(3) shows 3, and one second later tickCountdown(3) calls
        // startCountdown(2), then 1. At tickCountdown(1) the final text appears, the arrow shows
        // and the close button becomes clickable, about three seconds after attaching.
        startCountdown(3);
    }

    private void tickCountdown(int remainSeconds) {
        if(remainSeconds == 1) {
            mTitleView.setText(StringDecoder.decode(new byte[] {}, new byte[] {}));
            mArrowView.setVisibility(View.VISIBLE);
            mCloseView.setClickable(true);
        }else {
            startCountdown(remainSeconds-1);
        }
    }

    @SuppressLint("")
    private void startCountdown(int remainSeconds) {
        mTitleView.setText(StringDecoder.decode(new byte[] {}, new byte[] {})+remainSeconds
                + StringDecoder.decode(new byte[] {}, new byte[] {}));
        mArrowView.setVisibility(View.INVISIBLE);

        mHandler.postDelayed(() -> {
            tickCountdown(remainSeconds);
        }, 1000);
    }

    @SensorsDataInstrumented
    private void onCloseClick(Runnable closeAction, View v) {
        finishTopActivity();
        closeAction.run();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showOnTopActivity() {
        Activity act = ActivityUtils.getTopActivity();
        if (act == null) {
            return;
        }
        // The overlay only goes over activities that are not BaseActivity.
        if (act instanceof BaseActivity) {
            return;
        }
        View contentView = act.findViewById(android.R.id.content);
        final String viewTag = this.getClass().getName();
        if (contentView instanceof ViewGroup) {
            // Attaching is posted to the content view's queue, so it happens after setCloseAction
            // returns. The class name becomes the view's tag.
            contentView.post(() -> {
                attachTo(contentView, viewTag);
            });
        }
    }

    public void setCloseAction(Runnable closeAction) {
        // Setting the close action is also what shows the view; the click listener is set now,
        // before the posted attach runs.
        showOnTopActivity();
        mCloseView.setOnClickListener((v) -> {
            onCloseClick(closeAction, v);
        });
    }

    public void hide() {
        setVisibility(GONE);
        removeSelf();
    }
}
