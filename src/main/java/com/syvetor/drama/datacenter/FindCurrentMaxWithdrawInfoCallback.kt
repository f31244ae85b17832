/*
 * Picks from the cached withdrawal history the first eligible entry whose target is at least the
 * given level, and reports it, or null, through the withdrawInfo function on the calling thread. A
 * level that is not above movieTicketBalanceBean.level ends the search early with null.
 */
package com.syvetor.drama.datacenter

import unnamed.PlaybackInfo
import unnamed.UserInfo5

internal class FindCurrentMaxWithdrawInfoCallback(private val dataCenter: DataCenter, private val withdrawInfo:(PlaybackInfo.WithdrawInfo?) -> Unit, private val movieTicketBalanceBean:UserInfo5):(Long, Int) -> Unit {
    override fun invoke(uid: Long, level: Int) {
        val withdrawInfoList = dataCenter.cachedHistory
        if (withdrawInfoList.isNullOrEmpty()) {
            withdrawInfo.invoke(null)
            return
        }

        // The level must strictly exceed the stored level: a stored 3 with a level of 3 yields
        // null without scanning.
        if(level <= movieTicketBalanceBean.level) {
            withdrawInfo.invoke(null)
            return
        }

        // Inside the lambda the entry parameter shadows the property of the same name, so a match
        // is delivered through this.withdrawInfo.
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

            val conditionBean = conditions[0]
            if (conditionBean.conditionType != 4) {
                return@forEachIndexed
            }

            //电影票金额满足提现金额
            if (conditionBean.targetNum >= level) {
                this.withdrawInfo.invoke(withdrawInfo)
                // Returns from invoke, skipping the trailing null callback.
                return
            }
        }
        withdrawInfo.invoke(null)
    }
}
