// Stand-in for the Baidu ad SDK's RewardVideoAd: not served; loading succeeds (loaded, video downloaded); showing
// reports shown, reward verified, play completion and closed, posted on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.ads.AdStandIn;

/**
 * Never fails: load reports loaded and video downloaded, and show reports a full play with the
 * reward granted, never a skip or a click.
 */
public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private String appSid;
    private String userId;
    private String extraInfo;
    private int downloadAppConfirmPolicy;
    private RequestParameters requestParameters;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onAdClose(float playScale);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        AdStandIn.remember(context);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        final RewardVideoAdListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onAdLoaded, l::onVideoDownloadSuccess);
        }
    }

    public void show() {
        final RewardVideoAdListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onAdShow, () -> l.onRewardVerify(true), l::playCompletion, () -> l.onAdClose(1f));
        }
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    /**
     * Bidding results are dropped in this stub.
     */
    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
