/*
 * Turns player events from DramaPlayActivity into changes on the activity, play-status events on
 * EventBus, and DataCenter queries whose results go to separate callback classes. Several handlers
 * share the activity's onVideoStatus flag: a progress change sets it to 0, while a video status,
 * source or page-scroll change sets it to 1, and onPlayPaused reads it to choose what to post. The
 * lock-episode overlay is shown on progress, hidden on status, source, position and scroll
 * changes, and taken out of layout on unlock. Locked episodes and episode switches reuse the
 * movie-ticket check and the episode-finish path, and the companion object opens the drama-over
 * dialog.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

class DramaPlayCallBack(val activity: DramaPlayActivity) : DramaPlayActivity.PlayCallback {
    override fun viewDrama1CallFinish(index: Int) {
        // This method only starts the version query; ViewDrama1CallFinish gets the activity and
        // index and handles the result.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(ViewDrama1CallFinish(activity, index))
    }

    override fun onDramaUpdated(item: DramaItem) {
        activity.dramaItem = item
    }

    override fun onProgressChanged(progress: Int) {
        // Showing the overlay and setting status 0 here means a later pause posts
        // PlayStatusEvent(1) and skips the presenter's pause content.
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onVideoStatusChanged(status: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //隐藏锁定剧集显示遮罩
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        // Status 1 is posted before the exposure check, so listeners hear about playback even when
        // no cached index exists.
        EventBus.getDefault().post(PlayStatusEvent(1))
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        val statisticalData = dramaIndex?.userStatisticalData
        // Exposure is tracked only when cached statistics exist and show no viewed episodes:
        // totalViewEpisode 0 tracks, 3 does not, and a null index or null statistics skip it.
        if (dramaIndex != null && statisticalData != null && statisticalData.totalViewEpisode == 0) {
            DramaEventTracker2.trackDramaExposure(activity.dramaItem)
        }
    }

    override fun onPlayFinished() {
        activity.pauseScanRedPacked()
    }

    override fun showAdIfNeeded(episode: DramaItem.Episode) {
        DataCenter.getInstance().checkMembership(ShowAdCallback(activity, episode))
    }

    override fun checkUseMovieTicket(episode: DramaItem.Episode) {
        DataCenter.getInstance().checkMembership(CheckUseMovieTicketCallback(activity, episode))
    }

    override fun onReturnRequested() {
        activity.resumeScanRedPacked()
    }

    override fun onSourceChanged(status: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onPositionChanged(position: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onPageScrolled(status: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onPlayStart() {
        activity.resumeScanRedPacked()
    }

    override fun onPlayPaused() {
        // Status 0, last set by a progress change, posts 1; status 1 posts 0 and asks the
        // presenter to show its pause content; any other value does nothing.
        when (activity.onVideoStatus) {
            0 -> {
                EventBus.getDefault().post(PlayStatusEvent(1))
            }
            1 -> {
                EventBus.getDefault().post(PlayStatusEvent(0))
                activity.presenter.showAOnPause(activity)
            }
            else -> {
            }
        }
    }

    /**
     * 点击关闭按钮
     */
    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onDramaOver(item: DramaItem) {
        DataCenter.getInstance().getUserMode(DramaOverCallback(item, activity))
    }

    override fun onDramaSelected(drama: DramaItem) {
        activity.dramaItem = drama
    }

    override fun onEpisodeLocked(episode: DramaItem.Episode) {
        // Locked episodes go through the same membership-based movie-ticket check as a direct
        // request.
        checkUseMovieTicket(episode)
    }

    override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
        // GONE rather than INVISIBLE, so the overlay stops taking layout space, unlike the other
        // handlers that only hide it.
        activity.ivDramaPlayLockEpisode.visibility = View.GONE
    }

    override fun onEpisodeSwitched(episode: Int) {
        // A switch is handled like a finished episode, with the new episode number as the index.
        viewDrama1CallFinish(episode)
    }

    companion object {
        fun showDramaOverDialog(activity: DramaPlayActivity) {
            openDramaOverDialog(activity)
        }

        private fun openDramaOverDialog(activity: DramaPlayActivity) {
            // Posts 0 when the dialog opens and 1 when it is closed, so listeners treat play as
            // paused while it is up.
            EventBus.getDefault().post(PlayStatusEvent(0))
            activity.dramaOverDramaDialog.setCloseRunnable {
                EventBus.getDefault().post(PlayStatusEvent(1))
            }
            activity.dramaOverDramaDialog.setOpenRunnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .navigation()
                // The play screen is finished after the navigation starts, so it is not left
                // behind the new page.
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        }
    }
}
