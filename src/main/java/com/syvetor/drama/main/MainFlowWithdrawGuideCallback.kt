package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/** Main flow of the withdraw-guide mode: with the user's withdraw-guide group, asks whether the new-user red pocket shows. */
class MainFlowWithdrawGuideCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        UserUtil.needShowNewUserRedPocket(WithdrawGuideCallback(withdrawGuideTest, activity, presenter))
    }
}
