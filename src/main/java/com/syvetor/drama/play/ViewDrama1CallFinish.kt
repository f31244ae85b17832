/*
 * After a view call finishes, picks how to open the requested episode based on the status code. A
 * failed call does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.PlaybackTracker

class ViewDrama1CallFinish(
        val activity: DramaPlayActivity,
        val episodeIndex: Int
) : (Boolean, Int) -> Unit {
    override fun invoke(success: Boolean, statusCode: Int) {
        if (success) {
            // A 1106 code fetches statistics first, and EpisodeOpenCallback then chooses between
            // the award and loading the episode.
            if (UserUtil.isGuideCode1106(statusCode)) {
                DataCenter.getInstance().requestUserStatisticalData(EpisodeOpenCallback(episodeIndex, activity))
            } else {
                activity.dramaItem?.let {
                    val toIndex = episodeIndex
                    // Special users wait for a PlaybackTracker listener, which sets the guide
                    // result from the price before loading. Other users load at once with the
                    // result set to false.
                    if (PlaybackTracker.getSharedInstance().isSpecialUser(statusCode)) {
                        PlaybackTracker.getSharedInstance().addListener(
                                UnlockEpisodeCallback(activity, it, toIndex)
                        )
                    } else {
                        UserUtil.setNewUserGuideResult(false)
                        activity.presenter.loadEpisode(it, toIndex)
                    }
                }
            }
        }
    }
}
