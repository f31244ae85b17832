/*
 * Callback given to getOperateMode in AwardSuccessCallback, which branches on the Int it receives
 * and the shared flags. Mode 5 and group 2 track a popup close and then play the balance animation
 * in flAni. Group 4 plays the animation before tracking. A set isWithdrawGuideTest123 alone only
 * tracks, and any other case does nothing.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.DramaEventTracker2
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

/** 操作模式回调：按提现引导实验分组埋点并播放余额动画 */
class MovieTicketBalanceHandler(
	private val playActivity: DramaPlayActivity,
	private val movieTicketBalanceBean: MovieTicketBalanceBean,
	private val isWithdrawGuideTest2: Ref.BooleanRef,
	private val isWithdrawGuideTest4: Ref.BooleanRef,
	private val isWithdrawGuideTest123: Ref.BooleanRef,
) : (Int) -> Unit {

	override fun invoke(p1: Int) {

		if (p1 == 5) {
			DramaEventTracker2.trackPopupClose(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
			playActivity.dramaBalanceView.showBalanceAnimation(
				playActivity.flAni,
				null,
				null,
				movieTicketBalanceBean
			)
		} else if (isWithdrawGuideTest2.element) {
			DramaEventTracker2.trackPopupClose(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
			playActivity.dramaBalanceView.showBalanceAnimation(
				playActivity.flAni,
				null,
				null,
				movieTicketBalanceBean
			)
		} else if (isWithdrawGuideTest4.element) {
			playActivity.dramaBalanceView.showBalanceAnimation(
				playActivity.flAni,
				null,
				null,
				movieTicketBalanceBean
			)
			DramaEventTracker2.trackPopupClose(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
		}else if(isWithdrawGuideTest123.element){
			// Group 2 also sets this flag, but its earlier branch runs first, so this branch only
			// handles calls where isWithdrawGuideTest123 is the only set flag, and it plays no
			// animation.
			DramaEventTracker2.trackPopupClose(
				StringDecoder.decode(byteArrayOf(), byteArrayOf()),
				playActivity.dramaItem
			)
		}
	}
}
