/*
 * Ad listener that reports the load outcome through the callback. On success it passes the held
 * loader; on failure it passes null and then posts presenter.preloadUnlockAdIfChanged to the main
 * thread.
 */
package com.syvetor.drama.play

import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.MainThreadHelper

class RewardLoadListener(private val callback: (AdLoader4?) -> Unit, private val presenter: DramaPlayPresenter, private val loader: AdLoader4) : AdListenerAdapter() {
    override fun onLoaded() {
        super.onLoaded()
        callback(loader)
    }

    override fun onLoadFailed(p1: String?) {
        super.onLoadFailed(p1)
        callback(null)
        MainThreadHelper.post({
            presenter.preloadUnlockAdIfChanged()
        })
    }
}
