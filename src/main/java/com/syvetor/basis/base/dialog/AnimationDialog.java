package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.syvetor.basis.R;

/**
 * A full-width dialog that shows {@link #getLayoutResource()} and plays an enter animation on show
 * and an exit animation before it goes away.
 */
public abstract class AnimationDialog extends android.app.Dialog {

    private View contentView;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        this(context, R.style.basis_animation_dialog);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /** Finds the views and binds them; called once the layout is set. */
    protected abstract void init();

    @Nullable
    protected AnimationSet getInAnimation() {
        return null;
    }

    @Nullable
    protected AnimationSet getOutAnimation() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView = window.getDecorView().findViewById(android.R.id.content);
        }
        init();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        AnimationSet in = getInAnimation();
        if (in != null && contentView != null) {
            contentView.startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        AnimationSet out = getOutAnimation();
        dismissing = true;
        if (out == null || contentView == null) {
            // as after an exit animation: the dialog goes once the caller's click handler is done
            // (DramaPlayTipDialog picks its runnable right after dismiss())
            new Handler(Looper.getMainLooper()).post(() -> {
                if (dismissing) {
                    dismissNoAnimation();
                }
            });
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.post(AnimationDialog.this::dismissNoAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }

    /** Goes away at once, without the exit animation. */
    public void dismissNoAnimation() {
        dismissing = false;
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception ignored) {
            }
            callDismiss();
        }
    }

    /** Called once the dialog has gone away. */
    protected void callDismiss() {
    }
}
