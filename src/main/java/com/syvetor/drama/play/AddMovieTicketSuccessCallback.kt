/*
 * Success path of a ticket request: attaches the drama item to the user info, signals true to the
 * caller, then passes both to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserInfo5

internal class AddMovieTicketSuccessCallback(
	private val dramaItem: DramaItem,
	private val unlockCurrent: Int,
	private val addMovieTicketCallBack: (Boolean) -> Unit,
	private val host: DramaPlayPresenter,
	private val current: Int,
) : Function1<UserInfo5, Unit> {
	override fun invoke(userBalance: UserInfo5) {
		userBalance.memberInfo = dramaItem
		val currentEp =
			dramaItem.getEpisode(unlockCurrent)
		// Runs even when host is null below.
		addMovieTicketCallBack.invoke(true)
		host.host
			?.addMovieTicketSuccess(userBalance, current, currentEp)
	}
}
