/*
 * Unlocks the episode numbered current in dramaItem, if it exists, then reports that episode to
 * the fragment's play callback when one is set.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem

/**
 * 本集观看完成上报成功: 通知宿主检查看剧奖励
 */
internal class DramaFinishHandler(
    private val dramaItem: DramaItem,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val viewSeconds: Long
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        dramaItem.getEpisode(current)?.locked = false
        fragment.dramaPlayCallBack?.viewDrama1CallFinish(current)
    }
}
