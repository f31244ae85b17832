/*
 * Runs when the dialog whose record sits in lastUnlockDramaDialog2ShowTrack50Data closes. It posts
 * PlayStatusEvent(1), resumes red-packet scanning, reports a Track51Data copy of the pending
 * record and marks the episode's reward as failed.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.DramaItem
import unnamed.PlaybackInfo
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

class UnlockCloseCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (PlaybackInfo.UserStatistics) -> Unit {

    override fun invoke(userStatistics: PlaybackInfo.UserStatistics) {
        EventBus.getDefault().post(PlayStatusEvent(1))
        activity.resumeScanRedPacked()
        val track50Data = activity.lastUnlockDramaDialog2ShowTrack50Data
        if (track50Data != null) {
            val clone = DramaTracker.Track51Data(track50Data)
            clone.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.trackTrack51Data(clone)
            // Clearing the field means a later close finds null and does not report the same
            // record again.
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
