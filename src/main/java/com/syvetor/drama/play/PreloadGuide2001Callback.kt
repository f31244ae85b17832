/*
 * Int callback that calls CPOnSPage.preview with TextConfig.proxyWarmGuide in the held activity
 * only when UserUtil.isGuideCode2001 accepts the code. It has the same preview step as
 * PreloadGuideCallback and differs only in this test.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.TextConfig

class PreloadGuide2001Callback(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isGuideCode2001(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val string = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.proxyWarmGuide
            CPOnSPage.preview(activity, TextConfig.proxyWarmGuide)
        }
    }
}
