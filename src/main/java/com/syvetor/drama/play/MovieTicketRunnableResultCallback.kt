/*
 * Decides what follows a withdraw choice. A true argument tracks the click, sets
 * whenCanUserMovieTicketGotoWithdrawPage on the activity and requests the ticket. A false argument
 * follows the same guide-or-request branching as MovieTicketRunnableGuideCallback. On that path
 * tracking happens only when the ticket is requested, not when the balance view is shown.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem.Episode
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder
import kotlin.Unit
import unnamed.UserInfo5

class MovieTicketRunnableResultCallback constructor(
        private val activity: DramaPlayActivity,
        private val episode: Episode,
        private val movieTicketBalanceBean: UserInfo5
) : Function1<Boolean, Unit> {
    override fun invoke(whetherWithdraw: Boolean): Unit {
        if (whetherWithdraw) {
            //埋点
            DramaTracker.trackPopupWithButton(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The flag is set before requestUserMovieTicket is called, so it is already in place
            // when that request starts.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            //显示余额视图
            if (activity.withdrawGuideTest8ShowGuide()) {
                movieTicketBalanceBean.flag6 = true
                movieTicketBalanceBean.vipInfo = episode
                activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                activity.dramaBalanceView.showBalance(null, null, null, movieTicketBalanceBean)
            } else {
                //埋点
                DramaTracker.trackPopupWithButton(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // As in the guide callback, the status event is posted only for dramaSourceType 1,
                // and only ahead of the request.
                if (activity.dramaSourceType == 1) {
                    EventBus.getDefault().post(PlayStatusEvent(1))
                }
                activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        }
        return Unit
    }


}
