/*
 * Chooses what to preload once the new-user flag and code are known. Special-user codes start the
 * playback tracker, and only for new users. A set of guide codes makes a new user preload an ad,
 * open the CPOnSPage screen and queue the tab-switch ad after 30 s. A returning user with one of
 * these codes only has the tab-switch ad queued after 3 s. Guide code 7 queues that ad after 3 s
 * for every user.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadHelper
import unnamed.PlaybackTracker
import unnamed.StringDecoder
import unnamed.TextConfig

class PreLoadDramaAFirstHandler(private val activity: Activity) : Function2<Boolean, Int, Unit> {
    override fun invoke(isNewUser: Boolean, code: Int) {
        // This check runs first, so a special code skips the guide-code branches even when it also
        // matches one. A returning special user gets no preload at all.
        if (PlaybackTracker.getSharedInstance().isSpecialUser(code)) {
            if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                PlaybackTracker.getSharedInstance()
                    .start(
                        activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
            }
        } else if (UserUtil.isGuideCode5(code) || UserUtil.isGuideCode9(code) || UserUtil.isPreloadGuideCode(code)
            || UserUtil.isGuideCode12(code) || UserUtil.isGuideCode13(code) || UserUtil.isGuideCode14(
                code
            ) || UserUtil.isGuideCode6(code) || UserUtil.isGuideCode8(code)
        ) {
            if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val p1 =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.getTitleLabel()
                ACompareLoadCenter.instance
                    .preload(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
                    )
                CPOnSPage.startCancellable(
                    activity,
                    TextConfig.getTitleLabel(),
                    null
                )
                // New users wait 30000 ms here, against 3000 ms for returning users in the else
                // branch.
                MainThreadHelper.postDelayed(
                    { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                    30000L
                )
            } else {
                MainThreadHelper.postDelayed(
                    { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                    3000L
                )
            }
        } else if (UserUtil.isGuideCode7(code)) {
            MainThreadHelper.postDelayed(
                { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                3000L
            )
        }
    }
}
