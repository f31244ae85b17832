package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Lambda
import unnamed.MainThreadHelper
import unnamed.Preconditions
import unnamed.StringDecoder
import unnamed.TextConfig

class CheckPreLoadDramaALambda1(val activity: Activity, val withdrawGuideTest: Int) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.titleLabel()
            CPOnSPage.startCancellable(activity, TextConfig.titleLabel(), null)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }

        if (UserUtil.isGuideCode1102(withdrawGuideTest) || UserUtil.isGuideCode1103(withdrawGuideTest) || UserUtil.isGuideCode1106(withdrawGuideTest) || UserUtil.isGuideCode1104(withdrawGuideTest)) {
            MainThreadHelper.runDelayed({
                Preconditions.check(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 30_000L)
        }
    }
}
