/*
 * Checks a balance against cached withdraw entries and reports, through withdrawInfoFun, the first
 * entry with status 0, type 3 and a first condition of type 4 whose target exceeds the balance, or
 * null. Every path posts exactly one result through MainThreadHelper.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadHelper
import unnamed.PlaybackInfo

class NextBalanceCouldWithDrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (PlaybackInfo.WithdrawInfo?) -> Unit
): Function2<Long, Int, Unit>{

    override fun invoke(p1: Long, balance: Int) {
        val withdrawHistoryList: MutableList<PlaybackInfo.WithdrawInfo>? = DataCenter.getCachedHistory(center)
        // A null or empty cache posts null; returning here prevents a second post below.
        if(withdrawHistoryList.isNullOrEmpty()) {
            MainThreadHelper.post {
                withdrawInfoFun.invoke(null)
            }
            return
        }
        for(item in withdrawHistoryList) {
            if(item.withdrawStatus != 0) {
                continue
            }
            if(item.withdrawType != 3) {
                continue
            }
            item.withdrawConditions?.let {
                if(it.isNotEmpty()) {
                    val firstItem = it[0]
                    if(firstItem.conditionType == 4) {
                        val targetNum = firstItem.targetNum
                        // Strictly greater: with balance 50, a target of 50 is skipped and a
                        // target of 51 is reported.
                        if(targetNum > balance) {
                            MainThreadHelper.post {
                                withdrawInfoFun.invoke(item)
                            }
                            return
                        }
                    }
                }
            }
        }
        MainThreadHelper.post {
            withdrawInfoFun.invoke(null)
        }
    }
}
