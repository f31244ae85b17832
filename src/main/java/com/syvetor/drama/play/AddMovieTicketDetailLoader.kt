/*
 * Takes a balance result and chains into a drama-detail request for the same item, building the
 * request record from the item and unlockCurrent. The balance is handed to the success callback,
 * and a detail failure goes to the error callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.RecordData
import unnamed.PlaybackInfo.BalanceInfo

internal class AddMovieTicketDetailLoader(
	private val dramaItem: DramaItem,
	private val unlockCurrent: Int,
	private val host: DramaPlayPresenter,
	private val current: Int,
) : Function1<BalanceInfo, Unit> {
	override fun invoke(userBalance: BalanceInfo) {
		// Carried into AddMovieTicketDetailSuccess as curBalance for its threshold checks.
		val next = userBalance.balance
		DataCenter.getInstance().requestDramaDetail(dramaItem, RecordData().apply {
			this.dramaId = dramaItem.dramaId.toString()
			this.unlockCurrent = this@AddMovieTicketDetailLoader.unlockCurrent
			// Zero when the item has no episode list.
			this.episodeCount = dramaItem.episodes?.size ?: 0
		}, AddMovieTicketDetailSuccess(
			host,
			next, dramaItem, unlockCurrent, current
		), AddMovieTicketDetailError(dramaItem, unlockCurrent, host, current))
	}
}
