/*
 * Works like UnlockStatisticsDialogLambda, but the callback given to isWithdrawGuideTestGroup is a
 * CanNotUserMovieTicketLambda1 built from the same statistics, activity and episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.PlaybackInfo

class UnlockStatisticsLambda(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (PlaybackInfo.UserStatistics) -> Unit {

    override fun invoke(userStatistics: PlaybackInfo.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicketLambda1(userStatistics, activity, unLockEpisode))
    }
}
