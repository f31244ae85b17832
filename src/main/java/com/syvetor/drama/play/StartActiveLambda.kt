/*
 * Takes the radar animation's bounds and its close and go callbacks, and wires them into the
 * big-view dialog together with the added balance, cache and active flag. It then places the
 * dialog at those bounds, reports the confirmation with the cache id as a string, and pauses the
 * cirque.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartActiveLambda(
    private val view: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (IntArray, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(bounds: IntArray, closeCallback: () -> Unit, goCallback: () -> Unit) {
        view.bigViewDialog.addBalance = addBalance
        view.bigViewDialog.goRunnable = StartGoRunnable(
            goCallback, view, validCache, active, showRadarRedPacketsDialogCloseFun, addBalance
        )
        view.bigViewDialog.closeRunnable = StartCloseRunnable(
            closeCallback, view, showRadarRedPacketsDialogCloseFun, addBalance, validCache, active
        )
        view.bigViewDialog.xy(bounds)
        view.onConfirmCallback?.invoke(addBalance, "${validCache.id}", active)
        view.pauseCirque()
        // The dialog is shown last, after its balance, runnables and position are all set.
        view.bigViewDialog.show()
    }
}
