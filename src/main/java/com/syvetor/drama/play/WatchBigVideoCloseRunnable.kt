/*
 * Close handler for the rebate success dialog. It reports the award with the cache id and active
 * flag, fires the dismiss callback, closes the dialog and resumes the cirque.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** 返利成功弹窗关闭：领取奖励并关闭雷达红包弹窗 */
internal class WatchBigVideoCloseRunnable(
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val awardNumber: String
) : (IntArray?) -> Unit {
    override fun invoke(originPosition: IntArray?) {
        view.onAwardCallback?.invoke(awardNumber, "${validCache.id}", active)
        view.onDismissCallback?.invoke()
        showRadarRedPacketsDialogCloseFun.invoke()
        view.resumeCirque()
    }
}
