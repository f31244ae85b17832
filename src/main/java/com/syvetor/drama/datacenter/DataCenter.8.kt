package com.syvetor.drama.datacenter

import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.StringCallback
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {

    private var balanceInfo: PlaybackInfo.ConfigInfo? = null

    private var sessionId: String? = null

    companion object {
        const val MIN_LONG_VALUE: Long = Long.MIN_VALUE
        const val MAX_LONG_VALUE: Long = Long.MAX_VALUE
    }

    /**
     * 展示的提现价格
     * @param balanceInfo 用户汇率信息
     * @param originPrice 原始价格
     */
    private fun computeDisplayPrice(balanceInfo: PlaybackInfo.BalanceInfo, originPrice: String): String {
        val processedPrice = sessionId?.let { sid ->
            if (
                sid.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                || sid.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                val configId = balanceInfo.userWithdrawInfo?.configId
                configId?.let { id ->
                    val configIdText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$id"
                    val originPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$originPrice"
                    balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { index, configRatio ->
                        if (configRatio?.configId == id) {
                            val configText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$configRatio"
                            // cashbackRate 未设置时使用档位配置的返现比例
                            val balanceRatio = if (balanceInfo.userWithdrawInfo.cashbackRate != Double.MIN_VALUE) {
                                BigDecimal(balanceInfo.userWithdrawInfo.cashbackRate)
                                    .multiply(BigDecimal(0.01))
                            } else {
                                BigDecimal(configRatio.cashbackRatio)
                                    .multiply(BigDecimal(0.01))
                            }
                            val withdrawRatio = BigDecimal(configRatio.withdrawRatio)
                                .multiply(BigDecimal(0.01))
                            val balanceRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$balanceRatio"
                            val withdrawRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$withdrawRatio"
                            var withdrawPriceOrigin = originPrice
                            if (this@DataCenter.balanceInfo != null) {
                                val ecpm = DecimalMath.divideStringDefault(this@DataCenter.balanceInfo?.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                // 原价不大于该单价时，改用该单价计算
                                if (!DecimalMath.isGreater(originPrice, ecpm)) {
                                    withdrawPriceOrigin = ecpm;
                                }
                            }
                            val withdrawPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$withdrawPriceOrigin"
                            val awardPrice = BigDecimal(withdrawPriceOrigin)
                                .multiply(balanceRatio)
                            .setScale(4, RoundingMode.HALF_UP)
                            val awardPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${awardPrice}"
                            // 如果大于最高的金币数，则用最高的金币数
                            val maxAwardLimit = this@DataCenter.balanceInfo
                            val finalAward = if (maxAwardLimit != null && DecimalMath.isGreater(awardPrice.toString(), maxAwardLimit.maxBalanceAward)) {
                                maxAwardLimit.maxBalanceAward
                            } else {
                                awardPrice.toString()
                            }
                            val finalAwardText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${finalAward}"
                            val displayPrice = BigDecimal(finalAward).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                            val displayPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${displayPrice}"
                            return DecimalMath.formatNumberString(displayPrice)
                        }
                    }
                }
            } else if (containsSubstring(sessionId)) {
                val sessionText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$sessionId"
                val originPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$originPrice"
                val balanceRatio = BigDecimal(balanceInfo.cashbackRate)
                    .multiply(BigDecimal(0.01))
                val balanceRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$balanceRatio"
                val awardPrice = BigDecimal(originPrice)
                    .multiply(balanceRatio)
                .setScale(4, RoundingMode.HALF_UP)
                val awardPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + awardPrice
                // 按已看广告次数匹配红包倍率
                val adAwardPrice = balanceInfo.adTimesRedpackRateReverses?.firstOrNull {
                    balanceInfo.adTimes + 1 >= it.adTimes
                }?.let {
                    val rate = BigDecimal(it.redpackRate)
                    val rateText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$rate"
                    BigDecimal(awardPrice.toString())
                        .multiply(rate).setScale(4, RoundingMode.HALF_UP).toString()
                }
                val finalAward = adAwardPrice?.let { price ->
                    val adAwardPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                    DecimalMath.multiplyDecimal(price, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString().also {
                        val finalAwardText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                        val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                    }
                } ?: awardPrice.toString()
                return DecimalMath.formatNumberString(finalAward)
            }
            originPrice
        } ?: originPrice
        
        return DecimalMath.formatNumberString(processedPrice)
    }

    /**
     * 执行回调函数并处理空安全逻辑
     * @param callback 回调函数
     */
    private fun runCallbackWithEmpty(callback: StringCallback?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 发送空列表的通用函数
     * @param emitter Observable发射器
     */
    private fun emitEmptyList(emitter: ObservableEmitter<List<Any?>>) {
        emitter.onNext(ArrayList())
    }
}
