/*
 * Shows animated loading, then asks the presenter to play a red envelope ad for the bean's redpack
 * id. It passes a tracking lambda and a RedpackWatchVideoCallback that carries the given start
 * function.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean

class RedpackShowLoadingCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean) : ((String?) -> Unit) -> Unit {
    override fun invoke(startWatchVideoFunction: (String?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(
            progressRedpackBean.redpackId,
            -2,
            { RedpackShowAdCallback(activity).invoke(progressRedpackBean) },
            RedpackWatchVideoCallback(activity, startWatchVideoFunction))
    }
}
