// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant: not served; the constants the app passes.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    /** Scene names passed when showing a full-screen video. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
