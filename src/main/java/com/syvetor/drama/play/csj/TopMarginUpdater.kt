/*
 * Sets the top margin of the fragment's arrow and episode views to dp62 when visible is true and
 * showArrow is 2, and to dp16 otherwise. For example, visible true with showArrow 1 gives dp16.
 */
package com.syvetor.drama.play.csj

import android.widget.FrameLayout
import unnamed.StringDecoder

/**
 * 根据回调状态动态调整顶部箭头与集数文本的 topMargin
 */
internal class TopMarginUpdater(private val fragment: CSJDramaPlayFragment) : (Boolean, Int) -> Unit {
    override fun invoke(visible: Boolean, showArrow: Int) {
        val targetMar = if (visible && showArrow == 2) fragment.dp62 else fragment.dp16
        val arrow = fragment.ivArrow
        if (arrow != null) {
            // The change is posted to the view's message queue and runs later. A view that is null
            // at call time is skipped.
            arrow.post {
                val lp = arrow.layoutParams
                // The layout params must be FrameLayout.LayoutParams: null throws
                // NullPointerException, and any other type throws ClassCastException.
                if (lp == null) throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                (lp as FrameLayout.LayoutParams).topMargin = targetMar
                arrow.requestLayout()
            }
        }
        val episode = fragment.topDramaEpisode
        if (episode != null) {
            episode.post {
                val lp = episode.layoutParams
                if (lp == null) throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                (lp as FrameLayout.LayoutParams).topMargin = targetMar
                episode.requestLayout()
            }
        }
    }
}
