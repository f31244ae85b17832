package com.syvetor.drama.main

/** As [NewUserAdLoadedCallback], for the flow that shows the second loading view. */
class NewUserAdLoadedCallbackLoading(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        if (!shown) {
            presenter.view?.showNewUserRedPocketDialog(true)
        }
    }
}
