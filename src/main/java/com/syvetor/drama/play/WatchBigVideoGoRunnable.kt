/*
 * Go handler for the rebate success dialog. It sends the award number as a redirect instead of an
 * award, closes the dialog and resumes the cirque, and fires no dismiss callback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** 返利成功弹窗去提现：领取奖励、关闭雷达红包弹窗并跳转 */
internal class WatchBigVideoGoRunnable(
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val awardNumber: String
) : (IntArray?) -> Unit {
    override fun invoke(originPosition: IntArray?) {
        view.onRedirectCallback?.invoke(awardNumber, "${validCache.id}", active)
        showRadarRedPacketsDialogCloseFun.invoke()
        view.resumeCirque()
    }
}
