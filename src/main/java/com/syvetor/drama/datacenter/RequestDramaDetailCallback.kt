/*
 * Posts the first item of a detail response to successCallback through MainThreadHelper, or null
 * when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainThreadHelper

class RequestDramaDetailCallback(
    private val successCallback: (DramaItem?)->Unit
) : Function1<List<DramaItem>?, Unit>{

    override fun invoke(p1: List<DramaItem>?) {
        MainThreadHelper.post {
            if (!p1.isNullOrEmpty()) {
                successCallback.invoke(p1[0])
            } else {
                successCallback.invoke(null)
            }
        }
    }
}
