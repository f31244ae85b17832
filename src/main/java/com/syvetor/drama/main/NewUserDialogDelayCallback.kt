/*
 * Shows the new-user red-pocket dialog, then asks the presenter after 200 ms to show the red
 * pocket if it is ready.
 */
package com.syvetor.drama.main

import unnamed.MainThreadHelper

internal class NewUserDialogDelayCallback(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        MainThreadHelper.postDelayed({ presenter.showRedPocketIfReady() }, 200)
    }
}
