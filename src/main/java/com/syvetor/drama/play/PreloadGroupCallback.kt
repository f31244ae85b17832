/*
 * Int callback that calls CPOnSPage.preview with TextConfig.proxyWarmGuide in the held activity
 * only when the presenter reports a user group for the given code; for any other code it does
 * nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.StringDecoder
import unnamed.TextConfig

class PreloadGroupCallback(private val presenter: DramaPlayPresenter, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (presenter.hasAnyUserGroupFor(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val string = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.proxyWarmGuide
            CPOnSPage.preview(activity, TextConfig.proxyWarmGuide)
        }
    }
}
