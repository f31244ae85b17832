/*
 * Handles the episode result for a drama. It tells the host that play started, tracks the event
 * with the fragment's module and search data, and posts PlayStatusEvent(1) on the default
 * EventBus. It then updates the widget's current index and reports either an unlock or a finish,
 * based on the episode's locked flag.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlayStatusEvent

/**
 * 短剧详情回调
 */
internal class DramaDetailResultHandler(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : (DramaItem.Episode?) -> Unit {
    override fun invoke(p1: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onPlayStart()
        DramaTracker.trackEvent57(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        EventBus.getDefault().post(PlayStatusEvent(1))
        // When the region matches, the index is set even for locked episodes; otherwise only
        // unlocked episodes move it. A null episode skips both branches.
        if (UserGroupTestManager.getInstance().matchesRegion()) {
            if (p1 != null) {
                fragment.gzDPWidget?.setCurrentDramaIndex(p1.episodeIndex.toInt())
                if (p1.locked) fragment.dramaPlayCallBack?.onEpisodeUnlocked(p1)
                else fragment.dramaPlayCallBack?.onPlayFinished()
            }
        } else {
            if (p1 != null) {
                if (p1.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(p1)
                } else {
                    fragment.gzDPWidget?.setCurrentDramaIndex(p1.episodeIndex.toInt())
                    fragment.dramaPlayCallBack?.onPlayFinished()
                }
            }
        }
    }
}
