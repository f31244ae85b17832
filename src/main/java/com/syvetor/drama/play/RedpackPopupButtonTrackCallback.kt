package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.ProgressRedpackBean
import unnamed.StringCipher

class RedpackPopupButtonTrackCallback(
    private val activity: DramaPlayActivity) : (redpackBean: ProgressRedpackBean?) -> Unit {
    override fun invoke(redpackBean: ProgressRedpackBean?) {
        DramaTracker.trackPopupWithButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
    }
}
