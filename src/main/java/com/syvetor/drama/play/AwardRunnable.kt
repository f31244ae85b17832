/*
 * Passes both positions, either of which may be null, and the balance bean to the balance view's
 * animation, which plays inside the activity's flAni container.
 */
package com.syvetor.drama.play

import unnamed.MovieTicketBalanceBean

/** 短剧券成功弹窗的飞入动画：从弹窗位置飞到余额控件 */
class AwardRunnable(
    private val playActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(startRect: IntArray?, endRect: IntArray?) {
        playActivity.dramaBalanceView
            .playAnimation(playActivity.flAni, startRect, endRect, movieTicketBalanceBean)
    }
}
