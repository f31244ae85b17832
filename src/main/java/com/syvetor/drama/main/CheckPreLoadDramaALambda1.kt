/*
 * Reacts to a Boolean result. On true, it opens CPOnSPage with the TextConfig title label and asks
 * ACompareLoadCenter to preload for the activity. Separately, the guide code fixed at construction
 * decides whether a further preload and the tab-switch preload run on the main thread 30 seconds
 * later.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Lambda
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.TextConfig

class CheckPreLoadDramaALambda1(val activity: Activity, val withdrawGuideTest: Int) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.getTitleLabel()
            CPOnSPage.startCancellable(activity, TextConfig.getTitleLabel(), null)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }

        // This is checked whatever the flag was, so a false result can still schedule the delayed
        // work when any of the four guide-code tests matches.
        if (UserUtil.isGuideCode1102(withdrawGuideTest) || UserUtil.isGuideCode1103(withdrawGuideTest) || UserUtil.isGuideCode1106(withdrawGuideTest) || UserUtil.isGuideCode1104(withdrawGuideTest)) {
            MainThreadHelper.runDelayed({
                ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity);
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 30_000L)
        }
    }
}
