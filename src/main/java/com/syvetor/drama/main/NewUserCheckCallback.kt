package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/** New-user scene: a new user goes to the membership page, the others get no tip. */
class NewUserCheckCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        ComponentManager.getInstance().getMainService().execute {
            val view = presenter.view
            if (isNewUser && view is unnamed.IDramaMainView) {
                view.goToInnerBuyPage(true)
            } else {
                presenter.view?.showNewUserTip(false)
            }
        }
    }
}
