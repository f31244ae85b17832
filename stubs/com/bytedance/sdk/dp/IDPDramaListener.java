// Stand-in for the Pangle (CSJ) content SDK's IDPDramaListener: not served; what the stand-in drama page reports
// while "playing" episodes. An episode the listener blocks is shown only after the listener's ad callback says the
// reward arrived.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    /** Handed to showAdIfNeeded: call it once the unlock reward arrived. */
    public interface Callback {
        void onDramaRewardArrived();
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    /** Whether the episode at index (1-based) is locked for the user. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    /** Asked for a locked episode: show the unlock ad and call back when the reward arrived. */
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }
}
