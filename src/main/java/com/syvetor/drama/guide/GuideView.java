/*
 * Draws a dimming layer over its whole area and erases a clear hole where the bound target view
 * sits, then reports each finished tap to the listener. bind and show recompute the hole from the
 * two views' screen positions, and onLayout recomputes it after every layout, so the hole can
 * catch up with a target that had no size yet. The view starts hidden, so show must be called
 * before the mask appears.
 */
package com.syvetor.drama.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import unnamed.BoolCallback;
import unnamed.MainEvent;

/**
 * The new-user guide's mask: darkens the screen except over the target view of the event it is bound to.
 * A tap on the target answers true to the mask-click listener, a tap elsewhere false.
 */
public class GuideView extends FrameLayout {

    /**
     * Fills the whole view on every draw.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLEAR mode erases the mask's pixels inside the target rectangle instead of painting over
     * them.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in this view's own coordinates; when empty no hole is drawn and no tap counts as on the
     * target.
     */
    private final RectF targetRect = new RectF();
    /**
     * Reused buffer for the target's screen position.
     */
    private final int[] location = new int[2];
    private View targetView;
    private BoolCallback<Boolean> onMaskClickListener;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this the mask would never be drawn.
        setWillNotDraw(false);
        // Gives the view its own software layer, so CLEAR erases only the mask and the content
        // beneath shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#B3000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setVisibility(GONE);
    }

    /**
     * A null event clears the target, which leaves the rectangle empty and the whole screen
     * dimmed.
     */
    public void bind(MainEvent event) {
        targetView = event == null ? null : event.targetView;
        updateTargetRect();
        invalidate();
    }

    public void show() {
        updateTargetRect();
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setOnMaskClickListener(BoolCallback<Boolean> listener) {
        this.onMaskClickListener = listener;
    }

    private void updateTargetRect() {
        // A target not yet measured has no hole; the next onLayout or show retries.
        if (targetView == null || targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
            targetRect.setEmpty();
            return;
        }
        targetView.getLocationOnScreen(location);
        int[] self = new int[2];
        getLocationOnScreen(self);
        // Example: target at screen (100, 400) and mask at (0, 80) gives a hole from left 100, top
        // 320.
        float left = location[0] - self[0];
        float top = location[1] - self[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The mask's own screen position may change with layout, so the hole is recomputed.
        updateTargetRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mask is drawn first and the hole cleared after; the other order would cover the hole
        // again.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!targetRect.isEmpty()) {
            canvas.drawRect(targetRect, clearPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting reports a tap; down and move events are taken without a report.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean onTarget = !targetRect.isEmpty() && targetRect.contains(event.getX(), event.getY());
            if (onMaskClickListener != null) {
                onMaskClickListener.onResult(onTarget);
            }
        }
        // Every touch is consumed, so nothing under the mask, not even the target, receives it.
        return true;
    }
}
