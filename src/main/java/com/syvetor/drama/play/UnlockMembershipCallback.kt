/*
 * Dismisses the unlock dialog first. Members then unlock directly with a null second argument, and
 * everyone else goes through the ticket check.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 解锁弹窗确认：会员直接解锁，否则走短剧券 */
class UnlockMembershipCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        activity.unlockDramaDialog.dismiss()
        if (isMember) {
            activity.dramaRewardArrived(unLockEpisode, null)
        } else {
            activity.checkUseMovieTicket(unLockEpisode)
        }
    }
}
