package unnamed

/**
 * The play page as its presenters see it: the drama detail and its player widget (CSJ), the
 * movie-ticket unlock results, the red envelopes and the awards. Every callback is empty by default,
 * so the page and its play fragments override the ones they handle.
 */
interface DramaPlayView {
    fun requestDramaDetailResult(dramaItem: DramaItem?) {
    }

    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaItem): DramaListener =
        object : DramaListener() {}

    fun requestDramaDetailResultDpWidget(dpWidget: DPWidget) {
    }

    fun canUserMovieTicket(episodeLocked: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean?) {
    }

    fun canNotUserMovieTicket(episodeLocked: DramaItem.Episode) {
    }

    fun addMovieTicketError(error: String, balance: Int, episodeLocked: DramaItem.Episode) {
    }

    fun addMovieTicketByOverSuccess(balanceBean: MovieTicketBalanceBean, index: Int) {
    }

    fun addMovieTicketSuccess(balanceBean: MovieTicketBalanceBean, index: Int, episodeLocked: DramaItem.Episode) {
    }

    fun applyProgressRedpackBean(bean: ProgressRedPacketBean) {
    }

    fun applyRadarRedpackBean(bean: RadarRedPacketBean) {
    }

    fun receiveAward1Success(code: Int, message: ReceiveAwardBean) {
    }

    fun receiveAwardNewUserSuccess(message: ReceiveAwardBean) {
    }

    fun showAOnPause(advertisings: String) {
    }

    /** The player's close button. */
    fun closeOnClick() {
    }
}
