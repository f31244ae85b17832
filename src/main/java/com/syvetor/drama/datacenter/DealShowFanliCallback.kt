/*
 * Builds the display text for the rebate amount from the received balance via the data center's
 * formatAmount with convertFanli, then hands it to dealShowFanli on the calling thread.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.PlaybackInfo

/**
 * 获取返利金额
 */
internal class DealShowFanliCallback(private val convertFanli: String,
                                     private val dealShowFanli: (String?) -> Unit,
                                     private val dataCenter: DataCenter) : (PlaybackInfo.BalanceInfo) -> Unit {
    override fun invoke(balance: PlaybackInfo.BalanceInfo) {
        // With an empty convertFanli no formatting happens, and dealShowFanli receives
        // StringDecoder's result.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(
                dataCenter.formatAmount(
                    balance,
                    convertFanli
                )
            )
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
