/*
 * Connects an ad's lifecycle callbacks to a new-user tip view, showing the ad over the view's
 * activity once it loads. Whenever the ad is closed, fails, or errors before opening, the callback
 * releases the view's ad through NewUserTipView.releaseAdFrom and calls goToWatch. onAdOpened
 * records startTime and sets active. Closing, or the toast follow-up for certain guide codes,
 * reports the ad id and the time since opening to DramaEventTracker2.
 */
package com.syvetor.drama.view

import android.os.SystemClock
import com.syvetor.drama.util.UserUtil
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdLoader4
import unnamed.DramaEventTracker2
import unnamed.StringDecoder

internal class ShowDramaCallback(
    private val view: NewUserTipView,
    private val loader: AdLoader4,
    private val guideCode: Int
) : AdEventListener() {
    var startTime: Long = 0
    /**
     * Set only in onAdOpened; once true, onAdError no longer releases the ad or moves the view on.
     */
    var active = false

    override fun onAdLoaded() {
        super.onAdLoaded()
        NewUserTipView.releaseAdFrom(view)
        loader.show(NewUserTipView.getActivityOf(view))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        NewUserTipView.releaseAdFrom(view)
        view.goToWatch()
        val adId = loader.getAdInfo()?.getAdId()
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Example: opened at 10,000 ms and closed at 25,500 ms, so 15,500 ms is reported.
        val duration = SystemClock.elapsedRealtime() - startTime
        DramaEventTracker2.trackAdClose(adId, label, duration)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        NewUserTipView.releaseAdFrom(view)
        view.goToWatch()
    }

    override fun onAdReady() {
        super.onAdReady()
        NewUserTipView.getCloseDialog(view)?.hide()
    }

    override fun onAdOpened() {
        super.onAdOpened()
        startTime = SystemClock.elapsedRealtime()
        active = true
        // Only these five guide codes get the toast; for any other code, only onAdClosed ends the
        // ad normally.
        if (UserUtil.isGuideCode1101(guideCode)
            || UserUtil.isGuideCode1102(guideCode)
            || UserUtil.isGuideCode1103(guideCode)
            || UserUtil.isGuideCode1106(guideCode)
            || UserUtil.isGuideCode1104(guideCode)
        ) {
            // The toast's follow-up repeats the close steps: it releases the ad, moves the view on
            // and reports the duration.
            NewUserTipView.showToastThen(view) { this@ShowDramaCallback.runDelayedShow() }
        }
    }

    override fun onAdError(error: AdError?) {
        super.onAdError(error)
        // Errors after the ad has opened are ignored here.
        if (!active) {
            NewUserTipView.releaseAdFrom(view)
            view.goToWatch()
        }
    }

    private fun runDelayedShow() {
        NewUserTipView.releaseAdFrom(view)
        view.goToWatch()
        val adId = loader.getAdInfo()?.getAdId()
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val duration = SystemClock.elapsedRealtime() - startTime
        DramaEventTracker2.trackAdClose(adId, label, duration)
    }
}
