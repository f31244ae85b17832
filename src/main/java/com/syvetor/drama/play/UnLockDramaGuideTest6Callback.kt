/*
 * Fetches the ad config and passes it to a UnLockDramaGuideTest6Lambda built from both balance
 * strings, the activity and the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem

/** 解锁引导测试 6：拿到可加余额后按广告配置选择解锁方式 */
class UnLockDramaGuideTest6Callback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (String?, String?) -> Unit {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        DataCenter.getInstance().fetchAdConfig(
            UnLockDramaGuideTest6Lambda(addBalance, activity, unLockEpisode, addBalanceHalf)
        )
    }
}
