/*
 * Asks the presenter for the pause ad only for non-members. Members trigger no call at all.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 非会员在剧集开播时展示暂停/插屏广告，会员不展示 */
class ShowAdCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (!isMember) {
            activity.presenter.showAOnPause(activity)
        }
    }
}
