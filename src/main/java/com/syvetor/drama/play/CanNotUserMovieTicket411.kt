/*
 * Static entry points callable from Java that pass a watch-video unlock request for an episode
 * straight on to CanNotUserMovieTicketUnlockCallback, either with an added-balance string or
 * without one.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 不能使用短剧券时的看视频解锁入口 */
object CanNotUserMovieTicket411 {
    @JvmStatic
    fun invokeWatchVideoUnlock1102(activity: DramaPlayActivity, lastUnLockEpisode: DramaItem.Episode, addBalance: String) {
        CanNotUserMovieTicketUnlockCallback.watchVideoUnlock1102(activity, lastUnLockEpisode, addBalance)
    }

    @JvmStatic
    fun invokeWatchVideoUnlock(activity: DramaPlayActivity, lastUnLockEpisode: DramaItem.Episode) {
        CanNotUserMovieTicketUnlockCallback.watchVideoUnlock(activity, lastUnLockEpisode)
    }
}
