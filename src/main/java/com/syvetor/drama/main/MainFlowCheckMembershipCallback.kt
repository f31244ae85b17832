package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/** Main flow without a device id: members get no new-user tip, the others are checked for it. */
class MainFlowCheckMembershipCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        ComponentManager.getInstance().getMainService().execute {
            if (isMember) {
                presenter.view?.showNewUserTip(false)
            } else {
                presenter.checkNewUserTip()
            }
        }
    }
}
