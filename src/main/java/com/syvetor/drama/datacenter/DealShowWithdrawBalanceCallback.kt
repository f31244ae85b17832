/*
 * Derives the withdrawal text for the received balance through the data center's computeSignedKey
 * with convertBalance, and delivers it to callback on the calling thread.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.PlaybackInfo

/**
 * 获取提现金额
 */
internal class DealShowWithdrawBalanceCallback(private val convertBalance: String,
                                               private val callback: (String?) -> Unit,
                                               private val dataCenter: DataCenter) : (PlaybackInfo.BalanceInfo) -> Unit {
    override fun invoke(balance: PlaybackInfo.BalanceInfo) {
        // An empty convertBalance bypasses computeSignedKey, and callback then gets
        // StringDecoder's result.
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(dataCenter.computeSignedKey(balance, convertBalance))
        } else {
            callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
