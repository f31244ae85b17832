// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: not served; its view is a plain placeholder that reports
// show start then show end when attached.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

/**
 * No countdown runs, so show end follows show start right away, while the Kuaishou splash ends
 * after its countdown or a skip.
 */
public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = AdStandIn.placeholder(context, "Kuaishou splash", Color.rgb(255, 87, 34));
        if (view != null && listener != null) {
            view.setOnClickListener(v -> listener.onAdClicked());
            AdStandIn.onFirstAttach(view, () -> {
                listener.onAdShowStart();
                AdStandIn.post(listener::onAdShowEnd);
            });
        }
        return view;
    }
}
