/*
 * Receives user statistics and hands them, with the balance bean, dialog, activity, episode and
 * success runnable, to UserUtil.needShowNewUserRedPocket inside a MovieTicketNewUserCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.PermissionDialog
import unnamed.DramaItem.Episode
import kotlin.Unit
import unnamed.PlaybackInfo.UserStatistics
import unnamed.UserInfo5

/**
 * 用户统计数据回调
 */
class MovieTicketStatisticsCallback constructor(
        private val movieTicketBalanceBean: UserInfo5,
        private val it: String,
        private val successMovieTicketDramaDialog: PermissionDialog,
        private val activity: DramaPlayActivity,
        private val episode: Episode,
        private val successMovieTicketDramaDialogRunnable: Function2<IntArray, IntArray, Unit>
) : Function1<UserStatistics, Unit> {
    override fun invoke(userStatistics: UserStatistics): Unit {
        // Nothing is shown or requested here; what happens next is left to
        // needShowNewUserRedPocket and the callback it is given.
        UserUtil.needShowNewUserRedPocket(MovieTicketNewUserCallback(userStatistics, movieTicketBalanceBean, it, successMovieTicketDramaDialog, activity, episode, successMovieTicketDramaDialogRunnable))
        return Unit
    }
}
