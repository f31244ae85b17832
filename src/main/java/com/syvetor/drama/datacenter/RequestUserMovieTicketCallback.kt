/*
 * Ignores the Boolean it receives and, on the main thread, passes the center's current and total
 * movie ticket counts to callback.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadHelper

class RequestUserMovieTicketCallback(private val callback: (Int, Int) -> Unit, private val center: DataCenter) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        MainThreadHelper.runOnMain {
            callback.invoke(
                center.currentMovieTicket,
                center.totalMovieTicket
            )
        }
    }

}
