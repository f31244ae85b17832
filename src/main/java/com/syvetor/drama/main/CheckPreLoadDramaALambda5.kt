/*
 * Chooses when the tab-switch preload happens. On true, it preloads at once, opens CPOnSPage with
 * the TextConfig title label and schedules more preloading after 30 seconds. On false, it only
 * schedules that work after 3 seconds. Both paths go through MainThreadHelper.runDelayed, so the
 * deferred work runs later on the main thread.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import kotlin.jvm.internal.Lambda
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.TextConfig

class CheckPreLoadDramaALambda5(val activity: Activity) : Lambda<Unit>(2), Function2<Boolean, Int, Unit> {
    override fun invoke(it: Boolean, code: Int) {
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.getTitleLabel()
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            CPOnSPage.startCancellable(activity, TextConfig.getTitleLabel(), null)
            MainThreadHelper.runDelayed({
                ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity);
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 30_000L)
        } else {
            // 延迟
            MainThreadHelper.runDelayed({
                // This has the same body as the true branch's delayed task, so false differs only
                // by the shorter wait and by skipping the immediate preload and page start.
                ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity);
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 3_000L)
        }
    }
}
