package com.syvetor.drama.main

import unnamed.AdLoader4
import unnamed.PlaybackInfo

/** With the fast-ad config in hand, loads the new-user inner screen ad within the configured first-ad timeout. */
class LoadAdConfigCallback(private val adLoader: AdLoader4) : (PlaybackInfo.FastAdConfig?) -> Unit {
    override fun invoke(config: PlaybackInfo.FastAdConfig?) {
        val timeoutSec = config?.firstAdTimeoutSec ?: 0.0
        if (timeoutSec > 0.0) {
            adLoader.loadWithTimeout((timeoutSec * 1000).toLong())
        } else {
            adLoader.loadWithDefaultTimeout()
        }
    }
}
