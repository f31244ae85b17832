/*
 * Handles the button index from the award success dialog. Index 5 comes before any experiment
 * flag: it records both tracking events, opens the simple withdraw page and posts
 * PlayStatusEvent(1). Otherwise the first set flag, isWithdrawGuideTest2 and then
 * isWithdrawGuideTest4, picks a web-view action. When neither is set, the popup is tracked, with
 * the second event only if isWithdrawGuideTest123 is set, and the injected runnable gets the two
 * screen locations.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/** 电影票领取成功弹窗的按钮回调：按提现引导实验分组埋点并跳转 */
class AwardWithdrawGuideCallback(
	private val playActivity: DramaPlayActivity,
	private val isWithdrawGuideTest2: Ref.BooleanRef,
	private val isWithdrawGuideTest4: Ref.BooleanRef,
	private val isWithdrawGuideTest123: Ref.BooleanRef,
	private val successDialogRunnable: (IntArray, IntArray) -> Unit,
	private val moveTicketLocation: IntArray,
	private val redPocketLocation: IntArray,
) : (Int) -> Unit {
	override fun invoke(p1: Int) {
		if (p1 == 5) {
			DramaTracker.trackPopupWithButton(
				playActivity.dramaItem,
				playActivity.moduleName,
				playActivity.moduleOrder,
				playActivity.searchKeywords,
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf())
			)
			DramaEventTracker2.trackPopupButton(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
			// getActivityByContext can return null. The jump is then skipped, but the status event
			// is still posted.
			ActivityUtils.getActivityByContext(playActivity)?.let {
				DramaRouterPath.jumpToWithdrawSimple(it)
			}
			EventBus.getDefault().post(PlayStatusEvent(1))
		} else if (isWithdrawGuideTest2.element) {
			DramaTracker.trackPopupWithButton(
				playActivity.dramaItem,
				playActivity.moduleName,
				playActivity.moduleOrder,
				playActivity.searchKeywords,
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf())
			)
			DramaEventTracker2.trackPopupButton(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
			// Group 2 is checked before group 4, so if both flags were set only this branch runs,
			// and no PlayStatusEvent is posted on this path.
			DramaCommonWebView.getInstance().sendCommand(2, 1, playActivity.dramaId)
		} else if (isWithdrawGuideTest4.element) {
			DramaTracker.trackPopupWithButton(
				playActivity.dramaItem,
				playActivity.moduleName,
				playActivity.moduleOrder,
				playActivity.searchKeywords,
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf())
			)
			DramaEventTracker2.trackPopupButton(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
			// This passes the activity with a null second argument, and as in group 2, no status
			// event is posted.
			DramaCommonWebView.getInstance().handle(playActivity, null)
		}else {
			DramaTracker.trackPopupWithButton(
				playActivity.dramaItem,
				playActivity.moduleName,
				playActivity.moduleOrder,
				playActivity.searchKeywords,
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				StringDecoder.decode(byteArrayOf(), byteArrayOf())
			)
			if(isWithdrawGuideTest123.element){
				DramaEventTracker2.trackPopupButton(
					StringDecoder.decode(byteArrayOf(), byteArrayOf()),
					StringDecoder.decode(byteArrayOf(), byteArrayOf()),
					playActivity.dramaItem
				)
			}
			// Both locations are passed unchanged from construction as the runnable's two IntArray
			// arguments.
			successDialogRunnable(moveTicketLocation, redPocketLocation)
		}
	}


}
