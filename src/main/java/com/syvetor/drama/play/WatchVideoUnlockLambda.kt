/*
 * Handles a Boolean unlock result. Success resets the ad state in AppPrefsCache and hides loading.
 * Failure at once shows an auto-hiding loading hint, with no delay.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.AppPrefsCache
import unnamed.StringDecoder

class WatchVideoUnlockLambda(private val activity: DramaPlayActivity) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // This reset runs only after a successful unlock, never on failure.
            AppPrefsCache.resetAdState()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
