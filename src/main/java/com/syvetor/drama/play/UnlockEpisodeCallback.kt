/*
 * Records the new-user guide result as price > 0, so 0.0 records false, then always loads the
 * stored episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

/** 特殊用户的引导结束后加载要播放的剧集：广告价格已就绪（大于 0）即视为展示新人引导 */
class UnlockEpisodeCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val toIndex: Int
) : (Double) -> Unit {
    override fun invoke(price: Double) {
        UserUtil.setNewUserGuideResult(price > 0)
        activity.presenter.loadEpisode(dramaItem, toIndex)
    }
}
