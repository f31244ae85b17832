/*
 * Runs when an animation on the movie-ticket panel ends: it clears the animator listener,
 * schedules the panel to slide down by its own height after 2 seconds, and resumes the red packet
 * scan.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketHideListener(
        private val playActivity: DramaPlayActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // Clearing the listener keeps the hide animation, which runs on the same view's animator,
        // from calling this method again and rescheduling itself.
        playActivity.flUseMovieTicket.animate().setListener(null)
        playActivity.flUseMovieTicket.animate().cancel()
        // If the view has no handler, no hide is scheduled, but the scan still resumes.
        if (playActivity.flUseMovieTicket.handler != null) {
            // An earlier pending hide is removed so only one delayed hide is queued.
            playActivity.flUseMovieTicketHideRunnable?.let {
                playActivity.flUseMovieTicket.handler.removeCallbacks(it)
            }
            //观影券将在2秒后消失
            playActivity.flUseMovieTicketHideRunnable = Runnable {
                playActivity.hideMovieTicketView()
            }
            playActivity.flUseMovieTicket.handler.postDelayed(playActivity.flUseMovieTicketHideRunnable!!, 2000)
        }
        playActivity.resumeScanRedPacked()
    }

    private fun com.syvetor.drama.play.DramaPlayActivity.hideMovieTicketView() {
        flUseMovieTicket.animate()
                .translationY(flUseMovieTicket.height.toFloat())
                .setDuration(300)
                .start()
    }
}
