/*
 * On a failed claim it only resumes the cirque; the error message is dropped.
 */
package com.syvetor.drama.play

/** 领取雷达红包失败：恢复扫描 */
internal class StartFallbackLambda(private val view: RadarRedPacketsView) : Function1<String, Unit> {
    override fun invoke(errorMessage: String) {
        view.resumeCirque()
    }
}
