/*
 * Plays the red packet's return animation. It first stops any running fly animation and any
 * earlier red packet animation, and hides the lottie and light views so only the red packet image
 * shows. It then moves that image from its end translation back to its start translation over 500
 * ms. The new AnimatorSet is stored in view.redPocketAnimator, so the next call can cancel it.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import unnamed.StringDecoder

internal class AniStartLambda(
    private val view: RadarRedPacketsView,
    private val endTranslationX: Float,
    private val startTranslationX: Float,
    private val endTranslationY: Float,
    private val startTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The background is reset only while a fly animation is still running, and this happens
        // before that animation is cancelled.
        if (view.flyAnimator?.isRunning == true) {
            view.flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()
            )))
        }
        view.flyAnimator?.cancel()
        view.lottieView?.visibility = View.INVISIBLE
        view.lightImage?.visibility = View.INVISIBLE
        view.redPocketImage?.visibility = View.VISIBLE
        // Cancelling the previous set first keeps two sets from writing the image's translation at
        // the same time.
        view.redPocketAnimator?.cancel()
        val animatorSet = AnimatorSet()
        // Moves the red packet image back from its end position to its start position
        val animator =
            ValueAnimator.ofFloat(endTranslationX, startTranslationX).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                addUpdateListener { valueAnimator ->
                    view.redPocketImage?.translationX =
                        valueAnimator.animatedValue as Float
                }
            }
        // Uses the same interpolator and duration as the X animator, so both axes reach the start
        // position together.
        val animator2 =
            ValueAnimator.ofFloat(endTranslationY, startTranslationY).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                addUpdateListener { valueAnimator ->
                    view.redPocketImage?.translationY =
                        valueAnimator.animatedValue as Float
                }
            }
        animatorSet.apply {
            playTogether(animator, animator2)
            addListener(AniStartListener(view, showRadarRedPacket))
            start()
        }
        view.redPocketAnimator = animatorSet
    }
}
