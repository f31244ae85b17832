/*
 * Schedules a single report on the main thread for when playback reaches a given fraction of the
 * video. The delay is that fraction of the view's duration minus the current position, and it is
 * stored on the fragment. Any runnable still pending from an earlier call is removed before the
 * new one is posted, so only the latest stays scheduled. When it runs, the runnable reports the
 * item's zpDrama through DataCenter and passes the delay in whole seconds to the result handler.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MainThreadHelper

internal class InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_2_1(
    private val fragment: InnerDramaPlayFragment,
    private val view: InnerDramaPlayView,
    private val dramaItem: DramaItem
) : Function1<Double, Unit> {
    override fun invoke(it: Double) {
        // Time left until playback reaches the given fraction of the video
        fragment.currentViewFinishEpisode =
            (it * view.getDuration()).toLong() - view.getCurrentPosition()
        val viewDramaDuration = fragment.currentViewFinishEpisode
        viewDramaDuration?.let { currentFinishTimeMs ->
            val finishTimeSeconds = currentFinishTimeMs / 1000
            if (fragment.viewDramaFinishRunnable != null) {
                MainThreadHelper.removeCallbacks(
                    fragment.viewDramaFinishRunnable!!
                )
            }
            fragment.viewDramaFinishRunnable = Runnable zpDrama@ {
                // If the item has no zpDrama when the runnable runs, nothing is reported.
                val zpDrama = dramaItem.zpDrama ?: return@zpDrama
                DataCenter.instance.reportDramaAction(
                    dramaItem,
                    zpDrama.dramaId,
                    zpDrama.currentEpisode,
                    2,
                    zpDrama.dramaName,
                    zpDrama.typeName,
                    3,
                    InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_2_1_1_1_1_1(
                        dramaItem,
                        zpDrama,
                        fragment,
                        finishTimeSeconds
                    ),
                    (InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_2_1_1_1_1_2)
                )
            }
            MainThreadHelper.postDelayed(
                fragment.viewDramaFinishRunnable, currentFinishTimeMs
            )
        }
    }
}
