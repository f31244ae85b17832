/*
 * Runs after a double-reward claim succeeds: it shows the red envelope view, starts its reward
 * animation from the returned balance and the envelope amount, and then schedules two timed steps.
 * These steps show the new-user tip and later hide the envelope view.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.DecimalMath
import unnamed.MainThreadHelper
import unnamed.ProgressRedpackBean
import unnamed.PlaybackInfo

/**
 * desc : 双倍红包领取成功后展示奖励动画，并延迟弹出新手提示
 */
class DoubleItSuccessAction2(
    private val fragment: DramaMainFragment,
    private val redPackBean: ProgressRedpackBean,
    private val ivRedPocketPosition :IntArray

) : (PlaybackInfo.BalanceInfo) -> Unit {

    override fun invoke(balanceInfo: PlaybackInfo.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        // The first argument is showBalance minus the amount, e.g. a balance of 5.30 and an amount
        // of 0.30 give 5.00; the amount is passed as text.
        fragment.doubleItRedEnvelopeView?.showRewardAnimation( DecimalMath.subtractDecimal(balanceInfo.showBalance,"${redPackBean.amount}").toString(),
            "${redPackBean.amount}",ivRedPocketPosition, 1F)
        // Both tasks are posted at once, so the tip shows 1 s and the view hides 3 s after invoke;
        // a null view makes each step a no-op.
        MainThreadHelper.postDelayed({ showTipAfterDelay(fragment)}, 1000)
        MainThreadHelper.postDelayed({hideRedEnvelopeLayout(fragment)},3000)
    }

    private fun hideRedEnvelopeLayout(fragment: DramaMainFragment){
        fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
    }

    private fun showTipAfterDelay(fragment: DramaMainFragment){
        fragment.showNewUserTip(true)
    }
}
