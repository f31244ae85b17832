/*
 * Callback that reports a floating red-packet event with the given value and the owner's drama
 * item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda5(
    @JvmField val owner: DramaPlayActivity
) : Lambda<kotlin.Unit>(1), Function1<String?, kotlin.Unit> {
    override fun invoke(value: String?) {
        // A null value sends nothing.
        if (value != null) {
            DramaTracker.trackRedpacketFloat(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            );
        }
    }
}
