/*
 * Hides the ticket entry view for modes 4 and 5 and shows it for any other mode. A null view is
 * skipped.
 */
package com.syvetor.drama.play

import android.view.View

/** 选集弹窗：运营模式 4、5 不显示短剧券入口 */
class OperateModeCallback(private val gTickect: View?) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        gTickect?.visibility = if (mode == 4 || mode == 5) View.GONE else View.VISIBLE
    }
}
