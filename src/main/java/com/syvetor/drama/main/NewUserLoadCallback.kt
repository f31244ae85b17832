/*
 * On a true result, starts the new-user inner-screen ad flow through the main service: it shows
 * the loading view, records the start time, requests the ad, then starts the ad timer. A false
 * result does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

internal class NewUserLoadCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            val mainProvider = ComponentManager.getInstance().getMainService()
            mainProvider.execute {
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.recordAdLoadStartTime(System.currentTimeMillis())
                // NewUserAdLoadedCallback handles a loaded ad; the fourth argument,
                // NewUserDialogDelayCallback, shows the dialog and retries the red pocket after
                // 200 ms.
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    NewUserAdLoadedCallback(presenter),
                    NewUserDialogDelayCallback(presenter)
                )
                // The timer starts right after the load request, so it runs alongside the load.
                presenter.startNewUserInnerScreenAdTimer(NewUserTimerCallback(presenter))
            }
        }
    }
}
