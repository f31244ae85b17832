/*
 * When the shared SplashAdAnimator is mid-animation and still holds a CSJSplashAd, showClickEye
 * moves the animator's splash view into the activity's content view through animateIntoContainer.
 * It then suppresses the window transition and registers a SplashClickEyeCallback on the ad. When
 * the ad's small window closes, that callback hides and detaches the floating view and clears the
 * animator. If no animation is running, the animator is cleared and nothing is shown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashClickEyeController {

    public final Activity activity;

    public SplashClickEyeController(Activity activity) {
        this.activity = activity;
    }

    public void showClickEye() {
        long appOpenAdStartTime = System.currentTimeMillis();
        SplashAdAnimator animator = SplashAdAnimator.getInstance();

        // Not animating means there is no splash view to carry over, so the shared state is
        // cleared and the method stops.
        if (!animator.isAnimating) {
            animator.clear();
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155359628L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        SplashAdAnimator animatorInstance = SplashAdAnimator.getInstance();
        // The ad is held through a SoftReference, which may already have been cleared by the
        // garbage collector, giving null.
        CSJSplashAd splashAd = (animatorInstance.splashAdRef != null) ? animatorInstance.splashAdRef.get() : null;

        View floatingView = null;
        if (splashAd != null) {
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            SplashClickEyeListener2 listener = new SplashClickEyeListener2(this, splashAd, animatorInstance);

            // Needs both the content root and a splash view; otherwise floatingView stays null and
            // the method returns without clearing the animator, unlike the branch above.
            if (rootView != null && animatorInstance.splashView != null) {
                floatingView = animatorInstance.animateIntoContainer(animatorInstance.splashView, rootView, listener);
            }
        }

        if (floatingView == null) {
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155359628L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Passing 0 for both enter and exit resources suppresses the animation of the next
        // activity transition.
        activity.overridePendingTransition(0, 0);

        SoftReference<CSJSplashAd> softReference = animator.splashAdRef;
        // The reference is read a second time; if it is cleared between the two reads, the
        // callback is built but never registered.
        CSJSplashAd ad = (softReference == null) ? null : softReference.get();

        SplashClickEyeCallback callback = new SplashClickEyeCallback(floatingView, ad);
        if (ad != null) {
            ad.setSplashClickEyeListener(callback);
        }
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155359628L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class SplashClickEyeCallback implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Held softly, so the floating view may already be gone when the close callback runs.
         */
        public SoftReference<View> viewRef;

        public SplashClickEyeCallback(View floatingView, CSJSplashAd ad) {
            this.viewRef = new SoftReference<>(floatingView);
            new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long appOpenAdStartTime = System.currentTimeMillis();
            // do nothing
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155359643L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long appOpenAdStartTime = System.currentTimeMillis();
            // The view is hidden, removed from its parent, and its reference dropped, so a second
            // close skips the view work but still clears the animator.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils.removeFromParent(viewRef.get());
                viewRef = null;
            }
            SplashAdAnimator.getInstance().clear();
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155359643L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long appOpenAdStartTime = System.currentTimeMillis();
            // do nothing
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155359643L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
