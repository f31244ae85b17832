// Stand-in for the Baidu ad SDK's XAdNativeResponse: not served; a self-rendered ad with plain texts, no images and
// no video (style 28, action type 1 = landing page); registering views reports the exposure and forwards clicks.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.ads.AdStandIn;

/**
 * Fixed texts, empty image and video URLs and a constant ECPM stand in for a served ad; bidding
 * calls and recordImpression do nothing.
 */
public class XAdNativeResponse implements NativeResponse {
    private static final int ACTION_LANDING_PAGE = 1;
    private static final int STYLE_SINGLE_IMAGE = 28;

    XAdNativeResponse() {
    }

    @Override
    public String getTitle() {
        return "Baidu stand-in ad";
    }

    @Override
    public String getDesc() {
        return "A placeholder in place of a Baidu ad";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public int getStyleType() {
        return STYLE_SINGLE_IMAGE;
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    /**
     * Exposure is reported once views are registered, whether or not they ever appear; the
     * container and creative views are ignored.
     */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClick());
            }
        }
        AdStandIn.post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    /** The stand-in has no video material to preload. */
    public void preloadVideoMaterial() {
    }
}
