/*
 * Calls showCachedOrPreload when the code matches any of six guide-code checks in UserUtil. Codes
 * matching none of them are ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/** 运营模式 4：命中引导码时展示暂停广告 */
class ShowAOnPause2(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isGuideCode1005(code) || UserUtil.isGuideCode1102(code) || UserUtil.isGuideCode1103(code) ||
            UserUtil.isGuideCode1107(code) || UserUtil.isGuideCode1106(code) || UserUtil.isGuideCode1104(code)) {
            presenter.showCachedOrPreload(activity)
        }
    }
}
