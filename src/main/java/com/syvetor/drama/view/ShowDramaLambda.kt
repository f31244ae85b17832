/*
 * Builds a comparison ad load request for a NewUserTipView and starts it through
 * ACompareLoadCenter. Each call receives an optional FastAdConfig and fills a metrics map with two
 * weighted entries chosen by the guide code given at construction. It then attaches the view's
 * activity and a listener before calling startLoad. The listener links ad events back to the view:
 * show releases the view's ad state and clears the request from the load center, while close, fail
 * and error release it and continue to watching.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdListenerAdapter
import unnamed.CodeNamePair
import unnamed.DoubleParser
import unnamed.StringDecoder
import unnamed.PlaybackInfo

/**
 * 对比加载并展示广告
 */
internal class ShowDramaLambda(val view: NewUserTipView, val withdrawGuideTest : Int) : (PlaybackInfo.FastAdConfig?) -> Unit {
    override fun invoke(it: PlaybackInfo.FastAdConfig?) {
        val guideCode = withdrawGuideTest
        val request = ACompareLoadCenter.LoadRequest()
        // linkedMapOf keeps insertion order, so the two metrics stay in the order they are added.
        val metrics = linkedMapOf<String, ACompareLoadCenter.LoadRequest.Metric>()
        when {
            // Codes 1002 and 1107 give the first metric weight 1.0 and the second the parsed
            // rewardVideoEcpmDiscount with 1 as the second argument; code 1004 passes 0 instead;
            // any other code adds no metrics.
            UserUtil.isGuideCode1002(guideCode) || UserUtil.isGuideCode1107(guideCode) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                    metrics[this] = ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = 1.0
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                    metrics[this] = ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = DoubleParser.parseDoubleAt(it?.rewardVideoEcpmDiscount, 1)
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DoubleParser.parseDoubleAt(it?.rewardVideoEcpmDiscount, 1)
            }
            UserUtil.isGuideCode1004(guideCode) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                    metrics[this] = ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = 1.0
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                    metrics[this] = ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = DoubleParser.parseDoubleAt(it?.rewardVideoEcpmDiscount, 0)
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DoubleParser.parseDoubleAt(it?.rewardVideoEcpmDiscount, 0)
            }
        }
        // The map is assigned even when empty, so other guide codes start a load with no metrics.
        request.metrics = metrics

        request.activity = view.activityOf
        request.listener = object : AdListenerAdapter() {
            override fun onAdShow() {
                super.onAdShow()
                view.releaseAdFrom()
                // Only the show path calls presentLoaded and removeRequest; close, fail and error
                // leave the request registered with the load center.
                ACompareLoadCenter.instance.presentLoaded(request)
                ACompareLoadCenter.instance.removeRequest(request)
            }

            override fun onAdClose() {
                super.onAdClose()
                view.releaseAdFrom()
                // Close, fail and error all end with releaseAdFrom and goToWatch, so the user
                // proceeds whether the ad completed or not.
                view.goToWatch()
            }

            override fun onAdFail(msg: String?) {
                super.onAdFail(msg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val failReason = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                view.releaseAdFrom()
                view.goToWatch()
            }

            override fun onAdReward() {
                super.onAdReward()
                // Reward only shows the view's toast; release and navigation happen in the other
                // callbacks.
                view.showToastFrom()
            }

            override fun onAdError(errInfo: CodeNamePair?) {
                super.onAdError(errInfo)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val errorMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errInfo?.name
                view.releaseAdFrom()
                view.goToWatch()
            }
        }

        // Each invocation creates and starts a new LoadRequest, and the listener closes over that
        // same request.
        ACompareLoadCenter.instance.startLoad(request)
    }
}
