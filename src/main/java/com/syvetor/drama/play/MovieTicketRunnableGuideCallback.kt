/*
 * Boolean callback for the withdraw-guide step. It always sends one popup tracking event. It then
 * either shows the balance view for this episode or requests the user's movie ticket through the
 * presenter.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem.Episode
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder
import kotlin.Unit
import unnamed.UserInfo5

class MovieTicketRunnableGuideCallback constructor(
        private val activity: DramaPlayActivity,
        private val movieTicketBalanceBean: UserInfo5,
        private val episode: Episode,
) : Function1<Boolean, Unit> {
    override fun invoke(whetherWithdraw: Boolean): Unit {
        //埋点
        DramaTracker.trackPopupWithButton(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        //显示余额视图
        if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalanceBean.flag6 = true
            movieTicketBalanceBean.vipInfo = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
            activity.dramaBalanceView.showBalance(null, null, null, movieTicketBalanceBean)
        } else {
            // A PlayStatusEvent(1) is posted only when dramaSourceType is 1, and always before the
            // ticket request.
            if (activity.dramaSourceType == 1) {
                EventBus.getDefault().post(PlayStatusEvent(1))
            }
            activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        }
        return Unit
    }
}
