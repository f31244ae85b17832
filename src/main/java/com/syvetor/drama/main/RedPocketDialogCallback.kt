/*
 * Handles the Boolean answer of the new-user red pocket flow. Both branches first dismiss the
 * loading view and end by preloading two tags through ACompareLoadCenter with the activity. They
 * differ only in the load they start in between.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder
import unnamed.TextConfig

/** 新用户红包流程回调 */
internal class RedPocketDialogCallback(
    private val presenter: DramaMainPresenter, private val activity: Activity
) : (Boolean) -> Unit {

    override fun invoke(choiceGo: Boolean) {
        // True starts the load without a red pocket and shows no dialog.
        if (choiceGo) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.startLoadWithoutRedPocket(activity,tag= TextConfig.getTitleLabel())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val preloadTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val preloadTag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance
                .preload(preloadTag, activity)
            ACompareLoadCenter.instance
                .preload(preloadTag2, activity)
        } else {
            // False matches RedPocketReadyHandler.invoke apart from the session tracking call: the
            // dialog is shown and the compare load starts with the title label and true.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            presenter.startCompareLoad(activity, tag = TextConfig.getTitleLabel(), true)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val preloadTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val preloadTag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance
                .preload(preloadTag, activity)
            ACompareLoadCenter.instance
                .preload(preloadTag2, activity)
        }
    }
}
