/*
 * Calls DramaTracker.trackEvent56 with the drama and the fragment's module name, module order and
 * search keywords as they are at call time.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaItem
import unnamed.DramaTracker

/**
 * 选集弹窗切换分组: 埋点
 */
internal class SelectEpisodeAction3(
    private val dramaItem: DramaItem,
    private val fragment: InnerDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        DramaTracker.trackEvent56(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
