/*
 * Handles the withdraw action on the weak-network new-user earnings view by tracking the press,
 * setting the fragment's tip flag and opening the withdraw screen. It then stops the view's timer
 * and animation before the fragment dismisses the view.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class WeakNetEarnViewAction1(private val fragment: DramaMainFragment,private val view: NewUserRedPocketSuccessView) : () -> Unit {
    override fun invoke() {
        DramaEventTracker2.trackPopupButton(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        // This is set before navigation, so the flag is already true when the withdraw screen
        // opens.
        fragment.needShowNewUserTip = true
        //去提现
        DramaRouterPath.instance.jumpToWithdraw(fragment.activity,true)
        view.stopTimerAndAnimation()
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }
}
