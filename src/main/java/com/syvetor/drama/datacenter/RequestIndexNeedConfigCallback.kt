/*
 * Handles a login success by deciding whether the caller's Boolean callback fires at once or waits
 * on the shared DataCenter. If the center's cache passes the cacheTime check, the callback gets
 * true on the main thread. Otherwise the center's atomic loadingFlag decides the next step. Only
 * the caller that flips the flag from false to true registers in statusListeners and calls
 * refreshStatus. Any other caller defers to the main thread, where requestOrQueue checks again.
 */
package com.syvetor.drama.datacenter

import unnamed.LoginCallback
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.UserInfo2

class RequestIndexNeedConfigCallback(private val cacheTime: Long, private val center: DataCenter, private val callback: (Boolean) -> Unit) :
    LoginCallback {

    override fun onSuccess(userInfo: UserInfo2?) {
        fun childWithTrue(callback: (Boolean) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback(true)
        }

        fun requestOrQueue(center: DataCenter, ie: (Boolean) -> Unit) {
            // This runs on the main thread. Only when no load is running and the cache passes with
            // a Long.MAX_VALUE limit does ie get true directly; otherwise ie joins
            // statusListeners.
            if (!center.loadingFlag.get()) {
                val isShowOpenScreenData = center.isCacheValid(Long.MAX_VALUE)
                if (isShowOpenScreenData) {
                    // 主线程
                    MainThreadHelper.runOnMain { childWithTrue(ie) }
                    return
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 请求仍在进行或缓存无效，等请求结束后回调
            center.statusListeners.add(ie)
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheTime
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 判断缓存是否在有效期内
        val isCacheValid = center.isCacheValid(cacheTime)
        if (isCacheValid) {
            MainThreadHelper.runOnMain { childWithTrue(callback) }
            return
        }
        // compareAndSet checks and claims the flag in one atomic step, so two concurrent logins
        // cannot both reach refreshStatus.
        val isLoading = center.loadingFlag.compareAndSet(false, true)
        if (isLoading) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 没有请求，发起请求
            center.statusListeners.add(callback)
            center.refreshStatus(
                true,
                RequestIndexNeedConfigSuccess2(center)
            )
        } else {
            // 已有请求在进行，稍后检查缓存或入队
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadHelper.runOnMain({ requestOrQueue(center, callback) }, true)
        }
    }

    override fun onError(message: String?) {}
}
