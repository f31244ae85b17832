/*
 * The level is ignored; each call builds a new child view, stores it in wrappedView and adds it to
 * the balance view.
 */
package com.syvetor.drama.play

import android.content.Context

/** 按版本（抽奖/等级提现或普通）给余额控件放入对应的子控件 */
open class BalanceRefreshCallback(
    private val view: DramaBalanceView,
    private val context: Context
) : (Boolean, Int) -> Unit {
    override fun invoke(isLotteryVersion: Boolean, level: Int) {
        val child = if (isLotteryVersion) DramaBalanceView2(context) else DramaBalanceView1(context)
        view.wrappedView = child
        view.addView(child)
    }
}
