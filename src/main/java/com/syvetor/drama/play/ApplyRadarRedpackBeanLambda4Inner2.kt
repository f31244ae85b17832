/*
 * Handles the result string of the red-envelope ad request made in ApplyRadarRedpackBeanLambda4.
 * It settles the loading UI and then posts PlayStatusEvent(0) on the default EventBus, whatever
 * the outcome.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda4Inner2(
    @JvmField val owner: DramaPlayActivity,
    @JvmField val startWatchVideoFunctionIt: Function1<@ParameterName("it") String, kotlin.Unit>
) : Lambda<kotlin.Unit>(1), Function1<String?, kotlin.Unit> {
    override fun invoke(result: String?) {
        if (result == null) {
            owner.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
            // Pending messages are cleared first, so after repeated null results only one hide
            // stays queued, 1000 ms after the latest result.
            owner.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null);
            owner.loadingV2DialogNoADHandler.postDelayed({ owner.hideLoading() }, 1000);
        } else {
            owner.hideLoading();
            startWatchVideoFunctionIt.invoke(result)
        }
        // Posted on both branches, after the UI work is done.
        EventBus.getDefault().post(PlayStatusEvent(0))
    }
}
