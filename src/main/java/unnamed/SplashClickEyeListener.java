/*
 * When a splash animation ends, shows the ad's click-eye view in the handler's container, then
 * clears the shared animator singleton; the animation's start is ignored.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import unnamed.SplashAdLoader2.SplashClickEyeHandler;

public class SplashClickEyeListener implements SplashAdAnimator.AnimationCallback {
    public SplashClickEyeListener(SplashClickEyeHandler params, CSJSplashAd splashAd) {
        this.params = params;
        this.splashAd = splashAd;
    }

    @Override
    public void onStart(int width) {
    }

    @Override
    public void onEnd() {
        splashAd.showSplashClickEyeView(params.container);
        SplashAdAnimator.getInstance().clear();
    }

    public final SplashClickEyeHandler params;
    public final CSJSplashAd splashAd;
}
