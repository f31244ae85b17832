/*
 * Confirm handler for the award success dialog. It applies the same animation rule as the dismiss
 * handler, then calls AwardDismissTracker with the test-123 flag.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref

/** 领奖成功弹窗确认：播放余额飞入动画，提现引导实验组标记可去提现页 */
class SuccessDialogGrantCallback(
	private val playActivity: DramaPlayActivity,
	private val isWithdrawGuideTest2: Ref.BooleanRef,
	private val isWithdrawGuideTest4: Ref.BooleanRef,
	private val isWithdrawGuideTest123: Ref.BooleanRef,
	private val successMovieTicketDramaDialogRunnable: AwardRunnable,
) : (IntArray?, IntArray?) -> Unit {
	override fun invoke(startRect: IntArray?, endRect: IntArray?) {
		// The animation runs only when both test2 and test4 are false at call time. The tracker
		// call that follows runs in every case.
		if (!isWithdrawGuideTest2.element && !isWithdrawGuideTest4.element) {
			successMovieTicketDramaDialogRunnable.invoke(startRect, endRect)
		}
		AwardDismissTracker(playActivity).invoke(isWithdrawGuideTest123.element)
	}
}
