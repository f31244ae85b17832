/*
 * The loading view is hidden in both outcomes; only a successful report clears the cached ad
 * state.
 */
package com.syvetor.drama.play

import unnamed.AppPrefsCache

/** 开屏广告关闭后上报解锁的结果：成功时清掉广告状态，结束加载框 */
class AdClosedCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AppPrefsCache.resetAdState()
        }
        activity.hideLoading()
    }
}
