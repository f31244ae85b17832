/*
 * Handles the trace id returned after a red envelope ad request, and posts PlayStatusEvent(0)
 * afterwards in both cases.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringCipher

class RedpackWatchVideoCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunctionIt: (
        traceId: String?,
    ) -> Unit) : (String?) -> Unit {
    override fun invoke(traceId: String?) {
        // Without a trace id, a loading message shows and is hidden after 1000 ms. Clearing the
        // handler first keeps an earlier pending hide from closing the new message early.
        if (traceId == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            (activity.loadingV2DialogNoADHandler).removeCallbacksAndMessages(null)
            (activity.loadingV2DialogNoADHandler).postDelayed({
                activity.hideLoading()
            }, 1000)
        } else {
            activity.hideLoading()
            // With a trace id, loading is hidden, the id goes to the caller's start function, and
            // the float is then tracked with that same id.
            startWatchVideoFunctionIt(traceId)
            DramaTracker.trackRedpacketFloat(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                traceId)
        }
        EventBus.getDefault().post(PlayStatusEvent(0))
    }
}
