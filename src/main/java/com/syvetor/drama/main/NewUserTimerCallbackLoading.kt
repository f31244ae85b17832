package com.syvetor.drama.main

/** The wait for the new-user ad ran out (second loading view flow): the view goes, the red-pocket dialog opens. */
class NewUserTimerCallbackLoading(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}
