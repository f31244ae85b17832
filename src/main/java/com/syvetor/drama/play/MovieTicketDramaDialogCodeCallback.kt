/*
 * Turns a dialog result code into a movie-ticket reward action. Codes 4 and 5 defer to a
 * withdraw-info lookup that MovieTicketDramaDialogLevelCallback answers. Other codes either show
 * an ad through MovieTicketCodeLoginCallback or play the fly animation and request the ticket from
 * the presenter.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStatusEvent
import unnamed.StringCipher

class MovieTicketDramaDialogCodeCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val ivMoveTickectLocation: IntArray,
    private val ivRedPocketLocation: IntArray) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // The lookup answers through the level callback, so nothing else runs here for these
        // codes.
        if (code == 4 || code == 5) {
            // Codes 4 and 5 first look up the current withdraw info
            DataCenter.getInstance().findCurrentMaxWithdrawInfo(movieTicketBalanceBean, MovieTicketDramaDialogLevelCallback(movieTicketBalanceBean, dramaActivity, episode, ivMoveTickectLocation, ivRedPocketLocation))
        } else {
            val redPocketCount = DataCenter.getInstance().redPocketCount
            // Only red pocket counts that match guide 1102 or 1104 reach the nickname check; every
            // other count takes the direct reward path in the else branch.
            if (UserUtil.isGuideCode1102(redPocketCount) || UserUtil.isGuideCode1104(redPocketCount)) {
                // A nickname equal to the decoded string defers the reward until after an ad
                // instead of granting it now.
                if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    dramaActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // This is set before the ad so that later steps know which episode started it.
                    dramaActivity.isWithdrawGuideTest3CurrentEpisode = episode
                    dramaActivity.presenter.showAdWithDefaultDelay(dramaActivity, MovieTicketCodeLoginCallback(dramaActivity, episode, movieTicketBalanceBean))
                } else {
                    dramaActivity.dramaBalanceView.startFlyAnimation(dramaActivity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
                    // Only source type 1 also posts PlayStatusEvent(1) to EventBus subscribers
                    // before the ticket request.
                    if (dramaActivity.dramaSourceType == 1) {
                        EventBus.getDefault().post(PlayStatusEvent(1))
                    }
                    dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
                }
            } else {
                dramaActivity.dramaBalanceView.startFlyAnimation(dramaActivity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
                if (dramaActivity.dramaSourceType == 1) {
                    EventBus.getDefault().post(PlayStatusEvent(1))
                }
                dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        }
    }
}
