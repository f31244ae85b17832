/*
 * Plays the balance view's animation inside the activity's flAni, passing the two position arrays
 * p1 and p2 and the stored ticket balance. It then posts PlayStatusEvent(1) on the default
 * EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStatusEvent

class DramaPlayActivityAddMovieTicketByOverSuccess131 : Function2<IntArray?, IntArray?, Unit> {
    private var dramaActivity: DramaPlayActivity
    private var movieTicketBalanceBean: MovieTicketBalanceBean

    constructor(
        dramaActivity: DramaPlayActivity,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) : super() {
        this.dramaActivity = dramaActivity
        this.movieTicketBalanceBean = movieTicketBalanceBean
    }

    override operator fun invoke(p1: IntArray?, p2: IntArray?) {
        dramaActivity.dramaBalanceView
            .playAnimation(dramaActivity.flAni, p1, p2, movieTicketBalanceBean)
        // Posted right after playAnimation is called, so the status goes out at once rather than
        // when the animation finishes.
        EventBus.getDefault().post(PlayStatusEvent(1))
    }
}
