/*
 * Finishes a config sync request and releases everyone waiting on it. A true result stamps
 * lastSyncMillis with the elapsed-realtime clock. Either way, a task handed to runTask forwards
 * the result to each non-null status listener on the main thread, then empties the listener list,
 * so each listener hears this result once, and clears loadingFlag.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import kotlin.jvm.internal.Lambda
import unnamed.MainThreadHelper
import unnamed.StringDecoder

class RequestIndexNeedConfigSuccess2(
    private val center: DataCenter
):Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(z: Boolean) {
        if (z) {
            center.lastSyncMillis = SystemClock.elapsedRealtime()
        }
        MainThreadHelper.runTask({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // notify every waiting listener on the main thread, then reset
            for (ie in center.statusListeners) {
                if (ie != null) {
                    MainThreadHelper.runOnMainThread {
                        ie.invoke(z)
                    }
                }
            }
            center.statusListeners.clear()
            center.loadingFlag.set(false)
        }, true)
    }
}
