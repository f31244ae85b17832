/*
 * Moves the fragment's arrow view and top episode view to one shared top margin. The margin is
 * dp62 when the click flag is true and the mode value is 2, and dp16 otherwise.
 */
package com.syvetor.drama.play.inner

import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

internal class InnerDramaPlayFragmentLazyFetchData3_3(private val fragment: InnerDramaPlayFragment) :
    Function2<Boolean, Int, Unit> {
    override fun invoke(isClickNext: Boolean, isAutoNext: Int) {
        // Ref.IntRef holds the margin so that both posted lambdas read the same value.
        val top = Ref.IntRef()
        top.element = fragment.dp16
        // For example, (true, 2) gives dp62, while (true, 1) and (false, 2) keep dp16.
        if (isClickNext && isAutoNext == 2) {
            top.element = fragment.dp62
        }
        fragment.ivArrow?.let { arrow ->
            arrow.post {
                val layoutParams = arrow.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = top.element
                arrow.requestLayout()
            }
        }
        fragment.topDramaEpisode?.let { episodeView ->
            episodeView.post {
                val layoutParams2 =
                    episodeView.layoutParams as FrameLayout.LayoutParams
                layoutParams2.topMargin = top.element
                episodeView.requestLayout()
            }
        }
    }
}
