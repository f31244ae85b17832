/*
 * Decides what follows when a locked episode is not unlocked with a movie ticket, and holds static
 * unlock helpers for the play screen. invoke takes a Boolean plus the statistics captured at
 * construction, may record a popup close, then shows the unlock dialog for members or defers to
 * the current operate mode for others. checkWatchVideo combines a FastAdConfig with the cached
 * add-ticket count to decide whether an ad must be watched; the other helpers start balance or
 * watch-video requests whose results go to the callback objects they build.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.AppPrefsCache
import unnamed.DramaEventTracker2
import unnamed.DramaItem.Episode
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.PlaybackInfo.FastAdConfig
import unnamed.PlaybackInfo.UserStatistics

class CanNotUserMovieTicketUnlockCallback(
    private val userStatisticalData: UserStatistics,
    private val activity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: Episode
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        // The close event is recorded only when the Boolean is true and the statistics given at
        // construction show no ticket added yet (totalAddTicketTimes 0); it runs before either
        // branch below.
        if (success && userStatisticalData.totalAddTicketTimes == 0) {
            DramaEventTracker2.trackPopupClose(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        if (isMemberUser) {
            val track50Data = DramaTracker.Track50Data()

            // The count comes from the cached drama index, not from the statistics held by this
            // object; a missing cache or missing statistics counts as 1, giving 2, while a cached
            // value of 4 gives 5.
            val nextDialogIndex = (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes
                ?: 1) + 1
            track50Data.dramaItem = activity.dramaItem
            track50Data.moduleName = activity.moduleName
            track50Data.moduleOrder = activity.moduleOrder
            track50Data.searchKeywords = activity.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50Data.viewTime = nextDialogIndex
            // The data is stored on the activity before it is sent and the dialog shown, so code
            // reading lastUnlockDramaDialogShowTrack50Data later sees this same object.
            activity.lastUnlockDramaDialogShowTrack50Data = track50Data

            DramaTracker.trackTrack50Data(track50Data)
            activity.unlockDramaDialog.show(
                activity.dramaItem,
                unLockEpisode,
                3
            )
        } else {
            // Non-members get no dialog here; the flow continues in
            // CanNotUserMovieTicketOperateCallback once the operate mode is delivered.
            OperateModeUtil.getRealMode().getOperateMode(
                CanNotUserMovieTicketOperateCallback(activity, unLockEpisode)
            )
        }
    }

    companion object {
        /**
         * Returns true only when the config is non-null, forceViewAdIntervalTimes is non-null, the
         * next dialog index reaches forceViewAdStartRedPacketIndex and the stored count reaches
         * start + interval - 1; every other path ends in false. Example: start 3 and interval 2
         * give a threshold of 4; a cached totalAddTicketTimes of 2 makes the index 3, so a stored
         * count of 4 returns true and 3 returns false.
         */
        @JvmStatic
        fun checkWatchVideo(fastAdConfig: FastAdConfig?): Boolean {
            if (fastAdConfig != null) {
                if (fastAdConfig.forceViewAdIntervalTimes == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "" + fastAdConfig.forceViewAdStartRedPacketIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val nextDialogIndex =
                        (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes
                            ?: 1) + 1
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nextDialogIndex +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (nextDialogIndex >= fastAdConfig.forceViewAdStartRedPacketIndex) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val storedCount = AppPrefsCache.DeviceIdProvider.getStoredCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + storedCount
                        if (storedCount >= fastAdConfig.forceViewAdStartRedPacketIndex + fastAdConfig.forceViewAdIntervalTimes.toInt() - 1) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return true
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
            return false
        }

        /**
         * The two guide-test helpers differ only in which callback receives the result of
         * DataCenter.getAddBalance.
         */
        @JvmStatic
        fun unLockDramaGuideTest5(activity: DramaPlayActivity, episode: Episode) {
            DataCenter.getInstance()
                .getAddBalance(
                    UnLockDramaGuideTest5Callback(
                        activity,
                        episode
                    )
                )
        }

        @JvmStatic
        fun unLockDramaGuideTest6(activity: DramaPlayActivity, episode: Episode) {
            DataCenter.getInstance()
                .getAddBalance(
                    UnLockDramaGuideTest6Callback(
                        activity,
                        episode
                    )
                )
        }

        /**
         * Does nothing when the activity has no drama item; otherwise the loading animation is
         * shown before the request, the presenter must be a DramaPlayPresenter or the cast throws,
         * and WatchVideoUnlockLambda receives the result.
         */
        @JvmStatic
        fun watchVideoUnlock(activity: DramaPlayActivity, episode: Episode) {
            val dramaItem = activity.dramaItem
            if (dramaItem != null) {
                activity.showLoadingWithAni()
                (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkit(
                    dramaItem,
                    dramaItem.status,
                    episode,
                    WatchVideoUnlockLambda(
                        activity
                    )
                )
            }
        }

        /**
         * Same flow as watchVideoUnlock, but passes key through to watchUnlockMovieSkitAd and
         * reports to WatchVideoUnlock1102Lambda.
         */
        @JvmStatic
        fun watchVideoUnlock1102(activity: DramaPlayActivity, episode: Episode, key: String) {
            val dramaItem = activity.dramaItem
            if (dramaItem != null) {
                activity.showLoadingWithAni()
                (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkitAd(
                    key,
                    dramaItem,
                    dramaItem.status,
                    episode,
                    WatchVideoUnlock1102Lambda(
                        activity
                    )
                )
            }
        }
    }
}
