/*
 * Runs when a popup button is tapped. It first tracks the tap, with one of two labels picked by
 * unLockDramaDialogOptimizeGroup. The shared isWithdrawGuideTest3 flag then chooses the path. When
 * it is set, a second tracker event is sent and user movie tickets are requested through the
 * presenter. Otherwise the call is handed to successMovieTicketDramaDialogRunnable.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

class DramaPlayActivityAddMovieTicketSuccess111111 : Function2<IntArray?, IntArray?, Unit> {
    private var dramaActivity: DramaPlayActivity
    private var unLockDramaDialogOptimizeGroup = false
    /**
     * This is a shared Ref box, read only when invoke runs, so a change made by other holders
     * after construction decides the branch.
     */
    private var isWithdrawGuideTest3: Ref.BooleanRef
    private var episode: DramaItem.Episode
    private var movieTicketBalanceBean: MovieTicketBalanceBean
    private var successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>

    constructor(
        dramaActivity: DramaPlayActivity,
        unLockDramaDialogOptimizeGroup: Boolean,
        isWithdrawGuideTest3: Ref.BooleanRef,
        episode: DramaItem.Episode,
        movieTicketBalanceBean: MovieTicketBalanceBean,
        successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
    ) : super() {
        this.dramaActivity = dramaActivity
        this.unLockDramaDialogOptimizeGroup = unLockDramaDialogOptimizeGroup
        this.isWithdrawGuideTest3 = isWithdrawGuideTest3
        this.episode = episode
        this.movieTicketBalanceBean = movieTicketBalanceBean
        this.successMovieTicketDramaDialogRunnable = successMovieTicketDramaDialogRunnable
    }

    override operator fun invoke(p1: IntArray?, p2: IntArray?) {
        DramaTracker.trackPopupWithButton(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Tracking above happens on both paths, and the branch is decided only after it.
        if (isWithdrawGuideTest3.element) {
            DramaEventTracker2.trackPopupButton(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaActivity.dramaItem
            )
            // Only a dramaSourceType of 1 posts PlayStatusEvent(1), and it is posted before the
            // ticket request.
            if (dramaActivity.dramaSourceType == 1) {
                EventBus.getDefault().post(PlayStatusEvent(1))
            }
            // On this path the IntArray arguments are ignored.
            dramaActivity.presenter.requestUserMovieTicket(
                episode,
                movieTicketBalanceBean
            )
        } else {
            // p1 and p2 reach the delegate unchanged only on this path.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }

}
