/*
 * Returns true, meaning rewarded video, unless the config holds a discount strictly between 0 and
 * 1. A null config or missing or unparsable text returns true; for example, 0.8 gives false and
 * 1.0 gives true.
 */
package com.syvetor.drama.play

import unnamed.PlaybackInfo

/** 看激励视频还是开屏广告：没有配置或激励视频 ecpm 折扣不低于开屏时看激励视频 */
object UnlockDramaGuideLambda {
    @JvmStatic
    fun checkWatchVideo(config: PlaybackInfo.FastAdConfig?): Boolean {
        if (config == null) {
            return true
        }
        val discount = config.rewardVideoEcpmDiscount?.toDoubleOrNull() ?: return true
        return discount <= 0.0 || discount >= 1.0
    }
}
