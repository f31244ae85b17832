package com.syvetor.drama.datacenter

import unnamed.DecimalMath
import unnamed.UserInfo3

/**
 * 根据当前余额判断是否可以提现
 */
internal class CurrentBalanceCouldWithDrawCallback(private val withdrawInfo: UserInfo3.WithdrawInfo,
                                                   private val couldWithDrawFun: (Boolean) -> Unit) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balance: UserInfo3.BalanceInfo) {
        if (!DecimalMath.isGreater(withdrawInfo.amount, balance.showBalance)) {
            couldWithDrawFun.invoke(true);
        } else {
            couldWithDrawFun.invoke(false);
        }
    }
}
