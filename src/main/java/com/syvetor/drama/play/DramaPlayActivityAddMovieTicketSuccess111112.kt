/*
 * Runs when a popup button is tapped and branches on the shared isWithdrawGuideTest3 flag. Both
 * paths track the tap, with a label chosen by unLockDramaDialogOptimizeGroup. When the flag is
 * set, a second event is tracked and the episode and balance bean are stored on the activity. A
 * command carrying the dramaId is then sent to the DramaCommonWebView singleton. Otherwise the
 * call goes to successMovieTicketDramaDialogRunnable with the same arrays.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class DramaPlayActivityAddMovieTicketSuccess111112 : Function2<IntArray?, IntArray?, Unit> {
    /**
     * The Ref box is read at invoke time, so whichever holder last set it decides the branch.
     */
    private var isWithdrawGuideTest3: Ref.BooleanRef
    private var dramaActivity: DramaPlayActivity
    /**
     * The false initializer is always overwritten by the constructor.
     */
    private var unLockDramaDialogOptimizeGroup = false
    private var episode: DramaItem.Episode
    private var movieTicketBalanceBean: MovieTicketBalanceBean
    private var successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>

    constructor(isWithdrawGuideTest3: Ref.BooleanRef, dramaActivity: DramaPlayActivity, unLockDramaDialogOptimizeGroup: Boolean, episode: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean, successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>) : super() {
        this.isWithdrawGuideTest3 = isWithdrawGuideTest3
        this.dramaActivity = dramaActivity
        this.unLockDramaDialogOptimizeGroup = unLockDramaDialogOptimizeGroup
        this.episode = episode
        this.movieTicketBalanceBean = movieTicketBalanceBean
        this.successMovieTicketDramaDialogRunnable = successMovieTicketDramaDialogRunnable
    }

    override operator fun invoke(p1: IntArray?, p2: IntArray?) {
        // Unlike DramaPlayActivityAddMovieTicketSuccess111111, tracking here sits inside each
        // branch.
        if (isWithdrawGuideTest3.element) {
            DramaTracker.trackPopupWithButton(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker2.trackPopupButton(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaActivity.dramaItem
            )
            // These activity fields keep the episode and bean after this callback returns, and
            // they are assigned before sendCommand runs.
            dramaActivity.isWithdrawGuideTest3CurrentEpisode = episode
            dramaActivity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            // Sent with the activity's current dramaId, which ARouter injection can fill from the
            // launch intent. On this path p1 and p2 are not used.
            DramaCommonWebView.getInstance().sendCommand(3, 0, dramaActivity.dramaId)
        } else {
            DramaTracker.trackPopupWithButton(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // This is the only path that passes the arrays on.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }

}
