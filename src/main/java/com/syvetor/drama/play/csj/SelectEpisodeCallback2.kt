/*
 * When invoked, reports a pause to the fragment's play callback if one is set, and otherwise does
 * nothing.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem

/**
 * 选集弹窗点击短剧券入口: 离开播放页去福利页前暂停
 */
internal class SelectEpisodeCallback2(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : () -> Unit {
    override fun invoke() {
        fragment.dramaPlayCallBack?.onPlayPaused()
    }
}
