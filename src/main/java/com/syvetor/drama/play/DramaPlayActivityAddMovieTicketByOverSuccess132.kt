/*
 * Handles the open action of the ticket dialog. It plays the balance animation on the activity's
 * flAni and then leaves the screen after a delay. The two IntArray arguments go unchanged to
 * playAnimation together with the balance bean. Navigation and finish() run together in one
 * delayed runnable.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.MainThreadHelper
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class DramaPlayActivityAddMovieTicketByOverSuccess132 : Function2<IntArray?, IntArray?, Unit> {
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
        // The 1000 ms delay leaves the animation started above running for one second before the
        // route opens and the activity finishes.
        MainThreadHelper.postDelayed(Runnable {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).navigation()
            dramaActivity.finish()
        }, 1000)
    }

}
