/*
 * Tracks the red packet float for the current drama, passing the activity's item, module data and
 * keywords, a decoded string and the given trace id.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import unnamed.DramaTracker
import unnamed.StringCipher

class RedpackFloatTrackCallback(
    private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(traceId: String?) {
        // A null trace id skips tracking entirely.
        traceId?.let {
            DramaTracker.trackRedpacketFloat(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it)
        }
    }
}
