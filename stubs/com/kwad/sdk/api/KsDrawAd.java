// Stand-in for the Kuaishou ad SDK's KsDrawAd: not served; its draw view is a plain placeholder that reports shown
// and video start when attached and its click when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

/**
 * The draw view is a placeholder: its first attach reports shown and video start, and taps report
 * clicks; no pause, resume, end or error ever follows.
 */
public class KsDrawAd {
    private View drawView;
    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = AdStandIn.placeholder(context, "Kuaishou", Color.rgb(255, 87, 34));
            if (drawView != null) {
                drawView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
                AdStandIn.onFirstAttach(drawView, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                });
            }
        }
        return drawView;
    }
}
