/*
 * Handles a Boolean result that decides which end-of-drama dialog the DramaPlayActivity shows.
 * With true, it wires the close and open actions of dramaOverDramaDialog and then shows it. With
 * false and a nonzero ticket balance, it marks the balance as shown and opens the success dialog.
 * DramaPlayActivityAddMovieTicketByOverSuccess13 then configures that dialog.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

class DramaPlayActivityAddMovieTicketByOverSuccess1 : Function1<Boolean, Unit> {
    private var dramaActivity: DramaPlayActivity
    private var movieTicketBalanceBean: MovieTicketBalanceBean

    constructor(
        dramaActivity: DramaPlayActivity,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) : super() {
        this.dramaActivity = dramaActivity
        this.movieTicketBalanceBean = movieTicketBalanceBean
    }

    override operator fun invoke(p1: Boolean) {
        if (p1) {
            // Both runnables are set before show() is called, so they are already in place when
            // the user closes or opens the dialog.
            dramaActivity.dramaOverDramaDialog.setCloseRunnable(Runnable {
                EventBus.getDefault().post(PlayStatusEvent(1))
            })
            dramaActivity.dramaOverDramaDialog.setOpenRunnable(Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    .navigation()
                // The activity finishes only after navigation to the route has been started.
                dramaActivity.finish()
            })
            dramaActivity.dramaOverDramaDialog.show()
        } else {
            // With a zero balance the callback returns without showing anything, and dialogShown
            // stays unchanged.
            if (movieTicketBalanceBean.currMovieTicket == 0) {
                return
            }
            movieTicketBalanceBean.dialogShown = true
            // the first parameter keeps its default value
            dramaActivity.successMovieTicketDramaDialog {
                // A new configurator is built each time this lambda runs, and it shares the same
                // bean and activity.
                DramaPlayActivityAddMovieTicketByOverSuccess13(movieTicketBalanceBean, dramaActivity).invoke(it)
            }
        }
    }
}
