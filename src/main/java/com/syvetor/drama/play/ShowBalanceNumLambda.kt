/*
 * Dims the view to 60% alpha, then shows the added amount along with the earlier balance, which is
 * showBalance minus addBalance (10.50 and 0.30 give 10.20 before formatting). The display is
 * placed at the red packet image's window bounds.
 */
package com.syvetor.drama.play

import unnamed.DecimalMath
import unnamed.PlaybackInfo
import unnamed.ViewBounds

internal class ShowBalanceNumLambda(private val view: RadarRedPacketsView, private val addBalance: String) :
    Function1<PlaybackInfo.BalanceInfo, Unit> {
    override fun invoke(balanceInfo: PlaybackInfo.BalanceInfo) {
        view.alpha = 0.6f
        // Balance before the addition, animated towards the balance view
        view.showAddBalance(
            DecimalMath.formatNumberString(
                DecimalMath.subtractDecimal(balanceInfo.showBalance, addBalance).toString()
            ),
            addBalance,
            ViewBounds.getWindowBounds(view.ivRedPocket),
            8f
        )
    }
}
