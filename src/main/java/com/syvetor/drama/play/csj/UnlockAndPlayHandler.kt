/*
 * On unlock, adds the current episode to the fragment's unlocked list, clears locked on the
 * episode at the drama's sortOrder, tracks the event, and reports the current episode to the host
 * as switched.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem
import unnamed.DramaTracker

/**
 * 解锁回调
 */
internal class UnlockAndPlayHandler(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val current: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.hasUnLockList.add(dramaItem.getEpisode(current))
        val s = dramaItem.sortOrder
        // The episode cleared comes from sortOrder, not from current. A null sortOrder or a
        // missing episode skips this step.
        if (s != null) dramaItem.getEpisode(s.toInt())?.locked = false
        DramaTracker.trackEvent58(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        fragment.dramaPlayCallBack?.onEpisodeSwitched(current)
    }
}
