/*
 * Starts a splash-ad unlock for an episode. It shows loading, then asks the presenter to unlock
 * with the half balance, the ecpm as text and the splash source type.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.DramaItem

/** 解锁引导测试 5：用开屏广告的 ecpm 解锁剧集 */
object UnLockDramaGuideTest5Helper {
    @JvmStatic
    fun invokeWatchKpUnlock(activity: DramaPlayActivity, kpEcpm: Double, unLockEpisode: DramaItem.Episode, addBalanceHalf: String?) {
        // Without a drama item it returns before showing loading, so no spinner is left on screen.
        val dramaItem = activity.dramaItem ?: return
        activity.showLoading("")
        activity.presenter.unlockByKpAdWithBalance(
            dramaItem,
            dramaItem.dramaId,
            unLockEpisode.episodeIndex,
            addBalanceHalf,
            kpEcpm.toString(),
            AInfoAdSourceType.SPLASH.type,
            WatchKpUnlockGuideCallback(activity)
        )
    }
}
