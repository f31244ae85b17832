/*
 * Int callback that calls CPOnSPage.preview with TextConfig.proxyWarmGuide in the held activity
 * when the code passes any of six UserUtil guide checks, and does nothing for other codes.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.TextConfig

class PreloadGuideCallback(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // The checks short-circuit, so each later check runs only when all earlier ones have
        // failed.
        val isGuideCode = UserUtil.isGuideCode1005(code) || UserUtil.isGuideCode1102(code) || UserUtil.isGuideCode1103(code) || UserUtil.isGuideCode1107(code) || UserUtil.isGuideCode1106(code) || UserUtil.isGuideCode1104(code)
        if (isGuideCode) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val string = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.proxyWarmGuide
            CPOnSPage.preview(activity, TextConfig.proxyWarmGuide)
        }
    }
}
