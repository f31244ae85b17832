/*
 * Handles the result of a progress red-envelope query by handing at most one kind of red envelope
 * to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaResponse

class QueryEarnProgressRedEnvelopeLambda(
    private val dramaPlayPresenter: DramaPlayPresenter,
) : (DramaResponse?) -> Unit {
    override fun invoke(it: DramaResponse?) {
        if (it != null) {
            //有进度红包使用返回的数据,否则使用雷达红包
            if (it.progressRedpack != null) {
                dramaPlayPresenter.host?.applyProgressRedpackBean(it.progressRedpack!!)
            } else {
                // When both envelope fields are null, nothing is applied.
                it.radarRedpack?.let { doContribute ->
                    dramaPlayPresenter.host?.applyRadarRedpackBean(doContribute)
                }

            }
        }
    }
}
