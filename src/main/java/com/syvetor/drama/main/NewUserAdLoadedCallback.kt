package com.syvetor.drama.main

import android.app.Activity
import unnamed.TextConfig

/**
 * The new-user inner screen ad answered: shown (true) or not (false). Either way the loading view goes;
 * when it was not shown the red-pocket dialog opens at once, and with an activity the compare load starts.
 */
class NewUserAdLoadedCallback(private val presenter: DramaMainPresenter, private val activity: Activity? = null) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        presenter.view?.dismissNewUserRedPocketLoadingView()
        if (!shown) {
            presenter.view?.showNewUserRedPocketDialog(true)
        }
        activity?.let { presenter.startCompareLoad(it, TextConfig.getTitleLabel(), !shown) }
    }
}
