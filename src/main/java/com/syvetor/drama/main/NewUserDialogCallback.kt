/*
 * Shows the new-user red-pocket dialog through the main service when the callback reports true;
 * the Int is ignored, and false does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

internal class NewUserDialogCallback(private val presenter: DramaMainPresenter) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            val mainProvider = ComponentManager.getInstance().getMainService()
            mainProvider.execute {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
