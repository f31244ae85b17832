/*
 * Marks the item finished by setting finishState to 1, then shows the drama-over dialog. The mode
 * string is not read.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 看完整部剧：标记已看完并展示看完弹窗 */
class DramaOverCallback(
    private val item: DramaItem,
    private val activity: DramaPlayActivity
) : (String?) -> Unit {
    override fun invoke(mode: String?) {
        item.finishState = 1
        DramaPlayCallBack.showDramaOverDialog(activity)
    }
}
