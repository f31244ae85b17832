/*
 * Bridges a statistics lookup to the unlock decision: invoke wraps the received UserStatistics,
 * with the activity, membership flag and episode, in a CanNotUserMovieTicketUnlockCallback and
 * hands it to UserUtil.isWithdrawGuideTestGroup as its Boolean callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem.Episode
import unnamed.PlaybackInfo.UserStatistics

class CanNotUserMovieTicketStatisticsCallback(
    private val activity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: Episode
) : Function1<UserStatistics, Unit> {
    override fun invoke(statisticalData: UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(
            CanNotUserMovieTicketUnlockCallback(
                statisticalData,
                activity,
                isMemberUser,
                unLockEpisode
            )
        )
    }
}
