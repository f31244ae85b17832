/*
 * No-argument callback that GuideCodeHandler hands to loadAndShowNewUserInnerScreenAd.
 */
package com.syvetor.drama.main

import unnamed.MainThreadHelper

/** 展示新用户红包弹窗，200毫秒后再调用 showRedPocketIfReady */
internal class DelayedRedPocketShow(private val presenter: DramaMainPresenter) : () -> Unit {

    override fun invoke() {
        // With no view attached, the dialog is skipped, yet the delayed call below is still
        // posted.
        presenter.view?.showNewUserRedPocketDialog(true)
        MainThreadHelper.postDelayed({
            presenter.showRedPocketIfReady()
        }, 200L)
    }
}
