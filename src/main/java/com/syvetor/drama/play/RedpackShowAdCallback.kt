/*
 * Tracks a popup-with-button event each time it is invoked. RedpackShowLoadingCallback calls it
 * with its bean from the lambda it hands to watchRedEnvelopeAd, and the event uses the activity's
 * drama data plus two decoded strings.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import unnamed.DramaTracker
import unnamed.ProgressRedpackBean
import unnamed.StringCipher

class RedpackShowAdCallback(
    private val activity: DramaPlayActivity) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(redpackBean: ProgressRedpackBean?) {
        DramaTracker.trackPopupWithButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
