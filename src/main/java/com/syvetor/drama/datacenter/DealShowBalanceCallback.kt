/*
 * Formats the received balance for display using the data center's formatAmount with
 * convertBalance, and passes the text to dealShowBalance.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.PlaybackInfo

/**
 * 获取用户当前余额
 */
internal class DealShowBalanceCallback(private val convertBalance: String,
                                       private val dealShowBalance: (String?) -> Unit,
                                       private val dataCenter: DataCenter) : (PlaybackInfo.BalanceInfo) -> Unit {
    override fun invoke(balance: PlaybackInfo.BalanceInfo) {
        // An empty convertBalance skips formatting, and dealShowBalance gets StringDecoder's
        // result instead.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(dataCenter.formatAmount(balance, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
