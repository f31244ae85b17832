/*
 * Checks whether an award carried the user's balance across a withdrawal threshold. Each method
 * fetches balance info from DataCenter asynchronously and reports whether a threshold was crossed,
 * the threshold itself and the withdraw info. Crossing means the balance before the award was
 * below the threshold and the current balance is at or above it.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.PlaybackInfo

object WithdrawUtil {
    val TAG = StringDecoder.decode(byteArrayOf(),
        byteArrayOf())

    /**
     * 检查用户余额是否跨过全量提现的金额阈值
     */
    fun isReachAllMoneyWithdrawThreshold(beforeAwardBalance: Double, callback: (Boolean, Double, PlaybackInfo.BalanceInfo.UserWithdrawInfo?) -> Unit) {
        DataCenter.getInstance().getBalanceInfo {
            val withdrawInfo = it.userWithdrawInfo
            // A missing withdraw info or config value gives a threshold of 0.0, and then any
            // non-negative prior balance reports false.
            val allWithdrawMinMoney: Double = withdrawInfo?.configMinAllWithdrawMoney?.toDouble() ?: 0.0
            TAG
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allWithdrawMinMoney +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.balance
            // Example: before 8.0, threshold 10.0, balance 12.0 gives true; a prior balance of
            // 10.0 gives false because the threshold was already reached.
            if (beforeAwardBalance < allWithdrawMinMoney && it.balance >= allWithdrawMinMoney) {
                callback.invoke(true, allWithdrawMinMoney, it.userWithdrawInfo)
            } else {
                callback.invoke(false, allWithdrawMinMoney, it.userWithdrawInfo)
            }
        }
    }

    /**
     * 检查用户余额是否跨过提现的金额阈值
     */
    fun isReachWithdrawThreshold(beforeAwardBalance: Double, callback: (Boolean, Double, PlaybackInfo.BalanceInfo.UserWithdrawInfo?) -> Unit) {
        DataCenter.getInstance().getBalanceInfo {
            val s1 = DataCenter.getInstance().computeSignedKey(it, beforeAwardBalance.toString())
            val s2 = DataCenter.getInstance().computeSignedKey(it, it.balance.toString())

            TAG
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s1 +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.withdrawMinMoney +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s2

            // The threshold here is withdrawMinMoney taken directly from the balance info, with no
            // fallback.
            if (s1.toDouble() < it.withdrawMinMoney && s2.toDouble() >= it.withdrawMinMoney) {
                callback.invoke(true, it.withdrawMinMoney, it.userWithdrawInfo)
            } else {
                callback.invoke(false, it.withdrawMinMoney, it.userWithdrawInfo)
            }
        }
    }
}
