/*
 * When the flag is true, this callback takes the reached all-withdraw count plus one. It tracks
 * that value with the Double value and the configured all-withdraw count, then passes it to
 * DataCenter.updateUserLevel and DramaNetModel.fetchByType.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.PlaybackInfo

object WithdrawAllThresholdCallback : (Boolean, Double, PlaybackInfo.BalanceInfo.UserWithdrawInfo?) -> Unit {
    override fun invoke(p1: Boolean, p2: Double, p3: PlaybackInfo.BalanceInfo.UserWithdrawInfo?) {
        val TAG = WithdrawUtil.TAG
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p1
        if (p1) {
            // Example: null info gives 0 + 1 = 1 with a configured count of 0; a reached count of
            // 2 gives 3.
            val reachConfigAllWithdrawTimes = (p3?.reachConfigAllWithdrawTimes ?: 0) + 1
            EventTracker.trackWithdrawalThreshold(reachConfigAllWithdrawTimes, p2, p3?.configAllWithdrawTimes ?: 0)
            DataCenter.instance.updateUserLevel(reachConfigAllWithdrawTimes)
            DramaNetModel.instance.fetchByType(reachConfigAllWithdrawTimes)
        }
    }
}
