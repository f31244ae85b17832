/*
 * Refreshes the balance view only when user info arrives. A null result leaves the view unchanged.
 */
package com.syvetor.drama.play

import unnamed.UserInfo4

/** 刷新用户信息后刷新余额展示 */
class RefreshUserInfoCallback(private val view: DramaBalanceView2) : (UserInfo4?) -> Unit {
    override fun invoke(userInfo: UserInfo4?) {
        if (userInfo != null) {
            view.refresh()
        }
    }
}
