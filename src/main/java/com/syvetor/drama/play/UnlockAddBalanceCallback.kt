/*
 * Receives the balance string from dealShowFanli and opens the unlock dialog showing it. It builds
 * the same tracking record as the no-ad path of UnlockAdLoadCallback, but with showPopup true and
 * the ecpm as popButton. It stores that record on the activity for the dismiss callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaTracker
import unnamed.DramaItem
import unnamed.StringDecoder

class UnlockAddBalanceCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val ecpm: Double
) : (String?) -> Unit {

    override fun invoke(s: String?) {
        val track50Data = DramaTracker.Track50Data()
        val activity2 = activity
        val ecpm2 = ecpm
        val dramaIndex = DataCenter.Companion.getInstance().getDramaIndexByCache()
        val totalAddTicketTimes = dramaIndex?.userStatisticalData?.totalAddTicketTimes
        track50Data.dramaItem = activity2.dramaItem
        track50Data.moduleName = activity2.moduleName
        track50Data.moduleOrder = activity2.moduleOrder
        track50Data.searchKeywords = activity2.searchKeywords
        track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // popButton holds the unscaled ecpm, so 1500.0 gives "1500.0" rather than the divided
        // value sent to dealShowFanli.
        track50Data.popButton = ecpm2.toString()
        track50Data.showPopup = true
        track50Data.viewTime = (totalAddTicketTimes ?: 1) + 1
        activity2.lastUnlockDramaDialogShowTrack50Data = track50Data
        DramaTracker.trackTrack50Data(track50Data)
        // s is assigned as received, even when it is null.
        activity.unlockDramaDialog.addBalance = s
        if (activity.ksDramaPlayFragment != null || UserGroupTestManager.Companion.getInstance().matchesRegion()) {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
        } else {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
        }
    }
}
