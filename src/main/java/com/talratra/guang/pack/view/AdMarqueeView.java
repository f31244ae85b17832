/*
 * Draws a rounded-rect stroke whose colours turn around the view's centre. On attach, an endless
 * two-second animator from 0 to 360 stores the angle and redraws. onDraw builds a sweep gradient
 * when the paint has no shader, then rotates it by that angle. Any colour change, and each repeat
 * while a second set exists, clears the shader so the next draw rebuilds it. Detaching cancels the
 * animator, and attaching again starts a new one.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A running light around an ad: a rounded border painted with a sweep gradient that turns while the view is
 * attached. The style picks the border width and corner; the colours come from {@link #setColors(int[])}, or
 * alternate between two sets with {@link #setMultiColors(int[], int[])}.
 */
public class AdMarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int[] colors = {0xFFFFCC00, 0xFFFF5959};
    /**
     * Null unless setMultiColors gave a second set; useSecond only takes effect while this is
     * non-null.
     */
    private int[] secondColors;
    private boolean useSecond;
    private float strokeWidth;
    private float corner;
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        setAdMarqueeViewStyle(1);
    }

    /** Style 1: thin border with small corners; 2 and up: thicker border with larger corners. */
    public void setAdMarqueeViewStyle(int style) {
        // Any style of 1 or less, including 0 or a negative value, gets a 2dp stroke and 4dp
        // corners. Style 2 and up gets 3dp and 8dp.
        strokeWidth = dp(style <= 1 ? 2 : 3);
        corner = dp(style <= 1 ? 4 : 8);
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setColors(int[] colors) {
        // Null or empty arrays are ignored. Clearing the shader is what makes onDraw rebuild the
        // gradient with the new colours.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            this.secondColors = null;
            paint.setShader(null);
            invalidate();
        }
    }

    /** Two colour sets the border switches between on every turn. */
    public void setMultiColors(int[] colors, int[] secondColors) {
        // Order matters: setColors clears secondColors, so the second set must be stored after it.
        // If setColors ignores the first array, the old colours stay and the second set is still
        // stored.
        setColors(colors);
        this.secondColors = secondColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Linear over 2000 ms, so the angle grows by 180 degrees per second; at 500 ms it is 90.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // Flips to the other set at each full turn and drops the shader so the next draw
                // uses the new colours.
                if (secondColors != null) {
                    useSecond = !useSecond;
                    paint.setShader(null);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        if (paint.getShader() == null) {
            int[] set = useSecond && secondColors != null ? secondColors : colors;
            // The first colour is repeated at the end so the sweep closes without a seam at 360
            // degrees: {a, b} becomes {a, b, a}.
            int[] ring = new int[set.length + 1];
            System.arraycopy(set, 0, ring, 0, set.length);
            ring[set.length] = set[0];
            // A single colour gets no gradient but a solid paint colour. The shader then stays
            // null, so this branch runs again on every draw.
            Shader shader = set.length == 1 ? null : new SweepGradient(w / 2f, h / 2f, ring, null);
            if (shader == null) {
                paint.setColor(set[0]);
            }
            paint.setShader(shader);
        }
        Shader shader = paint.getShader();
        if (shader != null) {
            matrix.setRotate(angle, w / 2f, h / 2f);
            shader.setLocalMatrix(matrix);
        }
        float half = strokeWidth / 2f;
        // Inset by half the stroke so the whole line stays inside the view: with a 6 px stroke,
        // the rect runs from 3 to w - 3.
        rect.set(half, half, w - half, h - half);
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
