/*
 * A listener for an interstitial shown before a ticket unlock. When the ad closes or fails, it
 * requests ticket use for the stored episode and balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

/** 1102/1104 码用户的插屏广告：关闭或失败后继续用短剧券解锁 */
class MovieTicketCodeLoginCallback(
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : CPOnSPage.ListenerHolder() {
    override fun onAdShown() {
        super.onAdShown()
        dramaActivity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Only the close path clears isWithdrawGuideTest3CurrentEpisode; a failed ad leaves the
        // field as it was.
        dramaActivity.isWithdrawGuideTest3CurrentEpisode = null
        dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        // On failure it hides loading here as well, then makes the same ticket request as the
        // close path.
        dramaActivity.hideLoading()
        dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
