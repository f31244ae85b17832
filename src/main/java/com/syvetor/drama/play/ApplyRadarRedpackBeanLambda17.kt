/*
 * Callback taking an ecpm string and a success flag that reports a popup event through
 * DramaTracker. The event is tagged with the owning DramaPlayActivity's drama item, module name,
 * module order and search keywords. It keeps no state of its own and reads those activity fields
 * when it runs, so it reports whatever values they hold at that moment.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda17(
    @JvmField val owner: DramaPlayActivity
) : Lambda<kotlin.Unit>(2), Function2<String, Boolean, kotlin.Unit> {
    override fun invoke(ecpm: String, success: Boolean) {
        // In both branches the ecpm string is passed through unchanged as the last argument.
        if (success) {
            DramaTracker.trackPopupWithEcpm(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm
            );
        } else {
            DramaTracker.trackPopupWithEcpm(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpm
            );
        }
    }
}
