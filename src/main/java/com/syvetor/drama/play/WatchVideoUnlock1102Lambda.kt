/*
 * Handles a Boolean unlock result. On success it resets the ad state in AppPrefsCache and hides
 * loading. On failure it posts an auto-hiding loading hint after 300 ms. The only difference from
 * WatchVideoUnlockLambda is this delay before the failure hint.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.AppPrefsCache
import unnamed.MainThreadHelper
import unnamed.StringDecoder

class WatchVideoUnlock1102Lambda(private val activity: DramaPlayActivity): Lambda<Unit>(1), Function1<Boolean, Unit> {
    companion object {
        private fun showAutoHideLoading(activity: DramaPlayActivity) {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The ad state is reset before loading is hidden, on the success path only.
            AppPrefsCache.resetAdState()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Show the hint only after a short delay
            MainThreadHelper.postDelayed({
                showAutoHideLoading(activity)
            }, 300)
        }
    }
}
