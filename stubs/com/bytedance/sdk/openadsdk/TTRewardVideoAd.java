// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd: not served; showing it plays nothing and reports shown,
// reward verified (arrived), video complete and closed, posted on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

/**
 * Showing with a listener displays nothing. It posts shown, a verified reward (amount 1, empty
 * name), reward arrived, video complete and close; the download listener is ignored.
 */
public class TTRewardVideoAd {
    private final long expirationTimestamp = System.currentTimeMillis() + 60L * 60L * 1000L;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        AdStandIn.post(l::onAdShow,
                () -> l.onRewardVerify(true, 1, "", 0, ""),
                () -> l.onRewardArrived(true, 0, new Bundle()),
                l::onVideoComplete,
                l::onAdClose);
    }
}
