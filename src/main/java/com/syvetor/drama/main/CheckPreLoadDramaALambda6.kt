/*
 * Single-argument callback that makes one preload request through ACompareLoadCenter for the held
 * activity when the Boolean is true, and does nothing when it is false.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import kotlin.jvm.internal.Lambda
import unnamed.StringDecoder

class CheckPreLoadDramaALambda6(val activity: Activity) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
