/*
 * Handles the Boolean result of a new-user ad step for the main presenter. Both branches hide the
 * red-pocket loading view, start a compare load titled with TextConfig.getTitleLabel(), and have
 * ACompareLoadCenter preload two entries for the same activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder
import unnamed.TextConfig

internal class NewUserAdResultCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // On true, the loading view is dismissed before the compare load starts, and no dialog is
        // shown.
        if (p1) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.startCompareLoad(activity, TextConfig.getTitleLabel())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        } else {
            // On false, the red-pocket dialog is shown again and startCompareLoad gets a third
            // argument of true. The preloads match the true branch.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            presenter.startCompareLoad(activity, TextConfig.getTitleLabel(), true)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
