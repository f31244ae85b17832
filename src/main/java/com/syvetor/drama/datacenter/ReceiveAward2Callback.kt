/*
 * Sets the bean's receiveId from the result, then hands that same bean to successCallback via
 * MainThreadHelper; nothing runs when the callback is null.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadHelper
import unnamed.ReceiveAwardBean

class ReceiveAward2Callback(
    private val receiveAwardBean: ReceiveAwardBean,
    private val successCallback: ((ReceiveAwardBean)->Unit)?
) : Function1<String, Unit>{

    override fun invoke(receiveId: String) {
        receiveAwardBean.receiveId = receiveId
        MainThreadHelper.post {
            successCallback?.invoke(receiveAwardBean)
        }
    }
}
