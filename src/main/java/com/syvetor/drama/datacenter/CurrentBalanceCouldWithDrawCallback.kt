/*
 * Turns a received balance into a yes/no withdrawal decision for withdrawInfo and reports it
 * through couldWithDrawFun on the calling thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DecimalMath
import unnamed.PlaybackInfo

/**
 * 根据当前余额判断是否可以提现
 */
internal class CurrentBalanceCouldWithDrawCallback(private val withdrawInfo: PlaybackInfo.WithdrawInfo,
                                                   private val couldWithDrawFun: (Boolean) -> Unit) : (PlaybackInfo.BalanceInfo) -> Unit {
    override fun invoke(balance: PlaybackInfo.BalanceInfo) {
        // Only a strictly greater amount blocks the withdrawal: an amount of 10 against a
        // showBalance of 10 is not greater, so true is reported.
        if (!DecimalMath.isGreater(withdrawInfo.amount, balance.showBalance)) {
            couldWithDrawFun.invoke(true);
        } else {
            couldWithDrawFun.invoke(false);
        }
    }
}
