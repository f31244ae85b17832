/*
 * Prepares and shows the movie-ticket success dialog. It first decides whether a floating balance
 * icon is needed, from the statistics, the corner-view argument and the withdraw guide code. It
 * also decides whether a corner mark is needed, from the red-pocket count, a code set chosen by
 * DataCenter checks on it, and the bean's nickname. It then attaches grant and dismiss callbacks
 * that share the floating-icon flag, posts PlayStatusEvent(0), tracks and shows the dialog, and
 * shows the balance view where a flag calls for it. Finally it asks the presenter about the
 * unlock-success ad.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaItem.Episode
import unnamed.DramaTracker
import unnamed.PermissionDialog
import unnamed.PlayStatusEvent
import unnamed.StringDecoder
import kotlin.Unit
import unnamed.PlaybackInfo.UserStatistics
import unnamed.UserInfo5

/**
 * 领取电影票成功弹窗的显示逻辑
 */
class MovieTicketSuccessDialogCallback constructor(
        private val userStatisticalData: UserStatistics,
        private val withdrawGuideTest: Int,
        private val movieTicketBalanceBean: UserInfo5,
        private val it: String,
        private val successMovieTicketDramaDialog: PermissionDialog,
        private val activity: DramaPlayActivity,
        private val episode: Episode,
        private val successMovieTicketDramaDialogRunnable: Function2<IntArray, IntArray, Unit>
) : Function1<Boolean, Unit> {
    override fun invoke(iShowCornerView: Boolean): Unit {
        // A Ref.BooleanRef is used instead of a plain Boolean because the same holder is given to
        // both dialog callbacks, which read its element later.
        val needFloatIcon = Ref.BooleanRef()
        //判断是否需要悬浮按钮
        if (userStatisticalData.totalAddTicketTimes <= 1 && iShowCornerView) {
            if (UserUtil.isGuideCode3(withdrawGuideTest)) {
                needFloatIcon.element = true
                movieTicketBalanceBean.flag2 = true
            }

        }
        var subCornerMark = false
        // Only one of three branches runs. If containsSubstring is true, containsText is never
        // checked, so a value matching both takes this first branch.
        if (DataCenter.getInstance().containsSubstring(it)) {
            //判断是否需要角标
            val redPocketCount = DataCenter.getInstance().redPocketCount
            // In every branch the corner mark also requires the nickname to equal the decoded
            // constant; only the accepted set of red-pocket codes differs.
            if ((UserUtil.isGuideCode5(redPocketCount) || UserUtil.isGuideCode7(redPocketCount)
                            || UserUtil.isGuideCode9(redPocketCount) || UserUtil.isGuideCodeExtra(redPocketCount)
                            || UserUtil.isGuideCode12(redPocketCount))
                    && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                subCornerMark = true
            }
        } else if (DataCenter.getInstance().containsText(it)) {
            //判断是否需要角标
            val redPocketCount = DataCenter.getInstance().redPocketCount
            if (UserUtil.isGuideCode2001(redPocketCount)
                    && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                subCornerMark = true
            }
        } else {
            //判断是否需要角标
            val redPocketCount = DataCenter.getInstance().redPocketCount
            if ((UserUtil.isGuideCode1102(redPocketCount) || UserUtil.isGuideCode1104(redPocketCount))
                    && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                subCornerMark = true
            }
        }
        // The balance and both callbacks are attached before show(), so the dialog already has
        // them when it appears.
        successMovieTicketDramaDialog.setMovieTicketBalance(movieTicketBalanceBean)
        // The region match is computed once and shared by both callbacks and by the tracking label
        // choice below.
        val userGroupTest = UserGroupTestManager.getInstance().matchesRegion()
        successMovieTicketDramaDialog.grantCallback = MovieTicketPermissionGrantCallback(activity, userGroupTest, needFloatIcon, episode, movieTicketBalanceBean, successMovieTicketDramaDialogRunnable)
        successMovieTicketDramaDialog.dismissCallback = MovieTicketPermissionDismissCallback(needFloatIcon, activity, userGroupTest, episode, movieTicketBalanceBean, successMovieTicketDramaDialogRunnable)
        // Code 0 is posted here before the dialog shows, while the request paths in the other
        // callbacks post 1.
        EventBus.getDefault().post(PlayStatusEvent(0))
        //埋点
        DramaTracker.trackPopupName(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (userGroupTest)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))
        successMovieTicketDramaDialog.show()
        // The floating icon takes precedence over the corner mark. Each of the three outcomes
        // sends exactly one popup-close tracking event.
        if (needFloatIcon.element) {
            activity.dramaBalanceView.showBalance(activity.flAni, null, null, movieTicketBalanceBean)
            DramaEventTracker2.trackPopupClose(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else if (subCornerMark) {
            // The balance view is shown only if the nickname still equals the decoded constant
            // when this branch runs.
            if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.dramaBalanceView.showBalance(activity.flAni, null, null, movieTicketBalanceBean)
            }
            DramaEventTracker2.trackPopupClose(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else {
            DramaEventTracker2.trackPopupClose(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        // This runs after every branch, with the dialog already shown.
        activity.presenter.checkShowUnLockSuccessAd()
        return Unit
    }
}
