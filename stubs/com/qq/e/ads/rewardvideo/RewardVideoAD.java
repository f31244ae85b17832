// Stand-in for the GDT ad SDK's RewardVideoAD: not served; loading succeeds (loaded, cached); showing reports shown,
// exposed, reward, video complete and closed, posted on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.qq.e.ads.LiteAbstractAD;

import standin.ads.AdStandIn;

/**
 * showAD plays no video and posts the whole event sequence, the reward included, without waiting;
 * onADClick and onError are never called, and verification options are ignored.
 */
public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        AdStandIn.remember(context);
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        final RewardVideoADListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onADLoad, l::onVideoCached);
        }
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        final RewardVideoADListener l = listener;
        if (l == null) {
            return;
        }
        final Map<String, Object> reward = new HashMap<>();
        reward.put("transId", "gdt-standin-" + System.currentTimeMillis());
        AdStandIn.post(l::onADShow, l::onADExpose, () -> l.onReward(reward), l::onVideoComplete, l::onADClose);
    }
}
