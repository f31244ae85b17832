/*
 * Finishes the splash click-eye animation for a splash ad. When the animator reports the end,
 * onEnd shows the ad's click-eye view in the activity's content view and then clears the animator.
 * The three collaborators are fixed at construction, and onStart only runs the timing check.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 头条开屏点睛
 */
public class SplashClickEyeListener2 implements SplashAdAnimator.AnimationCallback {

    /**
     * Source of the activity whose content view receives the click-eye view.
     */
    public final SplashClickEyeController activityHolder;
    public final CSJSplashAd splashAd;
    public final SplashAdAnimator callback;

    public SplashClickEyeListener2(SplashClickEyeController activityHolder, CSJSplashAd splashAd, SplashAdAnimator callback) {
        this.activityHolder = activityHolder;
        this.splashAd = splashAd;
        this.callback = callback;
    }

    @Override
    public void onStart(int layoutWidth) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359635L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        ViewGroup decorView = activityHolder.activity.findViewById(android.R.id.content);
        splashAd.showSplashClickEyeView(decorView);
        // Cleared only after the view has been handed to the ad.
        callback.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359635L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
