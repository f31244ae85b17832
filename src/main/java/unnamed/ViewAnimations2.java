/*
 * Static factory and runner methods for view and activity animations. The create methods only
 * build view-animation sets and leave starting them to the caller. animateHeight,
 * playRotateScaleAnimation and shakeView start their animations at once. makeSceneTransitionBundle
 * returns activity options for a shared-element transition. The three static interpolators are
 * shared by every call to playRotateScaleAnimation.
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

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画工具类
 */
public class ViewAnimations2 {
    public ViewAnimations2() {
        // Every member is static, so any attempt to create an instance throws.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {},new byte[] {}));
    }

    /**
     * 弹出进入动画
     */
    public static AnimationSet createPopInAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        // With null attributes the set is built from default attribute values.
        AnimationSet animationSet = new AnimationSet(context, null);
        // 透明度完全显示
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // 大小从80%变为100%，缩放中点横纵坐标各在自身的50%处
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


        // The fade ends at 100 ms while the scale runs to 150 ms, so the view is fully opaque
        // before it reaches full size.
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new BounceInterpolator());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return animationSet;
    }

    /**
     * 从下方滑入动画
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // Y moves from one full view height below (1.0 relative to self) up to its own position
        // over 250 ms; X stays put.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return set;
    }

    /**
     * 弹出消失动画
     */
    public static AnimationSet createPopOutAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // The reverse of the pop-in: fade and shrink to 80% around the centre, with an overshoot
        // interpolator set on the set.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return animationSet;
    }

    public static AnimationSet createScaleInAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // 从0.5到1
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale from 0.5 to 1 takes 3 seconds, and fillAfter keeps the view at its final scale
        // once the animation ends.
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());


        // Only the scale animation goes into the set.
        animationSet.addAnimation(scale);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return animationSet;
    }

    /**
     * 对指定View完成高度动画执行
     * @param view View对象
     * @param height 完成动画后的高度
     * @param duration 动画时间
     * @param listener 监听，可以用于监听动画完成的状况
     */
    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        long startTime = System.currentTimeMillis();


        // The start height is read once, before the animation starts. A view not yet laid out
        // reports 0 and grows from 0.
        final int startHeight = view.getHeight();
        // Animating 1..100 gives percentages from 0.01 to 1.0. From 200 px to 0, value 50 gives
        // 0.5 and a height of 100, and the first frame (value 1) already sets 198.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTime = System.currentTimeMillis();
                float currentPercent = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                int currentHeight = evaluator.evaluate(currentPercent, startHeight, height);
                // Changing the layout params does nothing until requestLayout runs. The view must
                // already have layout params, or this throws NullPointerException.
                view.getLayoutParams().height = currentHeight;
                view.requestLayout();
                long updateEndTime = System.currentTimeMillis();
                long updateElapsed = updateEndTime - updateStartTime;
                if (updateElapsed > 1715155360278L) {
                    System.out.println(updateElapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
                }
            }
        });
        // A null listener is skipped, so callers may pass null when they need no end callback.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots the target more than the default tension of 2 before it settles.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public static AnimationSet createSlideDownAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // The reverse of createSlideUpAnimation: Y moves from the view's own position down by one
        // full height over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return set;
    }

    /**
     * 创建从View作为开端的过度动画，适用于Activity -> Activity
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String sharedElementName) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        // A null view leaves the pair list empty, so the options describe a transition without a
        // shared element.
        if (view != null) {
            pairs.add(Pair.create(view, sharedElementName));
        }
        ActivityOptionsCompat activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = activityOptions.toBundle();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return bundle;
    }

    /**
     * 旋转放大动画
     * @param target 动画执行目标
     * @param listener 监听
     */
    public static void playRotateScaleAnimation(TextView target, AnimatorListenerAdapter listener) {
        long startTime = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        // This animator runs its property from 0 to 360 over 250 ms with an accelerating curve.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[] {},new byte[] {}), 0, 360);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);

        // The scaleX and scaleY animators start at 0.2. With the tension-4 overshoot they briefly
        // pass 1.0 before settling.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[] {},new byte[] {}), 0.2f, 1.0f);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[] {},new byte[] {}), 0.2f, 1.0f);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        // The listener is attached to scaleY only, so its end callback fires after the scale phase
        // and not after the first animator alone.
        scaleY.addListener(listener);

        // The first animator plays on its own, then scaleX and scaleY play together, about 500 ms
        // in total.
        animatorSet.play(scaleX).with(scaleY).after(rotate);
        animatorSet.start();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /**
     * View抖动
     * @param v View对象
     */
    public static void shakeView(View v) {
        long startTime = System.currentTimeMillis();
        // The four-float constructor uses absolute pixels, so the view shifts 5 px left regardless
        // of its size.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.f, -5f, 0.f, 0.f);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms passes (out, back, out, back), about 400
        // ms, ending at the original position.
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(translateAnimation);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155360279L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

}
