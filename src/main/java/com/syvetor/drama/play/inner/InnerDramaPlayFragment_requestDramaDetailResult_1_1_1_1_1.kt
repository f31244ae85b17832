/*
 * Handles the episode chosen after the drama detail loads. It signals play start and sends a
 * tracking event. If no episode is given, it resumes the current video; otherwise it acts on the
 * given episode. In the matchesRegion branch a locked episode is still played before
 * onEpisodeUnlocked fires. Outside that branch a locked episode only fires onEpisodeUnlocked and
 * is not played.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaItem
import unnamed.DramaTracker

internal class InnerDramaPlayFragment_requestDramaDetailResult_1_1_1_1_1(
    private val fragment: InnerDramaPlayFragment,
    private val dramaItem: DramaItem
) :
    Function1<DramaItem.Episode?, Unit> {
    override fun invoke(it: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onPlayStart()
        DramaTracker.trackEvent57(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )

        if (it == null) {
            fragment.resumeVideo()
        }

        if (UserGroupTestManager.instance.matchesRegion()) {
            if (it != null) {
                // Clears everything queued on resumePauseHandler before the episode switch, so
                // nothing posted earlier runs after it.
                fragment.resumePauseHandler.removeCallbacksAndMessages(null)
                val episodeIndex = it.episodeIndex
                fragment.innerDramaPlayView?.playEpisode(episodeIndex)
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(it)
                } else {
                    fragment.dramaPlayCallBack?.onPlayFinished()
                }
            }
        } else if (it != null && !it.locked) {
            fragment.resumePauseHandler.removeCallbacksAndMessages(null)
            val episodeIndex = it.episodeIndex
            fragment.innerDramaPlayView?.playEpisode(episodeIndex)
            fragment.dramaPlayCallBack?.onPlayFinished()
        } else if (it?.locked == true) {
            fragment.dramaPlayCallBack?.onEpisodeUnlocked(it)
        }
    }
}
