/*
 * Passes the first drama of the loaded list to the callback, or null when the list is empty; later
 * entries are ignored.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.DramaItem

class RequestDramaDetailZP2(
    val successCallback: (DramaItem?) -> Unit
) : Lambda<Unit>(1), Function1<List<DramaItem>, Unit> {

    override fun invoke(list: List<DramaItem>) {
        if (list.isEmpty()) {
            successCallback?.invoke(null)
        } else {
            successCallback?.invoke(list[0])
        }
    }
}
