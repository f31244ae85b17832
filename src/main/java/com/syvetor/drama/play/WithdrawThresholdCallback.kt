/*
 * When the flag is true, this callback takes the reached minimum-withdraw count plus one. It
 * tracks that value with the Double value and withdrawTimes, then passes it to
 * DataCenter.reportStatus and DramaNetModel.requestByCode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.PlaybackInfo

object WithdrawThresholdCallback : (Boolean, Double, PlaybackInfo.BalanceInfo.UserWithdrawInfo?) -> Unit {
    override fun invoke(p1: Boolean, p2: Double, p3: PlaybackInfo.BalanceInfo.UserWithdrawInfo?) {
        val TAG = WithdrawUtil.TAG
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p1
        if (p1) {
            // Example: null info gives 0 + 1 = 1 with withdrawTimes 0; a reached count of 4 gives
            // 5.
            val reachMinWithdrawTimes = (p3?.reachMinWithdrawTimes ?: 0) + 1
            EventTracker.trackWithdrawalThreshold(reachMinWithdrawTimes, p2, p3?.withdrawTimes ?: 0)
            DataCenter.instance.reportStatus(reachMinWithdrawTimes)
            DramaNetModel.instance.requestByCode(reachMinWithdrawTimes)
        }
    }
}
