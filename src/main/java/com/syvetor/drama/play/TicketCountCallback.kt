/*
 * Shows the ticket count as text, with null shown as 0. The expiring count is not displayed.
 */
package com.syvetor.drama.play

import android.widget.TextView

/** 选集弹窗：显示当前短剧券数量 */
class TicketCountCallback(private val currentTicketCountView: TextView?) : (Int?, Int?) -> Unit {
    override fun invoke(ticketCount: Int?, expiringCount: Int?) {
        currentTicketCountView?.text = (ticketCount ?: 0).toString()
    }
}
