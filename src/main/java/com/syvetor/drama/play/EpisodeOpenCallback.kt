/*
 * Takes the user's viewing statistics and either claims the new-user award or loads the requested
 * episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.PlaybackInfo

/** 1106 码用户打开剧集：看够首次奖励的集数后领取新用户奖励，否则直接播放 */
class EpisodeOpenCallback(
    private val episodeIndex: Int,
    private val activity: DramaPlayActivity
) : (PlaybackInfo.UserStatistics?) -> Unit {
    override fun invoke(statistics: PlaybackInfo.UserStatistics?) {
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        // The award needs non-null statistics, a cached drama index, and totalViewEpisode at least
        // firstUnlockAwardEpisodeNo. For example, 3 viewed against 3 claims the award, while 2
        // against 3 loads the episode.
        if (statistics != null && dramaIndex != null &&
            statistics.totalViewEpisode >= dramaIndex.firstUnlockAwardEpisodeNo
        ) {
            activity.presenter.receiveAwardNewUser()
        } else {
            // With no drama item nothing happens, not even the guide-result reset.
            activity.dramaItem?.let {
                UserUtil.setNewUserGuideResult(false)
                activity.presenter.loadEpisode(it, episodeIndex)
            }
        }
    }
}
