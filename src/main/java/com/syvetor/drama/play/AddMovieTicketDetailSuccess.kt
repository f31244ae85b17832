/*
 * Handles a loaded drama detail: runs the presenter's withdraw-threshold checks that suit the
 * current operate mode against the earlier balance, then attaches the drama item and notifies the
 * host of success.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaItem
import unnamed.UserInfo5

internal class AddMovieTicketDetailSuccess(
	private val host: DramaPlayPresenter,
	private val curBalance: Double,
	private val dramaItem: DramaItem,
	private val unlockCurrent: Int,
	private val current: Int,
) : Function1<UserInfo5, Unit> {
	override fun invoke(it: UserInfo5) {
		val next = curBalance
		// The first matching branch wins: modes six or seven run both checks, lottery mode only
		// the first, and any other mode runs none.
		when {
			OperateModeUtil.getRealMode().isRealModeSix() || OperateModeUtil.getRealMode().isRealModeSeven() -> {
				host.checkWithdrawThreshold(next)
				host.checkAllWithdrawThreshold(next)
			}
			OperateModeUtil.getRealMode().isOperateModeLottery() -> {
				host.checkWithdrawThreshold(next)
			}
		}
		it.memberInfo = dramaItem
		val currentEp = dramaItem.getEpisode(unlockCurrent)
		// Unlike the ticket callbacks, no Boolean callback is signalled here.
		host.host
			?.addMovieTicketSuccess(it, current, currentEp)
	}
}
