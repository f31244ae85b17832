// Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd: not served; showing it puts a placeholder in the container
// and reports shown then closed (close type 1), posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

public class CSJSplashAd {
    private static final int INTERACTION_LANDING_PAGE = 3;
    private static final int CLOSE_TYPE_SKIP = 1;

    private final Context context;
    private View splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    /**
     * The download listener is dropped, and setSplashClickEyeListener also keeps nothing.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener clickEyeListener) {
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = AdStandIn.placeholder(context, "Pangle splash", Color.rgb(230, 81, 0));
            if (splashView != null) {
                splashView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSplashAdClick(CSJSplashAd.this);
                    }
                });
            }
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        AdStandIn.addTo(container, getSplashView());
        final SplashAdListener l = listener;
        if (l != null) {
            // Reports shown and then closed with close type 1 right after each other, with no
            // countdown or tap in between.
            AdStandIn.post(() -> l.onSplashAdShow(CSJSplashAd.this),
                    () -> l.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_SKIP));
        }
    }

    /** The stand-in has no small "click-eye" size of its own: the app falls back to its own. */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        AdStandIn.addTo(container, getSplashView());
    }
}
