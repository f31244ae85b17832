/*
 * Preview callback like the group-based one, but gated by one check. Only a type accepted by
 * UserUtil.isGuideCode2001 opens the preview page with TextConfig's primary label in the held
 * activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import unnamed.StringDecoder
import unnamed.TextConfig
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil

class PreloadUnLockShowKpaLambda2(
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(userIdentificationType: Int) {
        // Any other type returns without effect.
        if (UserUtil.isGuideCode2001(userIdentificationType)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val configParams = TextConfig
            val show =
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${configParams.primaryLabel}"
            CPOnSPage.preview(activity, configParams.primaryLabel)
        }
    }
}
