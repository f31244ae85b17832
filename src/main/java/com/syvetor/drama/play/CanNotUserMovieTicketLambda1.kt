/*
 * Callback run with a success flag. It may report a popup button, then closes out any pending
 * unlock-dialog track record. It then shows loading and calls the presenter's watchUnlockMovieSkit
 * with the drama item, its status and the episode, and CanNotUserMovieTicketLambda1Inner ends that
 * loading.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.PlaybackInfo

/**
 * 表达式
 */
class CanNotUserMovieTicketLambda1(
    @JvmField val userStatistics: PlaybackInfo.UserStatistics,
    @JvmField val owner: DramaPlayActivity,
    @JvmField val unLockEpisode: DramaItem.Episode
) : Lambda<kotlin.Unit>(1), Function1<Boolean, kotlin.Unit> {
    override fun invoke(success: Boolean) {
        // The button event is sent only when success is true and totalAddTicketTimes is 0; for
        // example, a count of 1 sends nothing.
        if (success && userStatistics.totalAddTicketTimes == 0) {
            DramaEventTracker2.trackPopupButton(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                owner.dramaItem
            );
        }
        // A stored Track50Data is wrapped in a Track51Data and sent once. The field is cleared
        // afterwards so a later call does not send it again.
        owner.lastUnlockDramaDialogShowTrack50Data?.let { track50Data ->
            val track51Data = DramaTracker.Track51Data(track50Data)
            track51Data.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.trackTrack51Data(track51Data)
            owner.lastUnlockDramaDialogShowTrack50Data = null
        }
        // With no dramaItem, the unlock request is skipped and no loading state is shown.
        owner.dramaItem?.let { dramaItem ->
            owner.showLoadingWithAni()
            (owner.presenter as DramaPlayPresenter).watchUnlockMovieSkit(
                dramaItem,
                dramaItem.status,
                unLockEpisode,
                CanNotUserMovieTicketLambda1Inner(owner)
            )
        }
    }
}
