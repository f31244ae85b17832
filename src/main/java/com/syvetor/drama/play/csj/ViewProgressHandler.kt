/*
 * Turns a progress ratio into a delay and schedules a one-shot report that the current episode was
 * watched. Each call removes the runnable stored on the fragment before posting a new one, so only
 * the latest progress value fires.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MainThreadHelper

/**
 * 播放进度回调
 *
 * 按进度比例计算延时, 到时上报本集观看完成
 */
internal class ViewProgressHandler(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaItem,
    private val current: Int
) : (Double) -> Unit {
    override fun invoke(p1: Double) {
        // The delay in ms is ratio times duration in seconds times 1000, minus
        // cumulativeViewsMiss. For example, 0.5 × 60 × 1000 − 2000 = 28000.
        fragment.currentViewFinishEpisode =
            (p1 * videoDuration * 1000).toLong() - fragment.cumulativeViewsMiss
        // The delay in whole seconds is passed to DramaFinishHandler, so 28000 gives 28.
        val s = fragment.currentViewFinishEpisode!! / 1000
        if (fragment.viewDramaFinishRunnable != null) MainThreadHelper.remove(fragment.viewDramaFinishRunnable!!)
        val d = fragment.currentViewFinishEpisode
        if (d != null) {
            val finishEpisodeRunnable = Runnable {
                val gzdpDrama = dramaItem.gzdpDrama
                // Without gzdpDrama, the runnable still fires but reports nothing.
                if (gzdpDrama != null) {
                    DataCenter.getInstance().reportDramaAction(
                        dramaItem,
                        gzdpDrama.dramaId.toString(),
                        current,
                        2,
                        gzdpDrama.title,
                        gzdpDrama.coverImage,
                        1,
                        DramaFinishHandler(dramaItem, current, fragment, s),
                        NoOpStringHandler
                    )
                }
            }
            fragment.viewDramaFinishRunnable = finishEpisodeRunnable
            MainThreadHelper.postDelayed(finishEpisodeRunnable, d.toLong())
        }
    }
}
