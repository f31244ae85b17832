/*
 * Runs once a new user's ad has loaded and the fast-ad config arrives. It compares the loaded ad's
 * ecpm with the configured minimum. It then either shows the ad and reports true to the callback,
 * or only reports false. Time left is measured from presenter.startTimeMillis against
 * presenter.timeoutMillis, so the presenter must set both before loading starts. When time
 * remains, the outcome runs as a delayed main-thread task; otherwise it runs at once.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdLoader4
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class NewUserAdLoadedHandler(
    private val dramaA: AdLoader4, private val presenter: DramaMainPresenter,
    private val showAdCallback: Function1<Boolean, Unit>?,
    private val activity: Activity
) : Function1<PlaybackInfo.FastAdConfig?, Unit> {

    override fun invoke(config: PlaybackInfo.FastAdConfig?) {
        // A null config or a null minimum gives 0.0, so any ad whose ecpm is not negative passes
        // the check below.
        val ecpm = config?.firstAdMinEcpm ?: 0.0

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${dramaA.adInfo.getEcpm()}" +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm


        val nowMillis = System.currentTimeMillis()
        val spendTime = System.currentTimeMillis() - presenter.startTimeMillis
        val totalTime = presenter.timeoutMillis
        // Example: a 5000 ms timeout with 3200 ms already spent leaves 1800 ms to wait. A zero or
        // negative result means the timeout has already run out, and the outcome is handled at
        // once.
        val curTimeoutLeftTime = totalTime - spendTime

        StringDecoder.decode(byteArrayOf(), byteArrayOf())


        val message2 =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    "${TimeUtils.millis2String(presenter.startTimeMillis)}" +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    "${TimeUtils.millis2String(nowMillis)}" +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    "${curTimeoutLeftTime}" +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The ad is shown only when its ecpm reaches the configured minimum; the rest of the timeout is waited out first
        if (dramaA.adInfo.getEcpm() >= ecpm) {
            if (curTimeoutLeftTime > 0) {
                MainThreadHelper.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val showAdLog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${dramaA.request.getPositionId()}"
                    // The callback hears true before show is called, so it learns the outcome
                    // before the ad is displayed.
                    showAdCallback?.invoke(true)
                    dramaA.show(activity)
                }, curTimeoutLeftTime)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val showAdLog =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            "${dramaA.request.getPositionId()}"
                showAdCallback?.invoke(true)
                dramaA.show(activity)
            }
        } else {
            // A failed ecpm check still waits out the remaining timeout, so the caller hears false
            // no earlier than the timeout's end.
            if (curTimeoutLeftTime > 0) {
                MainThreadHelper.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, curTimeoutLeftTime)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
