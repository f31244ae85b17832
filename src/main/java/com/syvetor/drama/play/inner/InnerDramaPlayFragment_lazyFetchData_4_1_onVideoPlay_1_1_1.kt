/*
 * Handles an unlock result for the episode named in topDramaConfig. It adds that episode to the
 * fragment's hasUnLockList, clears the locked flag of the episode at the item's sortOrder, sends a
 * tracking event and reports the current episode to the play callback.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.PlaybackInfo

internal class InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_1_1(
    private val fragment: InnerDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val topDramaConfig: PlaybackInfo.ConfigInfo.TopDramaConfig
) : Function1<Int, Unit> {
    /**
     * unlockEpisode is not read; the episode comes from topDramaConfig.currentEpisode.
     */
    override fun invoke(unlockEpisode: Int) {
        fragment.hasUnLockList.add(
            dramaItem.getEpisode(topDramaConfig.currentEpisode)
        )
        // Skipped when sortOrder is null, and the safe call also skips it when no episode is
        // returned.
        dramaItem.sortOrder?.let { sortOrder ->
            dramaItem.getEpisode(
                sortOrder
            )?.locked = false
        }
        DramaTracker.trackEvent3(
            fragment.dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
        fragment.dramaPlayCallBack?.onEpisodeSwitched(
            topDramaConfig.currentEpisode
        )
    }
}
