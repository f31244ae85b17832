/*
 * Reports a popup tracking event with two decoded labels and a value string when invoked with
 * three arguments. The activity's drama item, module name, module order and search keywords are
 * read at call time and sent first.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackLambda13(private val activity: DramaPlayActivity) : Function3<String?, String, Boolean, Unit> {

    override fun invoke(extra: String?, value: String, flag: Boolean) {
        // The flag picks the branch, and each branch makes exactly one tracking call. The value is
        // passed through as given, with no parsing or defaulting, so an empty value is sent as
        // empty.
        if (flag) {
            DramaTracker.trackPopupWithEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        } else {
            DramaTracker.trackPopupWithEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        }
    }
}
