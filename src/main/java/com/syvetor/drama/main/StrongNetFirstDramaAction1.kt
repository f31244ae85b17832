/*
 * Callback for a popup confirm: only a true value reports a popup button event for firstDrama
 * through DramaEventTracker2; false does nothing.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * desc : 强网赚钱红包领取成功弹窗中，满足条件时上报首部短剧的弹窗按钮事件
 */
class StrongNetFirstDramaAction1( private val firstDrama: DramaItem):(Boolean) -> Unit{
    override fun invoke(confirm: Boolean) {
        if (confirm){
            DramaEventTracker2.trackPopupButton(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                firstDrama
            )
        }
    }
}
