/*
 * Static helpers callable from Java. They forward the watch-video check to UnlockDramaGuideLambda
 * and the two watch-video unlock calls to CanNotUserMovieTicketUnlockCallback.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.PlaybackInfo

/** 解锁引导测试 6：是看激励视频解锁还是开屏广告解锁 */
object MovieTicketUnlockHelper {
    @JvmStatic
    fun checkWatchVideo(config: PlaybackInfo.FastAdConfig?): Boolean {
        return UnlockDramaGuideLambda.checkWatchVideo(config)
    }

    @JvmStatic
    fun watchVideoUnlock1102(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode, addBalance: String?) {
        // A null balance becomes an empty string because the callee takes a non-null String.
        CanNotUserMovieTicketUnlockCallback.watchVideoUnlock1102(activity, unLockEpisode, addBalance ?: "")
    }

    @JvmStatic
    fun watchVideoUnlock(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
        CanNotUserMovieTicketUnlockCallback.watchVideoUnlock(activity, unLockEpisode)
    }
}
