/*
 * Searches the data center's cached withdrawal history for the first entry whose level condition
 * the given level satisfies. It reports that entry, or null, through withdrawInfoFun on the main
 * thread. Each entry must pass the status, type and condition-type checks in turn before its
 * target is compared, and the first match ends the search.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadHelper
import unnamed.PlaybackInfo

internal class CurrentBalanceCouldWithDrawInfoCallback(private val dataCenter: DataCenter, private val withdrawInfoFun: (PlaybackInfo.WithdrawInfo?) -> Unit) : (Long, Int) -> Unit {
    override fun invoke(uid: Long, level: Int) {
        val withdrawInfoList = dataCenter.cachedHistory
        if (withdrawInfoList.isNullOrEmpty()) {
            // Every exit posts to the main thread, so the caller gets exactly one callback there,
            // whatever thread invoked this.
            MainThreadHelper.runOnMainThread { withdrawInfoFun.invoke(null) }
            return
        }

        withdrawInfoList.forEachIndexed { index, withdrawInfo ->

            if (withdrawInfo.withdrawStatus != 0) {
                return@forEachIndexed
            }

            if (withdrawInfo.withdrawType != 3) {
                return@forEachIndexed
            }

            val conditions = withdrawInfo.withdrawConditions
            if (conditions.isNullOrEmpty()) {
                return@forEachIndexed
            }

            // Only the first condition is checked; any later conditions in the list are ignored.
            val conditionBean = conditions[0]
            if (conditionBean.conditionType != 4) {
                return@forEachIndexed
            }

            //电影票金额满足提现金额
            if (level >= conditionBean.targetNum) {
                MainThreadHelper.runOnMainThread { withdrawInfoFun.invoke(withdrawInfo) }
                // This is a non-local return out of the inline forEachIndexed, so the null
                // callback after the loop is skipped.
                return
            }
        }
        MainThreadHelper.runOnMainThread { withdrawInfoFun.invoke(null) }
    }
}
