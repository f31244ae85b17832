// Stand-in for the Baidu ad SDK's FullScreenVideoAd: not served; loading succeeds (loaded, video downloaded);
// showing reports shown, play completion and closed, posted on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.ads.AdStandIn;

public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters requestParameters;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onAdClose(float playScale);
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener,
                             boolean useSurfaceView) {
        AdStandIn.remember(context);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        final FullScreenVideoAdListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onAdLoaded, l::onVideoDownloadSuccess);
        }
    }

    /**
     * No video plays: shown, completion and close at play scale 1 are posted at once, where the
     * real SDK opens a full-screen player first.
     */
    public void show() {
        final FullScreenVideoAdListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onAdShow, l::playCompletion, () -> l.onAdClose(1f));
        }
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
