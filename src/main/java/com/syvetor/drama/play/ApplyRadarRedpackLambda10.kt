/*
 * Runs as a no-argument callback that sends a popup-with-button tracking event. The event carries
 * the activity's drama item, module fields and search keywords as they are at that moment.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackLambda10(private val activity: DramaPlayActivity) : Function0<Unit> {

    override fun invoke() {
        report()
    }

    private fun report() {
        DramaTracker.trackPopupWithButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
