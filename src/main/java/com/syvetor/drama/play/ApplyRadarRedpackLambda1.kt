/*
 * Passes the presenter's current ad progress to the callback, or an empty string if it is null.
 */
package com.syvetor.drama.play

class ApplyRadarRedpackLambda1(private val activity: DramaPlayActivity) : Function1<(String) -> Unit, Unit> {

    override fun invoke(callback: (String) -> Unit) {
        callback(activity.presenter.getCurrentAdProgress() ?: "")
    }
}
