/*
 * Dismiss handler for the ticket success dialog. It may run the fly-in runnable, may clear the
 * withdraw-guide episode, and always posts PlayStatusEvent(1).
 */
package com.syvetor.drama.play

import unnamed.DramaItem.Episode
import kotlin.jvm.internal.Ref
import unnamed.UserInfo5
import org.greenrobot.eventbus.EventBus
import unnamed.PlayStatusEvent

/** 短剧券成功弹窗关闭：需要浮标时播放飞入动画，然后恢复播放 */
class MovieTicketPermissionDismissCallback(
    private val needFloatIcon: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val userGroupTest: Boolean,
    private val episode: Episode,
    private val movieTicketBalanceBean: UserInfo5,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray, IntArray, Unit>
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(startRect: IntArray?, endRect: IntArray?) {
        // needFloatIcon is a shared Ref read at call time, so later changes by its owner count.
        // Both rects must also be non-null.
        if (needFloatIcon.element && startRect != null && endRect != null) {
            successMovieTicketDramaDialogRunnable.invoke(startRect, endRect)
        }
        // Outside the user group test the pending episode is cleared; inside the test it is left
        // as it was.
        if (!userGroupTest) {
            activity.isWithdrawGuideTest3CurrentEpisode = null
        }
        EventBus.getDefault().post(PlayStatusEvent(1))
    }
}
