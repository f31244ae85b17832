// Stand-in for the Pangle (CSJ) ad SDK's TTNativeAd: not served; a self-rendered ad with plain texts, no images,
// and a placeholder view; registering views reports the exposure and forwards their clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.AdStandIn;

/**
 * Texts are fixed, the icon has an empty URL, the image list and extra info are empty, and the
 * download listener is ignored. Registering views hooks their clicks, with a view in both lists
 * reporting only onAdClicked, and posts one onAdShow.
 */
public class TTNativeAd {
    /** Interaction type of an ad that opens a landing page (4 would be an app download). */
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final Context context;
    private View adView;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "Pangle stand-in ad";
    }

    public String getDescription() {
        return "A placeholder in place of a Pangle ad";
    }

    public String getButtonText() {
        return "View";
    }

    public String getSource() {
        return "Pangle";
    }

    public TTImage getIcon() {
        return new TTImage("");
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getAdView() {
        if (adView == null) {
            adView = AdStandIn.placeholder(context, "Pangle", Color.rgb(230, 81, 0));
        }
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, TTNativeAd.this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (clickViews == null || !clickViews.contains(v)) {
                    v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, TTNativeAd.this));
                }
            }
        }
        AdStandIn.post(() -> listener.onAdShow(TTNativeAd.this));
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
