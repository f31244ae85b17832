/*
 * Takes the full and half balance strings and passes both, with the episode, to an
 * UnlockDramaGuideCallback used for the presenter's earn-progress query.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/** 解锁引导测试 5：拿到可加余额后比较两种广告的 ecpm 再展示解锁弹窗 */
class UnLockDramaGuideTest5Callback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (String?, String?) -> Unit {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        activity.presenter.queryEarnProgress(
            activity,
            UnlockDramaGuideCallback(activity, addBalance, addBalanceHalf, unLockEpisode)
        )
    }
}
