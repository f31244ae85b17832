/*
 * Callback that takes a ValidCache and reports its ecpm to DramaTracker. The report also carries
 * the owning activity's drama item, module name, module order and search keywords, read when the
 * callback runs.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker

/**
 * 表达式
 */
class ApplyRadarRedpackBeanLambda18(
    @JvmField val owner: DramaPlayActivity
) : Lambda<kotlin.Unit>(1), Function1<ValidCache, kotlin.Unit> {
    override fun invoke(cache: ValidCache) {
        DramaTracker.trackEcpmNumber(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            cache.ecpm
        );
    }
}
