/*
 * Handles a nullable fast-ad config for unlocking one episode. If
 * MovieTicketUnlockHelper.checkWatchVideo accepts the config, the episode is unlocked through a
 * watch-video path. Otherwise a loading hint is shown and the presenter is asked to show a KPA6
 * ad, with an UnLockDramaGuideTest6Listener that carries addBalanceHalf.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Lambda
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class UnLockDramaGuideTest6Lambda(
    private val addBalance: String?,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val addBalanceHalf: String?,
) : Lambda<Unit>(1), Function1<PlaybackInfo.FastAdConfig?, Unit> {
    override fun invoke(config: PlaybackInfo.FastAdConfig?) {
        if (MovieTicketUnlockHelper.checkWatchVideo(config)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val redPocketCount = DataCenter.getInstance().redPocketCount
            // The 1102 unlock, which also receives addBalance, is used when any of the three
            // guide-code checks passes for the current red pocket count; otherwise the plain
            // unlock is used.
            if (UserUtil.isGuideCode1103(redPocketCount) || UserUtil.isGuideCode1107(redPocketCount) || UserUtil.isGuideCode1106(redPocketCount)) {
                MovieTicketUnlockHelper.watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                MovieTicketUnlockHelper.watchVideoUnlock(activity, unLockEpisode)
            }
        } else {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The episode is stored on the activity before the ad is requested.
            activity.isWithdrawGuideTest3CurrentEpisode = unLockEpisode
            val listener = UnLockDramaGuideTest6Listener(activity, unLockEpisode, addBalanceHalf)
            activity.presenter.showUnLockShowKPA6(activity, listener)
        }
    }
}
