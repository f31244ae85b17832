/*
 * Works out a bonus amount for the user's current balance from the balance's stair configuration.
 * The stairs are scanned in order, and the first whose inclusive min–max range holds the balance
 * is used. Its add range yields a fixed or random bonus, and an optional noAdDivide yields a
 * second, divided amount. The callback receives both as strings, or nulls when nothing applies.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class GetAddBalanceCallback(private val callback: (String?, String?) -> Unit, private val dataCenter: DataCenter) : (PlaybackInfo.BalanceInfo) -> Unit {

    override fun invoke(userBalanceBean: PlaybackInfo.BalanceInfo) {
        val balanceStairBeanConfig = userBalanceBean.balanceStairConfig
        // A missing stair config or stair list ends with (null, null), the same result as when no
        // stair matches.
        if (balanceStairBeanConfig == null) {
            callback.invoke(null, null)
            return
        }
        val stairConfigs = balanceStairBeanConfig.stairConfigs
        if (stairConfigs == null) {
            callback.invoke(null, null)
            return
        }
        // 当前用户充值金额
        val currentUserBalance = BigDecimal(userBalanceBean.balance)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentUserBalance
        var balanceStairBean: PlaybackInfo.BalanceInfo.BalanceStairConfig.BalanceStairItem?
        var index = 0
        while (index < stairConfigs.size) {
            balanceStairBean = stairConfigs[index]
            val currBalanceMin = BigDecimal(balanceStairBean.currBalanceMin)
            val currBalanceMax = BigDecimal(balanceStairBean.currBalanceMax)
            // Both bounds are inclusive, so with stairs of 0–100 and 100–500, a balance of 100
            // takes the first stair.
            if (currentUserBalance >= currBalanceMin && currBalanceMax >= currentUserBalance) {
                // 寻找金额阶段
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val rangeText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceStairBean.currBalanceMin + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceStairBean.currBalanceMax
                // 随机加赠基数
                val addBalanceMin = BigDecimal(balanceStairBean.addBalanceMin)
                val addBalanceMax = BigDecimal(balanceStairBean.addBalanceMax)
                var currentAddBalance = addBalanceMin
                // 范围不相等 范围内随机
                if (addBalanceMin.compareTo(addBalanceMax) != 0) {
                    val scale = dataCenter.convertDecimal(addBalanceMin)
                    // nextDouble returns a value in [0,1), so with a min of 0.10, a max of 0.50
                    // and a draw of 0.25, the bonus is 0.10 + 0.25 × 0.40 = 0.20. That value is
                    // then rounded HALF_UP to the scale that convertDecimal gives for the minimum.
                    currentAddBalance = BigDecimal.valueOf(Random().nextDouble())
                        .multiply(addBalanceMax.subtract(addBalanceMin)).add(addBalanceMin)
                        .setScale(scale, RoundingMode.HALF_UP)
                }
                val noAdDivide = balanceStairBeanConfig.noAdDivide
                var noAdBalance: BigDecimal? = null
                if (noAdDivide != null) {
                    // Divides to four decimals with HALF_UP, for example 0.20 / 3 = 0.0667, then
                    // rescales via convertDecimal. A zero noAdDivide makes divide throw
                    // ArithmeticException.
                    noAdBalance = currentAddBalance.divide(BigDecimal(noAdDivide), 4, RoundingMode.HALF_UP)
                    if (noAdBalance != null) {
                        noAdBalance = noAdBalance.setScale(dataCenter.convertDecimal(noAdBalance), RoundingMode.HALF_UP)
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val addBalanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentAddBalance
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val noAdBalanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + noAdDivide + "" + noAdBalance
                // The second value is null when no noAdDivide is configured.
                callback.invoke(currentAddBalance.toString(), if (noAdBalance == null) null else noAdBalance.toString())
                return
            }
            ++index
        }
        // Reached only when no stair's range contains the balance.
        callback.invoke(null, null)
    }

}
