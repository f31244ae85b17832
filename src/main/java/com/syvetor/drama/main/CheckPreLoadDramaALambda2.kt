/*
 * Callback with a Boolean and an Int code, where only the Boolean is read. On true, it issues
 * three preload requests, in order, through the shared ACompareLoadCenter instance for the held
 * activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import kotlin.jvm.internal.Lambda
import unnamed.StringDecoder

class CheckPreLoadDramaALambda2(val activity: Activity) : Lambda<Unit>(2), Function2<Boolean, Int, Unit> {
    override fun invoke(it: Boolean, code: Int) {
        // On false, nothing is requested and nothing is scheduled for later.
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The requests are issued one after another on the calling thread, each with its own
            // decoded argument.
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)

            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)

            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
