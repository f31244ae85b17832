// Stand-in for the Kuaishou ad SDK's KsNativeAd: not served; a self-rendered ad with plain texts, no images and a
// placeholder video view; registering views reports the exposure and forwards their clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.AdStandIn;

public class KsNativeAd {
    /** Interaction type of an ad that opens a landing page (1 would be an app download). */
    private static final int INTERACTION_LANDING_PAGE = 2;

    private View videoView;

    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public String getAppName() {
        return "Kuaishou stand-in ad";
    }

    public String getAdDescription() {
        return "A placeholder in place of a Kuaishou ad";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public String getActionDescription() {
        return "View";
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        if (videoView == null) {
            videoView = AdStandIn.placeholder(context, "Kuaishou", Color.rgb(255, 87, 34));
        }
        return videoView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, KsNativeAd.this));
            }
        }
        AdStandIn.post(() -> listener.onAdShow(KsNativeAd.this));
    }
}
