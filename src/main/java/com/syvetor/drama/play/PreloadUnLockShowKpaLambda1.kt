/*
 * Callback taking a user identification type. When the presenter reports a user group for that
 * type, it opens a preview page in the held activity with TextConfig's primary label; otherwise it
 * does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import unnamed.StringDecoder
import unnamed.TextConfig
import com.syvetor.drama.a.style.CPOnSPage

class PreloadUnLockShowKpaLambda1(
    private val dramaPlayPresenter: DramaPlayPresenter,
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(userIdentificationType: Int) {
        // Eligibility is decided entirely by the presenter, so this class holds no rule of its own
        // about which types qualify.
        if (dramaPlayPresenter.hasAnyUserGroupFor(userIdentificationType)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val configParams = TextConfig
            val show =
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${configParams.primaryLabel}"
            CPOnSPage.preview(activity, configParams.primaryLabel)
        }
    }
}
