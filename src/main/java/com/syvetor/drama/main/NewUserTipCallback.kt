package com.syvetor.drama.main

/** The new-user tip belongs to the lottery-and-level-withdraw version. */
class NewUserTipCallback(private val callback: (result: Boolean) -> Unit) : (Boolean, Int) -> Unit {
    override fun invoke(isLotteryVersion: Boolean, level: Int) {
        callback.invoke(isLotteryVersion)
    }
}
