/*
 * Takes an operate mode and opens one of the activity's two unlock dialogs for the stored episode,
 * using the activity's current dramaItem.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 不能使用短剧券：按运营模式展示解锁弹窗（5 为看视频解锁弹窗 2，其余为默认弹窗） */
class CanNotUserMovieTicketOperateCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        // Only mode 5 takes the second dialog. Every other value, including unknown ones, gets the
        // default dialog with the extra argument 1.
        if (mode == 5) {
            activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
        } else {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
        }
    }
}
