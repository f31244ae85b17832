/*
 * Acts on the result of the current max withdraw lookup. With null info it repeats the nickname
 * check, then either locks the bean for a guide or grants the reward directly. With info present
 * it wires the level-up dialog's close and I-see actions and refreshes the dialog. It then either
 * starts a cancellable page or animates and reschedules the dialog runnable for 800 ms later.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.MovieTicketBalanceBean
import unnamed.TextConfig
import unnamed.PlayStatusEvent
import unnamed.StringCipher
import unnamed.PlaybackInfo

class MovieTicketDramaDialogLevelCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val ivMoveTickectLocation: IntArray,
    private val ivRedPocketLocation: IntArray,
) : (PlaybackInfo.WithdrawInfo?) -> Unit {
    override fun invoke(upLevelWithdrawInfo: PlaybackInfo.WithdrawInfo?) {
        if (upLevelWithdrawInfo == null) {
            // Null info with a nickname equal to the decoded string shows loading and an ad
            // through MovieTicketLoginCallback instead of rewarding now.
            if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                dramaActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dramaActivity.isWithdrawGuideTest3CurrentEpisode = episode
                dramaActivity.presenter.showAdWithDefaultDelay(
                    dramaActivity, MovieTicketLoginCallback(dramaActivity, episode, movieTicketBalanceBean))
            } else if (dramaActivity.withdrawGuideTest8ShowGuide()) {
                // Remember the bean locked by the guide together with its episode
                movieTicketBalanceBean.apply {
                    // The bean is marked locked and its episode is saved, and the activity keeps a
                    // reference to it; this branch makes no ticket request.
                    locked = true
                    lockedEpisode = episode
                }
                dramaActivity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                dramaActivity.dramaBalanceView.startFlyAnimation(dramaActivity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
            } else {
                dramaActivity.dramaBalanceView.startFlyAnimation(dramaActivity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
                if (dramaActivity.dramaSourceType == 1) {
                    EventBus.getDefault().post(PlayStatusEvent(1))
                }
                dramaActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
            return
        }
        // Close runs MovieTicketRunnableGuideCallback and I-see runs
        // MovieTicketRunnableResultCallback, and both receive this bean and episode.
        dramaActivity.upLevelDramaDialog.setCloseRunnable(MovieTicketRunnableGuideCallback(dramaActivity, movieTicketBalanceBean, episode))
        dramaActivity.upLevelDramaDialog.setISeeRunnable(MovieTicketRunnableResultCallback(dramaActivity, episode, movieTicketBalanceBean))
        dramaActivity.upLevelDramaDialog.refreshWithdrawInfo(upLevelWithdrawInfo)
        // Any pending dialog runnable is cancelled before the branch below decides what to show.
        MainThreadHelper.removeCallbacks(dramaActivity.upLevelDramaDialogRunnable)
        if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            CPOnSPage.startCancellable(this.dramaActivity, TextConfig.vpnWarmGuide, MovieTicketAdShownCallback(dramaActivity))
        } else {
            dramaActivity.dramaBalanceView.startFlyAnimation(dramaActivity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
            MainThreadHelper.removeCallbacks(dramaActivity.upLevelDramaDialogRunnable)
            // Removing the runnable before posting it keeps at most one pending copy, so the
            // dialog runnable runs 800 ms after the animation starts.
            MainThreadHelper.postDelayed(dramaActivity.upLevelDramaDialogRunnable, 800)
        }
    }
}
