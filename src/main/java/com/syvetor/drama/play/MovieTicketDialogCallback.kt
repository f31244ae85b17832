/*
 * Continues the movie-ticket flow once the success dialog exists. When invoked with that dialog,
 * it requests user statistics from DataCenter. It then passes them, with the balance bean,
 * activity, episode and success runnable it was built with, to a MovieTicketStatisticsCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem.Episode
import unnamed.PermissionDialog
import kotlin.Unit
import unnamed.UserInfo5

class MovieTicketDialogCallback constructor(private val movieTicketBalanceBean: UserInfo5,
                                            private val it: String,
                                            private val activity: DramaPlayActivity,
                                            private val episode: Episode,
                                            private val successMovieTicketDramaDialogRunnable: Function2<IntArray, IntArray, Unit>) : Function1<PermissionDialog, Unit> {
    /**
     * 拿到弹窗后请求用户统计数据
     */
    override fun invoke(permissionDialog: PermissionDialog): Unit {
        // A null statistics result is dropped by the safe call, so the chain stops here and
        // nothing further runs.
        DataCenter.getInstance().requestUserStatisticalData { stats -> stats?.let(
                MovieTicketStatisticsCallback(movieTicketBalanceBean, it, permissionDialog, activity, episode, successMovieTicketDramaDialogRunnable)) }
        return Unit
    }
}
