/*
 * Runs after the operate mode arrives. It asks DataCenter for the ticket count and sends the
 * stored episode to the host's can-use or cannot-use path. mode is not read.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

/** 运营模式取到后查询短剧券：有券则用券解锁当前锁定剧集，否则走不能用券（看视频解锁）流程 */
class RequestUserMovieTicketCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val balanceBean: MovieTicketBalanceBean?
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        DataCenter.getInstance().requestUserMovieTicket { currMovieTicket, _ ->
            val host = presenter.host ?: return@requestUserMovieTicket
            // A null count is treated as 0, so null or 0 tickets take the cannot-use path. The
            // result is dropped if the presenter has no host.
            if ((currMovieTicket ?: 0) > 0) {
                host.canUserMovieTicket(episode, balanceBean)
            } else {
                host.canNotUserMovieTicket(episode)
            }
        }
    }
}
