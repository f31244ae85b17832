/*
 * Routes a code to one of three preload paths. Code 1 asks DataCenter for the withdraw guide, and
 * code 4 asks whether the lottery-and-level withdraw version applies. Each of these two passes its
 * answer to a handler bound to the activity. Code 5 queues the tab-switch ad after 3 s when the
 * red pocket count passes the guide-code-2001 check.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadHelper

class PreLoadDramaAHandler(private val activity: Activity) : Function1<Int, Unit> {

    override fun invoke(code: Int) {
        // Any code other than 1, 4 or 5 does nothing.
        when (code) {
            1 -> {
                DataCenter.getInstance().getWithdrawGuide(PreLoadDramaAGuideHandler(activity))
            }
            4 -> {
                DataCenter.getInstance()
                    .isLotteryAndLevelWithdrawVersion(
                        PreLoadDramaALevelHandler(
                            activity
                        )
                    )
            }
            5 -> {
                val redPocketCount = DataCenter.getInstance().redPocketCount
                if (UserUtil.isGuideCode2001(redPocketCount)) {
                    MainThreadHelper.postDelayed(
                        { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                        3000L
                    )
                }
            }
        }
    }
}
