/*
 * The returned code is ignored; the host, when present, gets a newly built balance bean together
 * with the episode number.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

/** 看完整部剧后领取短剧券成功：通知播放页展示看完弹窗 */
class AddMovieTicketByOverSuccess(
    private val dramaItem: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val episodeNo: Int
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        presenter.host?.addMovieTicketByOverSuccess(MovieTicketBalanceBean(), episodeNo)
    }
}
