/*
 * Error path of the drama-detail request; it has no Boolean callback and reports only to the host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

internal class AddMovieTicketDetailError(
	private val dramaItem: DramaItem,
	private val unlockCurrent: Int,
	private val host: DramaPlayPresenter,
	private val current: Int,
) : Function1<String, Unit> {
	override fun invoke(it: String) {
		val currentEp = dramaItem.getEpisode(unlockCurrent)
		// Nothing happens at all when host is null.
		host.host
			?.addMovieTicketError(it, current, currentEp)
	}
}
