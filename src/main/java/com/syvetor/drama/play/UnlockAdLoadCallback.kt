/*
 * Handles the result of loading an unlock ad for one episode. When no loader or no ad source comes
 * back, it records a tracking event with showPopup false and opens the unlock dialog with an empty
 * added balance. Otherwise it scales the ad's ecpm down by 1000 and passes it to
 * DataCenter.dealShowFanli together with an UnlockAddBalanceCallback, which shows the same dialog
 * later. On both paths the tracking record is kept on the activity so that a later dismiss can
 * report against it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DecimalMath
import unnamed.DramaTracker
import unnamed.IAdLoader
import unnamed.DramaItem
import unnamed.StringDecoder

class UnlockAdLoadCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (IAdLoader?) -> Unit {

    override fun invoke(iAdLoader: IAdLoader?) {
        // Loading is hidden before branching, so the spinner is cleared whether or not an ad
        // arrived.
        activity.hideLoading()
        if (iAdLoader == null || iAdLoader.getAdInfo().getAdSource() == null) {
            val track50Data = DramaTracker.Track50Data()
            val activity2 = activity
            val dramaIndex = DataCenter.Companion.getInstance().getDramaIndexByCache()
            val totalAddTicketTimes = dramaIndex?.userStatisticalData?.totalAddTicketTimes
            track50Data.dramaItem = activity2.dramaItem
            track50Data.moduleName = activity2.moduleName
            track50Data.moduleOrder = activity2.moduleOrder
            track50Data.searchKeywords = activity2.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50Data.popButton = ""
            track50Data.showPopup = false
            // viewTime is the cached add-ticket count plus one, and a missing index counts as 1:
            // with no cache it is 2, and with a count of 3 it is 4.
            track50Data.viewTime = (totalAddTicketTimes ?: 1) + 1
            activity2.lastUnlockDramaDialogShowTrack50Data = track50Data
            DramaTracker.trackTrack50Data(track50Data)
            activity.unlockDramaDialog.addBalance = ""
            // Dialog mode 2 is used when a ks fragment exists or the region matches; otherwise
            // mode 1 is used.
            if (activity.ksDramaPlayFragment != null || UserGroupTestManager.Companion.getInstance().matchesRegion()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
            }
            return
        }
        val ecpm = iAdLoader.getAdInfo().getEcpm()
        val center = DataCenter.Companion.getInstance()
        // For example, an ecpm of 1500.0 becomes the string "1.5".
        val ecpmStr = DecimalMath.divideDouble(ecpm, 1000.0).toString()
        center.dealShowFanli(ecpmStr, UnlockAddBalanceCallback(activity, unLockEpisode, ecpm))
    }
}
