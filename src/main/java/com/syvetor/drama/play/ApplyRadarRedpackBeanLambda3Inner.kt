/*
 * Receives the fallback ad requested in ApplyRadarRedpackBeanLambda3 and ends the loading state
 * opened there before passing the ad on.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.AdLoader4
import unnamed.StringDecoder

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda3Inner (
    @JvmField val owner: DramaPlayActivity,
    @JvmField val radarRedReadyShowAdFunCallBack: Function1<@ParameterName("it") AdLoader4?, kotlin.Unit>
) : Lambda<kotlin.Unit>(1), Function1<AdLoader4?, kotlin.Unit> {
    override fun invoke(adLoader: AdLoader4?) {
        // With no ad, the spinner is replaced by an auto-hiding message and the caller still
        // receives null, so it must handle the missing case.
        if (adLoader == null) {
            owner.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            radarRedReadyShowAdFunCallBack.invoke(null)
        } else {
            owner.hideLoading();
            radarRedReadyShowAdFunCallBack.invoke(adLoader)
        }
    }
}
