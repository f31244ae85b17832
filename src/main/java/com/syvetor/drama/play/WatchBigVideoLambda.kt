/*
 * Handles the outcome of watching the big video. A null award number takes the failure path. A
 * non-null one fills the rebate success dialog with the award number and with close and go
 * runnables that carry the same cache, active flag and close function. It then reports the play
 * with the cache id as a string, pauses the cirque and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import org.greenrobot.eventbus.EventBus
import unnamed.LoadingEvent
import unnamed.StringDecoder

internal class WatchBigVideoLambda(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) :
    Function1<String?, Unit> {
    override fun invoke(awardNumber: String?) {
        if (awardNumber == null) {
            // No award: notify listeners with a failure status and resume playback
            EventBus.getDefault().post(LoadingEvent().apply {
                // Subscribers that receive this LoadingEvent see status -1 and a decoded message
                // string.
                status = -1
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun()
            view.resumeCirque()
        } else {
            // Any non-null string counts as an award here, including an empty one.
            view.fanliSuccessDialog.awardNumber = awardNumber
            view.fanliSuccessDialog.closeRunnable =
                WatchBigVideoCloseRunnable(
                    view, validCache, active, showRadarRedPacketsDialogCloseFun,
                    awardNumber
                )
            view.fanliSuccessDialog.goRunnable =
                WatchBigVideoGoRunnable(
                    view, validCache, active, showRadarRedPacketsDialogCloseFun,
                    awardNumber
                )
            view.onPlayCallback?.invoke("${validCache.id}", active)
            view.pauseCirque()
            view.fanliSuccessDialog.show()
        }
    }
}
