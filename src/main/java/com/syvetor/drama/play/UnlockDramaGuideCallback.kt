/*
 * Configures the two unlock dialogs on a DramaPlayActivity once two ecpm values arrive, and logs
 * the show event. invoke records a Track50Data on the activity, copies the ecpm values into
 * unlockDramaDialog2 and unlockDramaDialog3, and may replace them with balance values depending on
 * the guide code. It then builds a double, an open and a close Runnable and assigns them crosswise
 * to the dialogs, and finally starts an ad-config fetch. The stored Track50Data is used once: the
 * double runnable turns it into a Track51Data and clears it. watchKPUnlock runs only from the
 * close runnable, for episode 1 with no recorded ticket additions.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.AppPrefsCache
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.DramaTracker.Track50Data
import unnamed.DramaTracker.Track51Data
import unnamed.StringDecoder

/**
 * Implements Function2 so an instance can be passed wherever a (Double, Double) -> Unit callback
 * is expected.
 */
class UnlockDramaGuideCallback(
    val activity: DramaPlayActivity,
    val addBalance: String?,
    val addBalanceHalf: String?,
    val unLockEpisode: DramaItem.Episode
) :
    Function2<Double, Double, Unit> {
    override fun invoke(kpEcpm: Double, jlEcpm: Double) {
        val track50Data = Track50Data()
        var userStatisticalData = DataCenter.instance.dramaIndexCache?.userStatisticalData
        // Defaults to 1 when no statistics are cached, so viewTime below becomes 2; a stored count
        // of 3 gives viewTime 4.
        var totalAddTicketTimes = userStatisticalData?.totalAddTicketTimes ?: 1
        track50Data.dramaItem = activity.dramaItem
        track50Data.moduleName = activity.moduleName
        track50Data.moduleOrder = activity.moduleOrder
        track50Data.searchKeywords = activity.searchKeywords
        track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        track50Data.popButton = ""
        track50Data.showPopup = false
        track50Data.viewTime = totalAddTicketTimes + 1
        // Kept on the activity so the double runnable can emit the matching Track51Data; clearing
        // it there means one Track51Data per stored show.
        activity.lastUnlockDramaDialog2ShowTrack50Data = track50Data
        DramaTracker.trackTrack50Data(track50Data)

        // Both dialogs first get the raw ecpm values; the guide branch below may overwrite them.
        activity.unlockDramaDialog2.kpEcpm = kpEcpm
        activity.unlockDramaDialog2.jlEcpm = jlEcpm

        activity.unlockDramaDialog3.kpEcpm = kpEcpm
        activity.unlockDramaDialog3.jlEcpm = jlEcpm
        val redPocketCount = DataCenter.instance.redPocketCount
        if (addBalance != null) {
            if (UserUtil.isGuideCode1102(redPocketCount)) {
                activity.unlockDramaDialog2.addBalance = addBalance
                activity.unlockDramaDialog2.addBalanceHalf = addBalanceHalf
                if (addBalanceHalf != null) {
                    activity.unlockDramaDialog2.kpEcpm = addBalanceHalf.toDouble()
                }
                activity.unlockDramaDialog2.jlEcpm = addBalance.toDouble()
            } else if (UserUtil.isGuideCode1104(redPocketCount)) {
                activity.unlockDramaDialog3.addBalance = addBalance
                activity.unlockDramaDialog3.addBalanceHalf = addBalanceHalf
                if (addBalanceHalf != null) {
                    activity.unlockDramaDialog3.kpEcpm = addBalanceHalf.toDouble()
                }
                activity.unlockDramaDialog3.jlEcpm = addBalance.toDouble()
            }
        }
        // Reads redPocketCount again when it runs, so the guide state at click time picks the 1102
        // path or the plain video unlock.
        val doubleRunnable = Runnable {
            val track50Data1 = activity.lastUnlockDramaDialog2ShowTrack50Data
            if (track50Data1 != null) {
                val track51Data = Track51Data(track50Data1)
                track51Data.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTracker.trackTrack51Data(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            val redPocketCount = DataCenter.instance.redPocketCount
            if (UserUtil.isGuideCode1102(redPocketCount) ||
                UserUtil.isGuideCode1104(redPocketCount)) {
                MovieTicketUnlockHelper.watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                MovieTicketUnlockHelper.watchVideoUnlock(activity, unLockEpisode)
            }
        }
        // Crosswise wiring: dialog2's double action and dialog3's open action share the
        // video-unlock runnable, while dialog2's open action and dialog3's double action share the
        // ad-config runnable.
        activity.unlockDramaDialog2.doubleRunnable =
            doubleRunnable
        activity.unlockDramaDialog3.openRunnable = doubleRunnable
        // This same flag object goes to both WatchKpUnlockRunnableLambda1 and
        // UnlockGuideTestCallback.
        val sharedFlag = Ref.BooleanRef()
        var openRunnable = Runnable {
            // Unlike the double runnable, this passes the redPocketCount captured when invoke ran.
            DataCenter.instance.fetchAdConfig(
                WatchKpUnlockRunnableLambda1(
                    sharedFlag,
                    activity,
                    redPocketCount,
                    addBalance,
                    unLockEpisode,
                    kpEcpm,
                    addBalanceHalf
                )
            )
        }
        activity.unlockDramaDialog2.openRunnable = openRunnable
        activity.unlockDramaDialog3.doubleRunnable = openRunnable
        var closeRunnable = Runnable {
            val episodeIndex = unLockEpisode.episodeIndex
            // For any episode but the first, fresh user statistics are requested;
            // UnlockCloseCallback runs only when they come back non-null.
            if (episodeIndex != 1) {
                DataCenter.instance.requestUserStatisticalData { stats -> stats?.let(
                    UnlockCloseCallback(
                        activity,
                        unLockEpisode
                    )
                ) }
                return@Runnable
            }
            val dramaIndex1 = DataCenter.instance.dramaIndexCache
            var userStatisticalData1 = dramaIndex1?.userStatisticalData
            // Defaults to 0 here (1 above), so missing statistics on episode 1 lead to
            // watchKPUnlock, and any nonzero count backs out of the activity.
            var totalAddTicketTimes = userStatisticalData1?.totalAddTicketTimes ?: 0
            if (totalAddTicketTimes == 0) {
                watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
            } else {
                activity.onBackPressed()
            }
        }
        activity.unlockDramaDialog2.closeRunnable = closeRunnable
        activity.unlockDramaDialog3.closeRunnable = closeRunnable
        // Starts the initial ad-config request; the dialog runnables above are already set before
        // it is made.
        DataCenter.instance.fetchAdConfig(
            UnlockGuideTestCallback(
                sharedFlag,
                activity,
                unLockEpisode
            )
        )
    }

    // Unlocks the episode through the splash ad source
    private fun watchKPUnlock(
        activity: DramaPlayActivity,
        kpEcpm: Double,
        episode: DramaItem.Episode,
        addBalanceHalf: String?
    ) {
        // Does nothing when the activity has no dramaItem.
        val dramaItem = activity.dramaItem
        if (dramaItem != null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val type = AInfoAdSourceType.SPLASH
            val adInfo = prefix + kpEcpm + separator + type + ""
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AppPrefsCache.refresh()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val cacheInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppPrefsCache.getCachedValue()
            activity.showLoading("")
            val redPocketCount = DataCenter.instance.redPocketCount
            // Outside guide codes 1102 and 1104, a positive ecpm unlocks through the ad with its
            // string form (1.5 becomes "1.5"), and 0.0 or a negative value falls back to
            // requestDramaUnlock.
            if (!UserUtil.isGuideCode1102(redPocketCount) && !UserUtil.isGuideCode1104(redPocketCount)) {
                if (kpEcpm > 0.0) {
                    activity.presenter.unlockByKpAd(
                        dramaItem,
                        dramaItem.dramaId,
                        episode.episodeIndex,
                        kpEcpm.toString(),
                        type.type,
                        WatchKpUnlockCallback(activity)
                    )
                } else {
                    DataCenter.instance.requestDramaUnlock(
                        WatchKpUnlockLambda3(
                            activity,
                            dramaItem,
                            episode
                        )
                    )
                }
            } else {
                // Under either guide code the unlock also passes addBalanceHalf, which may be
                // null.
                activity.presenter.unlockByKpAdWithBalance(
                    dramaItem,
                    dramaItem.dramaId,
                    episode.episodeIndex,
                    addBalanceHalf,
                    kpEcpm.toString(),
                    type.type,
                    WatchKpUnlockGuideCallback(activity)
                )
            }
        }
    }
}
