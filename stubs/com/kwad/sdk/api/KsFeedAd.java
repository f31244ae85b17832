// Stand-in for the Kuaishou ad SDK's KsFeedAd: not served; its feed view is a plain placeholder that reports its
// exposure when attached and its click when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

/**
 * The feed view is a placeholder reporting first attach as shown and taps as clicks; dislike and
 * download-tip callbacks never fire, and the sound switch is ignored.
 */
public class KsFeedAd {
    private View feedView;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = AdStandIn.placeholder(context, "Kuaishou", Color.rgb(255, 87, 34));
            if (feedView != null) {
                feedView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
                AdStandIn.onFirstAttach(feedView, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }
        }
        return feedView;
    }
}
