/*
 * Runs the view's retry callback if one is set, and otherwise does nothing.
 */
package com.syvetor.drama.play

/** 返利弹窗看视频：看完视频后领取翻倍返利 */
internal class ClickFanliWatchVideoRunnable(
    private val view: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        view.onRetryCallback?.invoke()
    }
}
