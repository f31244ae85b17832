/*
 * Configures the PermissionDialog passed in from the success-ticket dialog and then shows it. The
 * grant and open callbacks each get the same activity and balance bean. The bean is set on the
 * dialog first, so it holds the balance before either callback can fire.
 */
package com.syvetor.drama.play

import unnamed.MovieTicketBalanceBean
import unnamed.PermissionDialog

class DramaPlayActivityAddMovieTicketByOverSuccess13 : Function1<PermissionDialog, Unit> {
    private var movieTicketBalanceBean: MovieTicketBalanceBean
    private var dramaActivity: DramaPlayActivity

    constructor(
        movieTicketBalanceBean: MovieTicketBalanceBean,
        dramaActivity: DramaPlayActivity
    ) : super() {
        this.movieTicketBalanceBean = movieTicketBalanceBean
        this.dramaActivity = dramaActivity
    }

    override operator fun invoke(dialog: PermissionDialog) {
        dialog.setMovieTicketBalance(movieTicketBalanceBean)
        dialog.setGrantCallback(
            DramaPlayActivityAddMovieTicketByOverSuccess131(
                dramaActivity,
                movieTicketBalanceBean
            )
        )
        dialog.setOpenCallback(
            DramaPlayActivityAddMovieTicketByOverSuccess132(
                dramaActivity,
                movieTicketBalanceBean
            )
        )
        // Shown last, after the balance and both callbacks are attached.
        dialog.show()
    }
}
