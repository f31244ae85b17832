/*
 * Calls showCachedOrPreload only for codes that UserUtil.isGuideCode2001 accepts. All other codes
 * are ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/** 运营模式 5：命中 2001 码时展示暂停广告 */
class ShowAOnPause3(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isGuideCode2001(code)) {
            presenter.showCachedOrPreload(activity)
        }
    }
}
