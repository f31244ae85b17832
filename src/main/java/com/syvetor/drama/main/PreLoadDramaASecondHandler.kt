/*
 * Starts a preload through ACompareLoadCenter for the given activity when the received flag is
 * true; a false flag does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class PreLoadDramaASecondHandler(private val activity: Activity) : Function1<Boolean, Unit> {

    override fun invoke(isRewarded: Boolean) {
        if (isRewarded) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preload(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
            )
        }
    }
}
