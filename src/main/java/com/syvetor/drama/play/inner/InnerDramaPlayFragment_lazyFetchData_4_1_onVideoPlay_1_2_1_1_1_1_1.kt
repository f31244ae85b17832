/*
 * Unlocks the episode named by topDramaConfig.currentEpisode in dramaItem, if present, then
 * reports it to the fragment's play callback. currentEpisode is read when invoked, not when this
 * object is built.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaItem
import unnamed.PlaybackInfo

/**
 * 本集观看完成上报成功: 通知宿主检查看剧奖励
 */
internal class InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_2_1_1_1_1_1(
    private val dramaItem: DramaItem,
    private val topDramaConfig: PlaybackInfo.ConfigInfo.TopDramaConfig,
    private val fragment: InnerDramaPlayFragment,
    private val viewSeconds: Long
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        dramaItem.getEpisode(topDramaConfig.currentEpisode)?.locked = false
        fragment.dramaPlayCallBack?.viewDrama1CallFinish(topDramaConfig.currentEpisode)
    }
}
