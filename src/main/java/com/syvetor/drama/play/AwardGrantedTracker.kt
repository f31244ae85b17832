/*
 * Popup callback that ignores its Boolean argument: each call records one button-tracking event
 * for the current drama, then posts PlayStatusEvent(1) on the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/** 弹窗回调：埋点并发送 PlayStatusEvent(1) */
class AwardGrantedTracker(
	private val playActivity: DramaPlayActivity,
) : (Boolean) -> Unit {

	override fun invoke(p1: Boolean) {
		DramaTracker.trackPopupWithButton(
			playActivity.dramaItem,
			playActivity.moduleName,
			playActivity.moduleOrder,
			playActivity.searchKeywords,
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf())
		)
		EventBus.getDefault().post(PlayStatusEvent(1))
	}
}
