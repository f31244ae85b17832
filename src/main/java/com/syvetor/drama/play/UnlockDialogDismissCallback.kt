/*
 * Follows the same close sequence as UnlockCloseCallback, but for
 * lastUnlockDramaDialogShowTrack50Data, which both UnlockAdLoadCallback and
 * UnlockAddBalanceCallback set. It can also add a popup-button event. userStatistics is fixed at
 * construction by UnlockStatisticsDialogLambda.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaTracker
import unnamed.DramaItem
import unnamed.PlaybackInfo
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

class UnlockDialogDismissCallback(
    private val userStatistics: PlaybackInfo.UserStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (Boolean) -> Unit {

    override fun invoke(z: Boolean) {
        // The button event fires only when z is true and the user has added tickets zero times.
        if (z && userStatistics.totalAddTicketTimes == 0) {
            DramaEventTracker2.trackPopupButton(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        EventBus.getDefault().post(PlayStatusEvent(1))
        activity.resumeScanRedPacked()
        val track50Data = activity.lastUnlockDramaDialogShowTrack50Data
        if (track50Data != null) {
            val clone = DramaTracker.Track51Data(track50Data)
            clone.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.trackTrack51Data(clone)
            // Nulling the record makes each shown dialog produce at most one Track51Data report.
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
