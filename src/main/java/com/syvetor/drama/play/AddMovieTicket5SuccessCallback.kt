/*
 * Success path for the ticket request that uses the ticket-5 callback: replaces the nickname,
 * attaches the drama item, signals true, and then informs the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo5

internal class AddMovieTicket5SuccessCallback(
	private val dramaItem: DramaItem,
	private val unlockCurrent: Int,
	private val addMovieTicket5CallBack: (Boolean) -> Unit,
	private val host: DramaPlayPresenter,
	private val current: Int,
) : Function1<UserInfo5, Unit> {
	override fun invoke(userBalance: UserInfo5) {
		// Overwrites whatever nickname the response carried with StringDecoder's output.
		userBalance.nickname = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		userBalance.memberInfo = dramaItem
		val currentEp =
			dramaItem.getEpisode(unlockCurrent)
		// Fires before the host check, so it is never skipped by a null host.
		addMovieTicket5CallBack.invoke(true)
		host.host
			?.addMovieTicketSuccess(userBalance, current, currentEp)
	}
}
