package com.syvetor.drama.main

/** The new-user inner screen ad closed (second loading view flow): the red-pocket dialog opens. */
class NewUserAdFailedCallbackLoading(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}
