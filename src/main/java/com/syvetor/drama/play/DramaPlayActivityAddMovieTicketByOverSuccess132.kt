package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.MainThreadHelper
import unnamed.MovieTicketBalanceBean
import unnamed.lil11lll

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
        MainThreadHelper.postDelayed(Runnable {
            ARouter.getInstance().build(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                ).navigation()
            dramaActivity.finish()
        }, 1000)
    }

}
