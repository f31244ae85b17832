/*
 * A failed report changes nothing and shows nothing; only success resets the ad state.
 */
package com.syvetor.drama.play

import unnamed.AppPrefsCache

/** 广告展示失败后仍上报解锁：成功时清掉广告状态 */
class AdFailedCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AppPrefsCache.resetAdState()
        }
    }
}
