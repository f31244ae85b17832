package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/** Preload for the withdraw-guide mode: for a new user, by the user's withdraw-guide group. */
class PreLoadDramaAGuideHandler(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        UserUtil.isNewUser(CheckPreLoadDramaALambda1(activity, withdrawGuideTest))
    }
}
