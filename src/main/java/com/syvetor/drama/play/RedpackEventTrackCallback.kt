/*
 * Sends two tracking events for the current drama when a progress red packet is present. Both take
 * the item, module name, module order and search keywords from the activity.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import unnamed.DramaTracker
import unnamed.ProgressRedpackBean
import unnamed.StringCipher

class RedpackEventTrackCallback(
    private val activity: DramaPlayActivity) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(redpackBean: ProgressRedpackBean?) {
        // A null bean sends nothing; otherwise the popup name event gets the decoded string as its
        // last argument.
        if (redpackBean != null) {
            DramaTracker.trackEvent8(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords)
            DramaTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
