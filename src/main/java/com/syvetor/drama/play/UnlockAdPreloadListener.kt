/*
 * Wraps another CPOnSPage.ListenerHolder for an unlock ad. An error is forwarded to the wrapped
 * listener and posts presenter.preloadUnLockShowKPA on the main thread. Closing this ad starts a
 * second plain ad with TextConfig.vpnWarmGuide. That ad forwards its shown, closed and error
 * events to the wrapped listener, and both its finish and its error post preloadUnLockShowKPA.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.MainThreadHelper
import unnamed.TextConfig

class UnlockAdPreloadListener(private val activity: Activity, private val listener: CPOnSPage.ListenerHolder, private val presenter: DramaPlayPresenter) : CPOnSPage.ListenerHolder() {
    override fun onError(p1: String?) {
        super.onError(p1)
        // Before each forwarded event the drama field is copied onto the wrapped listener, so it
        // handles the same drama.
        listener.drama = drama
        listener.onError(p1)
        MainThreadHelper.post({
            presenter.preloadUnLockShowKPA(activity)
        })
    }

    /**
     * The first ad's close is not forwarded; the wrapped listener sees only the second ad's close.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        CPOnSPage.startPlain(activity, TextConfig.vpnWarmGuide, object : CPOnSPage.ListenerHolder() {
            override fun onAdVideoFinished() {
                super.onAdVideoFinished()
                MainThreadHelper.post({
                    presenter.preloadUnLockShowKPA(activity)
                })
            }

            override fun onError(p1: String?) {
                super.onError(p1)
                listener.drama = drama
                listener.onError(p1)
                MainThreadHelper.post({
                    presenter.preloadUnLockShowKPA(activity)
                })
            }

            override fun onAdShown() {
                super.onAdShown()
                listener.drama = drama
                listener.onAdShown()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener.drama = drama
                listener.onAdClosed()
            }
        })
    }
}
