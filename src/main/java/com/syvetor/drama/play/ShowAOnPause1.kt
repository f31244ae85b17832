/*
 * Calls showCachedOrPreload only when the presenter reports a user group for the given code; any
 * other code does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/** 运营模式 1：命中用户组时展示暂停广告 */
class ShowAOnPause1(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (presenter.hasAnyUserGroupFor(code)) {
            presenter.showCachedOrPreload(activity)
        }
    }
}
