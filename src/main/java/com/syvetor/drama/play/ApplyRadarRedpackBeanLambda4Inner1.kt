/*
 * Holds the play activity only to hide its loading view when run.
 */
package com.syvetor.drama.play

/**
 * 表达式：红包广告加载完成，关闭加载框
 */
class ApplyRadarRedpackBeanLambda4Inner1(
    @JvmField val owner: DramaPlayActivity
) : Function0<kotlin.Unit> {
    override fun invoke() {
        owner.hideLoading()
    }
}
