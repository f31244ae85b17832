/*
 * Reports a popup-name tracking event carrying a value string when invoked with a value and a
 * flag. The activity's drama item, module name, order and search keywords are read fresh on each
 * call.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackLambda15(private val activity: DramaPlayActivity) : Function2<String, Boolean, Unit> {

    override fun invoke(value: String, flag: Boolean) {
        // The flag decides which branch runs, and each branch sends one event. The value goes out
        // unchanged, so callers must pass it already in the form the tracker expects.
        if (flag) {
            DramaTracker.trackPopupNameWithEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        } else {
            DramaTracker.trackPopupNameWithEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        }
    }
}
