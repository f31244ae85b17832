/*
 * Branches on membership for the stored episode. Members go straight to dramaRewardArrived with a
 * null second argument, and others go through the activity's ticket check.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 会员直接解锁剧集，非会员走短剧券检查 */
class CheckUseMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.checkUseMovieTicket(episode)
        }
    }
}
