/*
 * Routes the result of a reward claim by guide code. UserUtil checks pick one of four branches,
 * and each branch shows its success view when success is true, or shows the new-user tip again
 * otherwise. The when tests its branches in order, so the first matching group wins, and any code
 * that no check accepts falls to the else branch. Since success is set at construction, one
 * instance always takes the same side within whichever branch it hits.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder

class ReceiveAwardAction(
    private val success :Boolean,
    private val fragment:DramaMainFragment,
    private val receiveAwardBean: ReceiveAwardBean
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // Each branch hands receiveAwardBean unchanged to the fragment method it calls.
        when {
            UserUtil.isGuideCode1001(code) || UserUtil.isGuideCode1002(code) ||UserUtil.isGuideCode1107(code)|| UserUtil.isGuideCode1105(code)
                    || UserUtil.isGuideCode1003(code) || UserUtil.isGuideCode1005(code) ->{    //双倍赚弹窗口领取成功后显示成功的视图
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // This branch passes true as the second argument, while the else branch passes false
            // to the same dialog.
            UserUtil.isGuideCode5(code) || UserUtil.isGuideCode6(code) || UserUtil.isGuideCode8(code) -> {    //强网赚钱弹窗口领取成功后显示成功的视图
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, true)
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            //弱网赚钱领取红包成功后显示成功的view
            UserUtil.isGuideCode1101(code) ||UserUtil.isGuideCode1102(code) ||
                    UserUtil.isGuideCode1103(code) || UserUtil.isGuideCode1104(code) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(receiveAwardBean)
                }else{
                    fragment.showNewUserTip(true)
                }
            }
            else -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // This runs before the success check, so it happens whether or not the claim
                // succeeded.
                fragment.pageChangeForFloatWindow()
                //强网赚钱领取红包成功后显示成功的dialog
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
                } else {
                    fragment.showNewUserTip(true)
                }
            }
        }
    }
}
