/*
 * Wraps one preloading ad loader for a single ad unit. Each successful load is reported to the
 * callback, and a new load is posted on the main thread a minute after each failure. The request
 * and its listener are built once, at construction, and wrapped in AdLoader4. load starts loading,
 * getAd reads what the loader holds, and bindAndLoad shows on an activity and then starts the next
 * load.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdInfo2
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.AppActionUtils

class AHighEcpmDramaA(
    var unitId: String,
    var loadedCallback: (drama: AHighEcpmDramaA) -> Unit
) {

    companion object {
        /**
         * 60 × 1000 = 60,000 ms.
         */
        private const val CHECK_TIMEOUT_MS = 60L * 1000
    }

    /**
     * Created lazily on first failure; retries therefore call load() on the main looper's thread.
     */
    private val checkEcpmHandler by lazy { Handler(Looper.getMainLooper()) }
    private var adListener: AdListenerAdapter? = null
    private var adLoader: AdLoader4 =
        AdRequest().apply {
            setApplication(AppActionUtils.getApplication())
            setAdUnitId(unitId)
            setPreload(true)

            setAdListener(object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Hands over this wrapper, so the receiver can read unitId or call getAd.
                    loadedCallback.invoke(this@AHighEcpmDramaA)
                }

                override fun onAdFailed(errMsg: String?) {
                    super.onAdFailed(errMsg)
                    // Retry loading a minute after a failure
                    checkEcpmHandler.postDelayed({
                        load()
                    }, CHECK_TIMEOUT_MS)
                }

            })
        }.let {
            AdLoader4(it)
        }

    fun load() {
        adLoader.loadWithDefaultTimeout()
    }

    fun getAd(): AdInfo2? {
        return adLoader.getAdInfo()
    }

    fun bindAndLoad(ac: Activity) {
        // Showing first and then loading again keeps a fresh load under way after each display.
        adLoader.show(ac)
        adLoader.loadWithDefaultTimeout()
    }
}
