/*
 * Unlike AdClosedCallback, the loading view is hidden directly only on success; on failure it
 * shows a decoded message and then hides by itself.
 */
package com.syvetor.drama.play

import unnamed.AppPrefsCache
import unnamed.StringDecoder

/** 开屏广告关闭后按 1103 码解锁的结果：成功时清掉广告状态，失败时提示后自动隐藏加载框 */
class AdClosedUnlockCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AppPrefsCache.resetAdState()
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
