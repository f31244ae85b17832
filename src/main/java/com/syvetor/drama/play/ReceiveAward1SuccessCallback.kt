/*
 * Handles a tap on a reward-success popup, given an Int named top. It tracks the tap, then takes
 * one branch: top 5 opens the withdraw page; otherwise the guide flags are checked in order 2, 4,
 * then 123, and lead to resuming play, opening the common web view, or running the supplied
 * movie-ticket dialog with the two saved screen locations. Status 1 is posted on the top-5 branch,
 * the flag-2 branch, and the flag-4 branch when the web view is not shown.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/**
 * The flags are Ref.BooleanRef holders read through element when the callback is invoked, so
 * changes the creator makes after construction are seen.
 */
class ReceiveAward1SuccessCallback(
        val playActivity: DramaPlayActivity,
        val isWithdrawGuideTest2: Ref.BooleanRef,
        val isWithdrawGuideTest4: Ref.BooleanRef,
        val isWithdrawGuideTest123: Ref.BooleanRef,
        val successMovieTicketDramaDialogRunnable: (ivMoveTickectLocation: IntArray, ivRedPocketLocation: IntArray) -> Unit,
        val ivMoveTickectLocation: IntArray,
        val ivRedPocketLocation: IntArray
) : (Int) -> Unit {
    override fun invoke(top: Int) {
        DramaTracker.trackPopupWithButton(playActivity.dramaItem, playActivity.moduleName,
                playActivity.moduleOrder, playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // 5 is checked before any flag, so it wins even when a guide flag is set.
        if (top == 5) {
            DramaEventTracker2.trackPopupButton(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            // If no activity can be resolved from the context, the jump is skipped, but status 1
            // is still posted.
            ActivityUtils.getActivityByContext(playActivity)
                    ?.let {
                        DramaRouterPath.jumpToWithdrawSimple(it)
                    }
            EventBus.getDefault().post(PlayStatusEvent(1))
        } else if (isWithdrawGuideTest2.element) {
            DramaEventTracker2.trackPopupButton(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            EventBus.getDefault().post(PlayStatusEvent(1))
        } else if (isWithdrawGuideTest4.element) {
            DramaEventTracker2.trackPopupButton(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            val redPocketCount = DataCenter.getInstance().redPocketCount
            // Play resumes only when none of UserUtil's guide code 12, 13 or 14 checks is true for
            // the count; if any is true, the web view is shown and no status is posted.
            if (!UserUtil.isGuideCode12(redPocketCount)
                    && !UserUtil.isGuideCode13(redPocketCount)
                    && !UserUtil.isGuideCode14(redPocketCount)
            ) {
                EventBus.getDefault().post(PlayStatusEvent(1))
            } else {
                DramaCommonWebView.getInstance()
                        .show(
                                playActivity
                        )
            }
        } else {
            // Flag 123 only adds a tracking call; the dialog runs whether or not it is set.
            if (isWithdrawGuideTest123.element) {
                DramaEventTracker2.trackPopupButton(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        playActivity.dramaItem
                )
            }
            successMovieTicketDramaDialogRunnable(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
