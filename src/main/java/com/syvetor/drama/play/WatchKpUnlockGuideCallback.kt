/*
 * Handles the splash-ad unlock result: on success it resets the ad state in AppPrefsCache and
 * hides loading, otherwise it shows a loading message that hides itself.
 */
package com.syvetor.drama.play

import unnamed.AppPrefsCache
import unnamed.StringDecoder

/** 1102/1104 码用户开屏广告解锁（带余额）的结果 */
class WatchKpUnlockGuideCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AppPrefsCache.resetAdState()
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
