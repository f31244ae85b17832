/*
 * Hands the stored balance string to the view's amount callback, if one is set, and then resumes
 * the view's cirque.
 */
package com.syvetor.drama.play

/** 返利弹窗关闭：直接领取返利金额并恢复扫描 */
internal class ClickFanliCloseRunnable(
    private val view: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        view.onAmountCallback?.invoke(addBalance)
        view.resumeCirque()
    }
}
