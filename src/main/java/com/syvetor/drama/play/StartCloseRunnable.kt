/*
 * Close handler for the big radar dialog. It runs the close callback, then the view's dismiss
 * callback if set, then closes the dialog, then resumes the cirque, in that order. The position
 * argument is not read.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** 雷达红包大弹窗关闭 */
internal class StartCloseRunnable(
    private val closeCallback: () -> Unit,
    private val view: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(originPosition: IntArray?) {
        closeCallback.invoke()
        view.onDismissCallback?.invoke()
        showRadarRedPacketsDialogCloseFun.invoke()
        view.resumeCirque()
    }
}
