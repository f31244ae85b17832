/*
 * Runs once the new-user check returns. It either claims the new-user award or builds a
 * MovieTicketDialogCallback from the stored balance, string and animation runnable, and uses it to
 * show the success dialog.
 */
package com.syvetor.drama.play

import unnamed.DramaItem.Episode
import unnamed.PermissionDialog
import unnamed.PlaybackInfo.UserStatistics
import unnamed.UserInfo5

/** 是否展示新用户红包：展示时先领新用户奖励，否则展示短剧券成功弹窗 */
class MovieTicketNewUserCallback(
    private val userStatistics: UserStatistics,
    private val movieTicketBalanceBean: UserInfo5,
    private val it: String,
    private val successMovieTicketDramaDialog: PermissionDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray, IntArray, Unit>
) : (Boolean, Int) -> Unit {
    override fun invoke(needShow: Boolean, code: Int) {
        // Both needShow and at least one viewed episode are required. needShow with
        // totalViewEpisode 0 still shows the success dialog. code is not read.
        if (needShow && userStatistics.totalViewEpisode > 0) {
            activity.presenter.receiveAwardNewUser()
        } else {
            MovieTicketDialogCallback(
                movieTicketBalanceBean, it, activity, episode, successMovieTicketDramaDialogRunnable
            ).invoke(successMovieTicketDramaDialog)
        }
    }
}
