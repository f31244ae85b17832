package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil

import unnamed.PermissionDialog
import unnamed.StringDecoder
import unnamed.UserInfo5

/**
 * Runs after the first award was received: hands the balance, the dialog and the activity
 * on to [UserUtil] inside a [ReceiveAward1NewUserCallback].
 */
class ReceiveAward1SuccessAction(private val movieTicketBalanceBean: UserInfo5, private val activity: DramaPlayActivity) :
    Function1<PermissionDialog, Unit> {
    override fun invoke(it: PermissionDialog) {
        UserUtil.needShowNewUserRedPocket(
            ReceiveAward1NewUserCallback(
                movieTicketBalanceBean,
                it,
                activity
            )
        )
    }

}
