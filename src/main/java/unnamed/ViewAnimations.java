/*
 * Provides static view-animation helpers. Some build AnimationSet objects for the caller to start,
 * while others create property animators and start them right away. The class cannot be
 * instantiated. Three interpolators are created once and shared across calls, and
 * playTextViewAnimation uses the accelerate and overshoot ones.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 gives a stronger overshoot than the default OvershootInterpolator that
     * createPopOutAnimation creates.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while scaling from 80 % to full size around the view's centre over 150
     * ms. Both children start together, so the fade finishes first.
     */
    public static AnimationSet createPopInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new BounceInterpolator());

        return set;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        // Only the Y values differ. The view starts one of its own heights below its place and
        // moves up into it, so a 200 px tall view travels 200 px in 250 ms.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(250);
        set.addAnimation(translate);

        return set;
    }

    public static AnimationSet createPopOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        ScaleAnimation scale = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());

        return set;
    }

    public static AnimationSet createGrowAnimation(Context context) {
        AnimationSet growAnimationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // The set receives this scale, which grows from half size to full over 3 s with a bounce.
        // setFillAfter keeps the full size after the end, and setFillBefore(false) does not hold
        // the half-size start before the animation begins.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        growAnimationSet.addAnimation(scaleAnimation);

        return growAnimationSet;
    }

    public static void animateViewHeight(final View view, final int newHeight, long duration, Animator.AnimatorListener listener) {
        // The start height is read once here, and a view that has not been laid out yet reports 0
        // and grows from there. The layout height is rewritten on every frame, and requestLayout
        // applies it.
        final int originalHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100); // 1 to 100 percent
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Interpolate between the start and end height based on percentage
                float percentage = ((int) valueAnimator.getAnimatedValue()) / 100f;
                // The animated int runs from 1 to 100, so the first frame is already 1 % of the
                // way. For example, going from 200 to 400 px, a value of 50 gives 0.5, and
                // IntEvaluator returns 200 + 0.5 × 200 = 300.
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(percentage, originalHeight, newHeight);
                view.requestLayout();
            }
        });

        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration).start();
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translate.setDuration(250);
        set.addAnimation(translate);

        return set;
    }

    /**
     * With a null view the pair list stays empty, and the bundle carries a transition with no
     * shared elements. Otherwise the single view is matched by imageTransitionName in the next
     * activity.
     */
    public static Bundle makeSceneTransitionBundle(Activity context, @Nullable View mTransitionImageView, String imageTransitionName) {
        List<Pair<View, String>> sharedPairs = new ArrayList<>();
        if (mTransitionImageView != null) {
            sharedPairs.add(Pair.create(mTransitionImageView, imageTransitionName));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(context, sharedPairs.toArray(new Pair[sharedPairs.size()])).toBundle();
    }

    public static void playTextViewAnimation(TextView textView, AnimatorListenerAdapter listener) {
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(textView, unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator growAnimator = ObjectAnimator.ofFloat(textView, unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        growAnimator.setDuration(250);
        growAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator growAnimatorWithListener = ObjectAnimator.ofFloat(textView, unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        growAnimatorWithListener.setDuration(250);
        growAnimatorWithListener.setInterpolator(overshootInterpolator);
        growAnimatorWithListener.addListener(listener);

        // The rotation plays first for 250 ms, then both grow animators run together for another
        // 250 ms. The listener is attached only to the second grow, so its end callback arrives
        // about 500 ms after start.
        animSet.play(growAnimator).with(growAnimatorWithListener).after(rotateAnimator);
        animSet.start();
    }


    public static void shake(View view) {
        float magnitude = 5f;
        // Moves 5 px left and back. The run plays four times (once plus three repeats) and
        // reverses each time, so the path is 0, -5, 0, -5, 0 over 400 ms and the view ends where
        // it started.
        TranslateAnimation translate = new TranslateAnimation(0, magnitude * -1, 0, 0);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(100);
        translate.setRepeatCount(3);
        translate.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translate);
    }
}
