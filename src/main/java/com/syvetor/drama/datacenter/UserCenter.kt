/*
 * Exposes a shared UserCenter from a lazy holder that loads and refreshes user info through the
 * account service. loadUserInfo with pull true reads CacheStore first and parses any non-empty hit
 * with fastjson. On a miss, or with pull false, it asks the account service, and CacheCallback
 * writes a non-null result back to CacheStore before calling the caller. refreshUserInfo checks
 * the float-window permission, shows an ad and submits its result. On success it reloads with pull
 * false, so the cache is skipped and rewritten.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.IAccountService
import org.json.JSONObject
import unnamed.AdCallback
import unnamed.AdResult
import unnamed.AppActionUtils
import unnamed.CacheStore
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserInfo4
import unnamed.UserInfoCallback

class UserCenter {
    companion object {
        val instance: UserCenter
            get() = holderInstance
        private val holderInstance: UserCenter
            get() {
                return dataCenterLazy.value
            }
        private val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Ten minutes: 10 × 60 × 1000 = 600,000 ms.
         */
        private const val CACHE_DURATION_MILLIS = 10 * 60 * 1000L

        private val dataCenterLazy: LazyValue<UserCenter> = LazyFactory.create {
            UserCenter()
        }

        const val MODE_ONE: Int = 1
        const val MODE_TWO: Int = 2
        private val NO_TIMEOUT: Long = Long.MAX_VALUE
        private val MIN_TIME: Long = Long.MIN_VALUE
        private val requestTimeoutMillis: Long = 30000
    }

    /**
     * pull 为 true 时优先读取本地缓存，没有缓存再请求用户信息
     */
    fun loadUserInfo(pull: Boolean, callback: ((UserInfo4?) -> Unit)?) {
        if (pull) {
            val cache = JSONObject()
            cache.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val data = CacheStore.getCache(cache)
            // TextUtils.isEmpty treats null and empty alike, so either one counts as a miss and
            // falls through to the request.
            if (!TextUtils.isEmpty(data)) {
                val userInfo = JSON.parseObject(data, UserInfo4::class.java)
                callback?.invoke(userInfo)
                // A hit returns here, so the account service is not called and the cached entry is
                // not refreshed.
                return
            }
        }
        // pull is passed on as well, and the reply goes through CacheCallback so that a successful
        // result gets cached.
        ComponentManager.getInstance().getAccountService().requestUserInfo(CacheCallback(callback), pull)
    }

    /**
     * 权限检查通过后调用账户服务，成功后不读缓存重新获取用户信息
     */
    fun refreshUserInfo(callback: ((UserInfo4?) -> Unit)?) {
        // Without the float-window permission only a toast is shown, and callback is never invoked
        // on this path.
        if (!AppActionUtils.hasFloatWindowPermission(AppActionUtils.application)) {
            ToastUtils2.showToastAsync(AppActionUtils.application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountService()
            .showAd(AppActionUtils.application, object : AdCallback {
                override fun onSuccess(info: AdResult?) {
                    // A null ad result only shows a toast, and callback is not invoked.
                    if (info == null) {
                        ToastUtils2.showToastAsync(AppActionUtils.application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        val service: IAccountService = ComponentManager.getInstance().getAccountService()
                        service.submitAdResult(
                            info,
                            { _ -> loadUserInfo(false, callback) },
                            { _ ->
                                ToastUtils2.showToastAsync(
                                    AppActionUtils.application,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }
                        )
                    }
                }

                // Error and cancel both show a toast and then give callback null.
                override fun onError(message: String?) {
                    ToastUtils2.showToastAsync(AppActionUtils.application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    callback?.invoke(null)
                }

                override fun onCancel() {
                    ToastUtils2.showToastAsync(AppActionUtils.application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    callback?.invoke(null)
                }
            })
    }

    /**
     * Caches a non-null user info and then forwards it. A null result returns early, so callback
     * is not called for it.
     */
    class CacheCallback(private val callback: ((UserInfo4?) -> Unit)?) :
        UserInfoCallback {
        override fun onSuccess(userInfo: UserInfo4?) {
            if (userInfo == null) return
            val cache = JSONObject()
            cache.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Round-trips through a fastjson string to get an org.json object that can nest inside
            // the cache JSONObject.
            val data = JSONObject(JSON.toJSONString(userInfo))
            cache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
            CacheStore.putCache(cache)
            callback?.invoke(userInfo)
        }

        override fun onError(message: String?) {
        }
    }
}
