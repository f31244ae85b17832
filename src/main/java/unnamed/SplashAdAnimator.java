/*
 * Moves a splash ad view from where it sits into a smaller slot near the bottom corner of a
 * container. animateIntoContainer moves the view into the container, scales and slides it into
 * place, and on animation end rehosts it in a FrameLayout wrapper positioned by translation. The
 * target size and screen fallbacks are public fields the caller sets before animating; margins,
 * alignment and duration get defaults in the constructor. One shared instance comes from
 * getInstance, and clear drops the stored ad references.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdAnimator{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile SplashAdAnimator instance;

    /**
     * Soft reference so the ad object can be reclaimed under memory pressure; clear also drops it.
     */
    public SoftReference<CSJSplashAd> splashAdRef;
    public View splashView;

    /**
     * Slot size in pixels; it defaults to 0, which would scale the ad to nothing, so callers set
     * it before animating.
     */
    public int targetWidth;
    public int targetHeight;
    public int[] location = new int[2];
    /**
     * Used only when the container has not been laid out yet and reports zero size.
     */
    public int screenWidth;  // 屏幕宽度
    public int screenHeight; // 屏幕高度
    public boolean isAnimating = false;
    public int animDuration;

    // 配置参数
    public int horizontalMargin;
    public int bottomMargin;
    /**
     * 0 puts the slot at the left margin; any other value puts it against the right margin.
     */
    public int alignMode; // 对齐方式

    public SplashAdAnimator() {
        // Context for dp conversion; at density 3, 16dp gives 48 px of side margin and 100dp gives
        // 300 px from the bottom. Animation lasts 300 ms.
        Application mContext = (Application) AppContext.getAppContext();

        // 初始化默认值(dp转px)
        this.horizontalMargin = ViewUtils.dpToPx(mContext, 16.0F);
        this.bottomMargin = ViewUtils.dpToPx(mContext, 100.0F);
        this.alignMode = 1; // 默认右对齐
        this.animDuration = 300;
    }

    public static SplashAdAnimator getInstance() {
        long id1 = System.currentTimeMillis();
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two threads from both constructing it. A constructor failure is rethrown to
        // the caller.
        if (instance == null) {
            synchronized (SplashAdAnimator.class) {
                try {
                    if (instance == null) {
                        instance = new SplashAdAnimator();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - id1;
                    if (elapsed > 1715155359644L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        SplashAdAnimator result = instance;
        long elapsed = System.currentTimeMillis() - id1;
        if (elapsed > 1715155359644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 清除保存的广告引用
     */
    public void clear() {
        long id2 = System.currentTimeMillis();
        // Only drops the references; any view already placed in a container stays where it is.
        splashAdRef = null;
        splashView = null;
        long elapsed = System.currentTimeMillis() - id2;
        if (elapsed > 1715155359644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行动画到目标容器
     * @param adView 广告视图
     * @param container 目标容器
     * @param callback 动画回调
     * @return 包装后的FrameLayout容器,参数为空时返回null
     */
    public ViewGroup animateIntoContainer(
            View adView,
            ViewGroup container,
            AnimationCallback callback) {
        long id3 = System.currentTimeMillis();
        // Returns null and does nothing when either view is missing.
        if (adView == null || container == null) {
            long elapsed = System.currentTimeMillis() - id3;
            if (elapsed > 1715155359644L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 记录广告初始位置(屏幕坐标)
        int[] adLocation = new int[2];
        // Screen position before reparenting; onAnimationEnd uses it to place the wrapper.
        adView.getLocationOnScreen(adLocation);

        // 获取Context
        Context context = container.getContext();

        // 记录原始尺寸
        int originalWidth = adView.getWidth();
        int originalHeight = adView.getHeight();


        // A container that is not measured yet reports 0, so the screen size stands in for it.
        int cw = container.getWidth() == 0 ? screenWidth : container.getWidth();
        int ch = container.getHeight() == 0 ? screenHeight : container.getHeight();
        // 计算缩放比例
        float scaleX = (float) targetWidth / originalWidth;
        float scaleY = (float) targetHeight / originalHeight;

        // 计算目标位置
        float targetX = (alignMode == 0)
                ? horizontalMargin
                : (cw - horizontalMargin - targetWidth);
        float targetY = ch - bottomMargin - targetHeight;

        // 1. 将广告从当前父容器移出并添加到目标容器
        ViewUtils.removeFromParent(adView);
        // The ad is re-added at its full measured size so it starts unscaled in its new parent.
        container.addView(adView, new FrameLayout.LayoutParams(originalWidth, originalHeight));

        // 2. 创建用于动画的新FrameLayout容器
        FrameLayout wrapperLayout = new FrameLayout(context);

        // 3. 设置锚点为左上角
        adView.setPivotX(0);
        // A top-left pivot makes the scaled view's corner land exactly on targetX and targetY.
        // With tension 0 the overshoot interpolator only decelerates and does not pass the target.
        adView.setPivotY(0);

        // 4. 执行动画
        adView.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(targetX)
                .y(targetY)
                .setInterpolator(new OvershootInterpolator(0f))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long id4 = System.currentTimeMillis();
                        if (callback != null) {
                            // Passes the duration so the caller can time its own transitions to
                            // match.
                            callback.onStart(animDuration);
                        }
                        long cost = System.currentTimeMillis() - id4;
                        if (cost > 1715155359580L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        long id5 = System.currentTimeMillis();
                        // 1. 从当前容器移除广告视图
                        ViewUtils.removeFromParent(adView);

                        // 2. 重置广告视图的变换,恢复到原始状态
                        adView.setScaleX(1f);
                        adView.setScaleY(1f);
                        adView.setX(0);
                        adView.setY(0);

                        // 3. 计算广告在目标容器中的精确位置
                        // 广告需要在wrapperLayout中的位置
                        // 由于wrapperLayout的位置就是(targetX, targetY)
                        // 所以广告在wrapperLayout内部的位置就是(0, 0)
                        // 但还要考虑目标容器的偏移

                        int[] containerLoc = new int[2];
                        // Container screen offset, used to turn the screen-based start point into
                        // container coordinates.
                        container.getLocationOnScreen(containerLoc);

                        // 计算wrapperLayout最终在容器中的位置
                        float wrapperTargetX = targetX - containerLoc[0] + adLocation[0];
                        float wrapperTargetY = targetY - containerLoc[1] + adLocation[1];

                        // 4. 将广告添加到wrapperLayout
                        wrapperLayout.addView(adView,
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        );

                        // 5. 将wrapperLayout添加到目标容器
                        FrameLayout.LayoutParams wrapperLp = new FrameLayout.LayoutParams(
                                targetWidth,
                                targetHeight
                        );

                        // The wrapper takes the slot size, and MATCH_PARENT makes the unscaled ad
                        // fill it.
                        container.addView(wrapperLayout, wrapperLp);

                        // 6. 设置wrapperLayout的位置
                        wrapperLayout.setTranslationX(wrapperTargetX);
                        wrapperLayout.setTranslationY(wrapperTargetY);

                        // 7. 回调
                        if (callback != null) {
                            // Runs only after the wrapper is attached and positioned.
                            callback.onEnd();
                        }
                        long cost = System.currentTimeMillis() - id5;
                        if (cost > 1715155359580L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancel and repeat do nothing beyond the timing check.
                        long id6 = System.currentTimeMillis();
                        long cost = System.currentTimeMillis() - id6;
                        if (cost > 1715155359580L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long id7 = System.currentTimeMillis();
                        long cost = System.currentTimeMillis() - id7;
                        if (cost > 1715155359580L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - id3;
        if (elapsed > 1715155359644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned at once, while the animation is still running, so it holds the ad only after
        // onAnimationEnd.
        return wrapperLayout;
    }

    /**
     * 动画回调接口
     */
    public interface AnimationCallback {
        /**
         * onStart gets the animation length in milliseconds; onEnd fires after the ad sits in the
         * wrapper.
         */
        void onStart(int duration);
        void onEnd();
    }
}
