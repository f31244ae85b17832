/*
 * No-argument handler that closes the new-user loading view, shows the red pocket dialog, starts
 * the compare load and preloads two tags; GuideCodeHandler's 1005 timer runs the same steps
 * inline.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaEventTracker2
import unnamed.StringDecoder
import unnamed.TextConfig

/** 新手红包就绪处理 */
internal class RedPocketReadyHandler(
    private val presenter: DramaMainPresenter, private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        // The session is ended before any view change; this is the only step that
        // RedPocketDialogCallback's false branch lacks.
        DramaEventTracker2.trackSessionEnd()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        presenter.startCompareLoad(activity,tag = TextConfig.getTitleLabel(), true)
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
