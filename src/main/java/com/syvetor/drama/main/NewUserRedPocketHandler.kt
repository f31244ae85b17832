/*
 * A callback that asks the presenter's view, through the main service, to show the new-user red
 * pocket dialog.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

class NewUserRedPocketHandler(private val presenter: DramaMainPresenter) : Function2<Boolean, Int, Unit> {
    override fun invoke(finish: Boolean, type: Int) {
        // A false finish does nothing.
        if (finish) {
            ComponentManager.getInstance().getMainService().execute {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
