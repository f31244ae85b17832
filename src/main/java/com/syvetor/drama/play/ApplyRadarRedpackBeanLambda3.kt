/*
 * Callback that takes a function expecting an optional AdLoader4. It shows the activity's animated
 * loading state and asks the presenter for a fallback ad, which ApplyRadarRedpackBeanLambda3Inner
 * then passes on.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.AdLoader4

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda3(
    @JvmField val owner: DramaPlayActivity
) : Lambda<kotlin.Unit>(1), Function1<Function1<AdLoader4?, kotlin.Unit>, kotlin.Unit> {
    override fun invoke(callback: Function1<AdLoader4?, kotlin.Unit>) {
        // The presenter cast throws ClassCastException if the activity's presenter is not a
        // DramaPlayPresenter.
        owner.showLoadingWithAni()
        (owner.presenter as DramaPlayPresenter).withFallbackAd(ApplyRadarRedpackBeanLambda3Inner(owner, callback));
    }
}
