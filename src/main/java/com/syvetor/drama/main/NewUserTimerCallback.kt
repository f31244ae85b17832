package com.syvetor.drama.main

import android.app.Activity
import unnamed.TextConfig

/** The wait for the new-user ad ran out: the loading view goes, the red-pocket dialog opens, the compare load starts. */
class NewUserTimerCallback(private val presenter: DramaMainPresenter, private val activity: Activity? = null) : () -> Unit {
    override fun invoke() {
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        activity?.let { presenter.startCompareLoad(it, TextConfig.getTitleLabel(), true) }
    }
}
