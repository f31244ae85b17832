package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/** Preload for the lottery-and-level-withdraw mode: the new-user red pocket and the user's test group decide what is preloaded. */
class PreLoadDramaALevelHandler(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(isLotteryVersion: Boolean, level: Int) {
        if (isLotteryVersion) {
            UserUtil.needShowNewUserRedPocket(PreLoadDramaAFirstHandler(activity))
        }
    }
}
