/*
 * Waits for the entry animation to end, then builds an AniStartEndLambda from the show action and
 * the view and runs it at once.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** 红包入场动画结束后展示雷达红包 */
internal class AniStartListener(
    private val view: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        AniStartEndLambda(showRadarRedPacket, view).invoke()
    }
}
