/*
 * Runs once the new-user check answers. It either claims the new-user award or shows the success
 * dialog with the stored balance's vipInfo and the balance itself. code is not read.
 */
package com.syvetor.drama.play

import unnamed.PermissionDialog
import unnamed.UserInfo5

/** 领奖成功后：需要展示新用户红包时先领新用户奖励，否则带着领奖后的余额展示领奖成功弹窗 */
class ReceiveAward1NewUserCallback(
    private val movieTicketBalanceBean: UserInfo5,
    private val successDialog: PermissionDialog,
    private val activity: DramaPlayActivity
) : (Boolean, Int) -> Unit {
    override fun invoke(needShow: Boolean, code: Int) {
        if (needShow) {
            activity.presenter.receiveAwardNewUser()
        } else {
            successDialog.show(movieTicketBalanceBean.vipInfo, movieTicketBalanceBean)
        }
    }
}
