/*
 * No-argument callback that sends a popup-name tracking event built from the owner's drama item,
 * module name, module order, search keywords and one decoded string.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda9(
    @JvmField val owner: DramaPlayActivity
) : Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {
    override fun invoke() {
        DramaTracker.trackPopupName(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
