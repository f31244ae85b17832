/*
 * Handles the close result of a popup on the play screen. It always records a button-tracking
 * event, then on true sets the activity's withdraw-page flag, and on false posts
 * PlayStatusEvent(1) on the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/** 弹窗回调：埋点，为 true 时标记可跳转提现页，否则发送 PlayStatusEvent(1) */
class AwardDismissTracker(
	private val playActivity: DramaPlayActivity,
	) : (Boolean) -> Unit {
	override fun invoke(p1: Boolean) {
		if (p1) {
			DramaTracker.trackPopupWithButton(playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder, playActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			// Unlike the false branch, no PlayStatusEvent is posted here.
			playActivity.whenCanUserMovieTicketGotoWithdrawPage = true
		} else {
			DramaTracker.trackPopupWithButton(playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder, playActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			EventBus.getDefault().post(PlayStatusEvent(1))
		}
	}
}
