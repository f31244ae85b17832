/*
 * Claim handler for the big radar dialog. It runs the go callback, reports a redirect, closes the
 * dialog and resumes the cirque.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** 雷达红包大弹窗领取：回调领取并关闭 */
internal class StartGoRunnable(
    private val goCallback: () -> Unit,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(originPosition: IntArray?) {
        goCallback.invoke()
        // The cache id is turned into a string by interpolation and sent with the balance and
        // active flag.
        view.onRedirectCallback?.invoke(addBalance, "${validCache.id}", active)
        showRadarRedPacketsDialogCloseFun.invoke()
        view.resumeCirque()
    }
}
