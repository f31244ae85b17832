/*
 * Callback run with a balance snapshot. It reports the play event through DataCenter with the item
 * and ecpm. The first callback records the red packet price, runs withdraw-threshold checks chosen
 * by the operate mode, then tags the result and passes it to the host. The string callback is
 * ReceiveAwardLambda2.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlaybackInfo
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

class ReceiveAwardLambda(
    private val dramaItem: DramaItem,
    private val ecpm: Double?,
    private val dramaPlayPresenter: DramaPlayPresenter,
    private val episodeIndex: Int,
) : (PlaybackInfo.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: PlaybackInfo.BalanceInfo) {
        // Captured before reporting, so the threshold checks compare against the balance as it was
        // before the award arrived.
        val beforeAwardBalance = balanceInfo.balance
        DataCenter.getInstance().reportPlayEvent(
            dramaItem,
            ecpm,
            {
                // 前端用户埋点，红包金额
                DramaEventTracker2.reportRedpacketPrice(it.redpacketPrice)
                //领取成功时机去检查界面红包提示
                if (OperateModeUtil.getRealMode().isRealModeSix() || OperateModeUtil.getRealMode().isRealModeSeven()) {
                    // Modes six and seven run both the single and the all-withdraw checks. The
                    // lottery mode runs only the single check, and any other mode runs neither.
                    dramaPlayPresenter.checkWithdrawThreshold(beforeAwardBalance)
                    dramaPlayPresenter.checkAllWithdrawThreshold(beforeAwardBalance)
                } else if (OperateModeUtil.getRealMode().isOperateModeLottery()) {
                    //抽奖页面特殊处理
                    dramaPlayPresenter.checkWithdrawThreshold(beforeAwardBalance)
                }
                // The result carries this item when the host receives it, along with the episode
                // index fixed at construction.
                it.dramaItem = dramaItem
                dramaPlayPresenter.host?.receiveAward1Success(episodeIndex, it)
            },
            ReceiveAwardLambda2
        )
    }
}
