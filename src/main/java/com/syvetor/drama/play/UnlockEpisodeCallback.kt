package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

/** 特殊用户的引导结束后加载要播放的剧集 */
class UnlockEpisodeCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val toIndex: Int
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        UserUtil.setNewUserGuideResult(result)
        activity.presenter.loadEpisode(dramaItem, toIndex)
    }
}
