/*
 * Boolean callback for an unlock result: on true it calls CPOnSPage.preview with
 * TextConfig.vpnWarmGuide in the held activity. Unless the red pocket count from DataCenter
 * matches one of six guide codes, it then asks ACompareLoadCenter to preload into the same
 * activity. A false argument does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.TextConfig

class PreLoadUnLockSuccessAdCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val string = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.vpnWarmGuide
            // The preview comes before the guide-code check, so it runs on every success whatever
            // the red pocket count is.
            CPOnSPage.preview(activity, TextConfig.vpnWarmGuide)
            val redPocket = DataCenter.instance.redPocketCount
            if (UserUtil.isGuideCode9(redPocket) || UserUtil.isGuideCode13(redPocket) || UserUtil.isGuideCode11(redPocket) || UserUtil.isGuideCode12(redPocket) || UserUtil.isGuideCode10(redPocket) || UserUtil.isGuideCode14(redPocket)) {
                // these guide codes skip the reward ad preload
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            }
        }
    }
}
