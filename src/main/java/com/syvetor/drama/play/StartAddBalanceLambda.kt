/*
 * Starts the radar animation for a newly added balance. It passes the inverse of active, a
 * StartActiveLambda that opens the big-view dialog, and a fallback that calls StartFallbackLambda
 * with an empty string.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartAddBalanceLambda(
    private val view: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : Function1<String, Unit> {
    override fun invoke(addBalance: String) {
        view.showRadarAnimation(
            !active, StartActiveLambda(
                view, addBalance,
                validCache, active, showRadarRedPacketsDialogCloseFun
            ), { StartFallbackLambda(view).invoke("") } // dismissed: no error message
        )
    }
}
