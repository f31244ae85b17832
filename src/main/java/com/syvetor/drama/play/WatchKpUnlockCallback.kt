/*
 * On success it resets the cached ad state and hides loading. On failure it shows an auto-hiding
 * loading message taken from StringDecoder.
 */
package com.syvetor.drama.play

import unnamed.AppPrefsCache
import unnamed.StringDecoder

/** 开屏广告解锁的结果 */
class WatchKpUnlockCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AppPrefsCache.resetAdState()
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
