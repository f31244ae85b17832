/*
 * Runs when a movie ticket award succeeds. It sets the withdraw-guide fields on the balance bean
 * from the user's guide state, the Boolean argument and the experiment code, then wires the
 * success dialog and shows it. Three Ref.BooleanRef holders carry the group decision, and the same
 * instances go to the grant callback, the dismiss callback and the operate-mode handler, so all of
 * them read one shared result. The dialog gets its bean and both callbacks before show(), and
 * PlayStatusEvent(0) is posted before the popup is tracked and displayed.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.MovieTicketBalanceBean
import unnamed.PermissionDialog
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/** 电影票领取成功回调：设置提现引导标记、绑定弹窗回调并展示弹窗 */
class AwardSuccessCallback(
	private val movieTicketBalanceBean: MovieTicketBalanceBean,
	private val withdrawGuideTest: Int,
	private val successMovieTicketDramaDialog: PermissionDialog,
	private val playActivity: DramaPlayActivity,
) : (Boolean) -> Unit {

	override fun invoke(p1: Boolean) {
		// 设置余额引导标记
		val it = movieTicketBalanceBean
		// This is the default, with the guide shown only when guideState is 2; the group checks
		// below may turn it off.
		it.showWithdrawGuide = UserUtil.guideState == 2
		val isWithdrawGuideTest2 = Ref.BooleanRef()
		val isWithdrawGuideTest123 = Ref.BooleanRef()
		val isWithdrawGuideTest4 = Ref.BooleanRef()
		if (p1) {
			if (UserUtil.isGuideCode1(withdrawGuideTest) ||
				UserUtil.isGuideCode2(withdrawGuideTest) ||
				UserUtil.isGuideCode3(withdrawGuideTest)
			) {
				isWithdrawGuideTest123.element = true
			}
			// Group 2 also passed the check above, so it ends with both isWithdrawGuideTest123 and
			// isWithdrawGuideTest2 set.
			if (UserUtil.isGuideCode2(withdrawGuideTest)) {
				isWithdrawGuideTest2.element = true
				it.showWithdrawGuide = false
				it.inWithdrawGuideTest = true
			}
		}

		// This check runs whatever p1 is, so these codes turn off the default guide even when the
		// result is false.
		if (UserUtil.isGuideCode4(withdrawGuideTest) || UserUtil.isGuideCode9(withdrawGuideTest) ||
			UserUtil.isGuideCode13(withdrawGuideTest) || UserUtil.isGuideCode11(withdrawGuideTest) ||
			UserUtil.isGuideCode12(withdrawGuideTest) || UserUtil.isGuideCode10(withdrawGuideTest) ||
			UserUtil.isGuideCode14(withdrawGuideTest)) {
			isWithdrawGuideTest4.element = true
			it.showWithdrawGuide = false
			it.inWithdrawGuideTest = true
		}

		successMovieTicketDramaDialog.setBalanceBean(it)
		val successMovieTicketDramaDialogRunnable: AwardRunnable = AwardRunnable(playActivity, it)

		successMovieTicketDramaDialog.setGrantCallback(
			SuccessDialogGrantCallback(playActivity, isWithdrawGuideTest2, isWithdrawGuideTest4, isWithdrawGuideTest123, successMovieTicketDramaDialogRunnable)
		)

		successMovieTicketDramaDialog.setDismissCallback(
			SuccessDialogDismissCallback(playActivity, isWithdrawGuideTest2, isWithdrawGuideTest4, isWithdrawGuideTest123, successMovieTicketDramaDialogRunnable)
		)
		EventBus.getDefault().post(PlayStatusEvent(0))
		DramaTracker.trackPopupName(
			playActivity.dramaItem,
			playActivity.moduleName,
			playActivity.moduleOrder,
			playActivity.searchKeywords,
			StringDecoder.decode(byteArrayOf(), byteArrayOf())
		)
		successMovieTicketDramaDialog.show() // 展示弹窗
		// The handler gets the same bean and Ref holders as the dialog callbacks.
		OperateModeUtil.getRealMode().getOperateMode(
			MovieTicketBalanceHandler(playActivity, it, isWithdrawGuideTest2, isWithdrawGuideTest4, isWithdrawGuideTest123)
		)
	}
}
