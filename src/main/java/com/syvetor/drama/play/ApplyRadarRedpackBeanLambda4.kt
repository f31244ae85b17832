/*
 * Callback taking an index and a function that starts the video. It shows the animated loading
 * state and asks the presenter to watch a red-envelope ad for this packet's redpackId at that
 * index.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.RadarRedpacketBean

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda4(
    @JvmField val owner: DramaPlayActivity,
    @JvmField val radarRedpackBean: RadarRedpacketBean
) : Lambda<kotlin.Unit>(2), Function2<Int, Function1<String, kotlin.Unit>, kotlin.Unit> {
    override fun invoke(index: Int, startWatchVideo: Function1<String, kotlin.Unit>) {
        // Inner2 carries startWatchVideo, so the video can start only after a non-null result
        // string comes back.
        owner.showLoadingWithAni()
        (owner.presenter as DramaPlayPresenter).watchRedEnvelopeAd(
            radarRedpackBean.redpackId,
            index,
            ApplyRadarRedpackBeanLambda4Inner1(owner),
            ApplyRadarRedpackBeanLambda4Inner2(owner, startWatchVideo)
        )
    }
}
