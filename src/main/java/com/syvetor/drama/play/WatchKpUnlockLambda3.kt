/*
 * Forwards a string request into the presenter's movie-ticket flow for one drama episode. The
 * drama, the episode to unlock and the activity are fixed at construction, and each invoke sends
 * one addMovieTicket call.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.Consumer2
import unnamed.DramaItem
import unnamed.StringDecoder

class WatchKpUnlockLambda3(private val activity: DramaPlayActivity, private val dramaItem: DramaItem, private val unLockEpisode: DramaItem.Episode) : Consumer2<String> {
    /**
     * The activity's presenter must be a DramaPlayPresenter, or the cast throws. The episode index
     * is narrowed with toInt, the ad source is SPLASH, and a new WatchKpUnlockCallback on the same
     * activity receives the result.
     */
    override fun invoke(request: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The message is assembled but never emitted.
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request
        (activity.presenter as com.syvetor.drama.play.DramaPlayPresenter).addMovieTicket(
            dramaItem,
            dramaItem.getStatus(),
            unLockEpisode.episodeIndex.toInt(),
            request,
            AInfoAdSourceType.SPLASH.type,
            com.syvetor.drama.play.WatchKpUnlockCallback(activity)
        )
    }
}
