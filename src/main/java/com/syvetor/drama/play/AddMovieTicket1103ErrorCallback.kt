/*
 * Error path of a ticket request: signals false to the caller's callback, then passes the message,
 * position and episode to the presenter's host, if any.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

internal class AddMovieTicket1103ErrorCallback(
	private val dramaItem: DramaItem,
	private val unlockCurrent: Int,
	private val addMovieTicketCallBack: (Boolean) -> Unit,
	private val host: DramaPlayPresenter,
	private val current: Int,
) : Function1<String, Unit> {
	override fun invoke(errorMessage: String) {
		val currentEp =
			dramaItem.getEpisode(unlockCurrent)
		addMovieTicketCallBack.invoke(false)
		// A null host drops only the UI notice, not the callback.
		host.host
			?.addMovieTicketError(errorMessage, current, currentEp)
	}
}
