package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 获取提现金额
 */
internal class DealShowWithdrawBalanceCallback(private val convertBalance: String,
                                               private val callback: (String?) -> Unit,
                                               private val dataCenter: DataCenter) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balance: UserInfo3.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(dataCenter.computeSignedKey(balance, convertBalance))
        } else {
            callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
