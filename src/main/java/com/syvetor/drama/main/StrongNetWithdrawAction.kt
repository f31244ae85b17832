/*
 * Handles the withdraw action of the strong-network reward popup. If withdrawing is allowed, it
 * sends a command carrying firstDrama's id to the shared web view; otherwise it opens the drama
 * player for that drama. In both cases it then asks UserUtil about the withdraw-guide test group
 * and reports a popup button event when the answer is true.
 */
package com.syvetor.drama.main

import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder

class StrongNetWithdrawAction(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : (IntArray?,IntArray?) -> Unit {
    override fun invoke(frontWidgetSize: IntArray?, ideaLayoutLocation: IntArray?) {
        //能提现就交给网页处理，否则打开短剧播放页
        if (isCanWithdraw) {
            DramaCommonWebView.getInstance().sendCommand(1, 1, firstDrama.dramaId)
        } else {
            // If the fragment has no context, the player is not opened, but the tracking step
            // below still runs.
            fragment.context?.let { context ->
                DramaPlayActivity.Companion.openDramaPlay(
                    firstDrama.dramaId,
                    typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    1,
                    "",
                    context
                )
            }
        }
        UserUtil.isWithdrawGuideTestGroup { success ->
            if (success) {
                DramaEventTracker2.trackPopupButton(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    firstDrama
                )
            }
        }
    }

}
