package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppPrefsCache
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.TimeHelper
import unnamed.TubeInfo
import unnamed.PlaybackInfo

class DataCenter private constructor() {

    private val isInitialized = AtomicBoolean(false)
    private var pageCount: Int = 0
    private var config: TubeInfo? = null
    private var activeConfig: PlaybackInfo.FastAdConfig? = null
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var balanceInfo: PlaybackInfo.BalanceInfo? = null
    private var cachedHistory: List<PlaybackInfo.WithdrawInfo>? = null
    private var cachedTotal: Int? = null
    private var cachedEnabled: Boolean? = null
    private var cachedCode: Int? = null
    private val listeners: CopyOnWriteArrayList<(List<DramaInfo>) -> Unit> = CopyOnWriteArrayList()

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30_000L
        private val dataCenter by lazy { DataCenter() }
        fun getInstance(): DataCenter = dataCenter

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val MIN_LONG_VALUE = Long.MIN_VALUE
        const val MAX_LONG_VALUE = Long.MAX_VALUE
        @JvmField
        val DEFAULT_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun fastAdConfig(callback: (PlaybackInfo.FastAdConfig?) -> Unit) {
        activeConfig?.let {
            callback(it)
            return
        }

        checkAccess { _ ->
            callback(getActiveConfig())
        }
    }


    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (PlaybackInfo.WithdrawInfo?) -> Unit) {
        checkAccess { _ ->
            getUserExpAndLevel { balance ->
                withdrawInfoFun(balance?.userWithdrawInfo)
            }
        }
    }

    fun reportStatus(
       h: Int,
    ) {
        balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = h
        val data = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val cached = unnamed.CacheStore.getCache(data)
        val json = JSONObject(cached)

        // 在缓存 JSON 的内层对象中写入 h，逐层放回后重新保存
        json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { bodyJson ->
            bodyJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { dataJson ->
                try {
                    dataJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), h)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                bodyJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataJson)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bodyJson)

                saveToCache(json)
            }
        }
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        cachedTotal?.let { cached ->
            MainThreadHelper.runOnMainThread {
                callback(cached)
            }
            return
        }

        checkAccess {
            getTotalCount()?.let { total ->
                MainThreadHelper.runOnMainThread {
                    callback(total)
                }
            } ?: MainThreadHelper.runOnMainThread {
                callback(MODE_ONE)
            }
        }
    }

    fun isNewUser(callback: (Boolean) -> Unit) {
        val cacheData = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cacheString = unnamed.CacheStore.getCache(cacheData)
        if (cacheString != null) {
            try {
                JSON.parseObject(cacheString, PlaybackInfo::class.java)?.let { parsedData ->
                    cachedEnabled = parsedData.newUser
                }
            } catch (e: Exception) {
            }
        }
        cachedEnabled?.let { cached ->
            callback(cached)
            return
        }

        checkAccess {
            getCachedEnabled()?.let { enabled ->
                callback(enabled)
            }
        }
    }

    fun setEventListener(config: TubeInfo?) {
        this.config = config
    }

    fun getBalanceInfo(callback: (PlaybackInfo.BalanceInfo?) -> Unit) {
        val cacheData = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cacheString = unnamed.CacheStore.getCache(cacheData)
        if (cacheString != null) {
            try {
                JSON.parseObject(cacheString, PlaybackInfo::class.java)?.let { parsedData ->
                    balanceInfo = parsedData.balanceInfo
                }
            } catch (e: Exception) {
            }
        }

        balanceInfo?.let { cached ->
            cached.showBalance = resolveDiscountCode(cached, cached.balance.toString())
            MainThreadHelper.runOnMainThread {
                callback(cached)
            }
            return
        }

        checkBalanceAccess {
            getConfig()?.let { balance ->
                balance.showBalance = formatAmount(balance, balance.balance.toString())
                MainThreadHelper.runOnMainThread {
                    callback(balance)
                }
            }
        }
    }

    fun checkMembership(callback: ((Boolean) -> Unit)?) {
        memberUserWhetherItWorks(Long.MAX_VALUE, callback)
    }

    fun containsMarker(value: String?): Boolean =
        value?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false) ?: false

    fun fetchDramaNames(
        callback: (List<String>) -> Unit,
        failure: (List<String>) -> Unit
    ) {
        DramaNetModel.getInstance().submitTags(
            AppPrefsCache.getTags(),
            { json -> dispatchListsResponse(callback, failure, json) },
            { error -> logVolleyError(error) }
        )
    }

    fun memberUserWhetherItWorks(
        timeout: Long,
        callback: ((Boolean) -> Unit)?
    ) {
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        checkAccess(timeout) { _ ->
            if (getDramaListInfo() != null) {
                getMemberInfo()?.userMemberInfo?.let { info ->
                    when (info.memberType) {
                        20 -> {
                            setLoaded(true)
                            MainThreadHelper.runOnMainThread { callback?.invoke(true) }
                        }

                        0 -> {
                            MainThreadHelper.runOnMainThread { callback?.invoke(false) }
                            if (isLoaded()) {
                                refreshIndex { }
                                setLoaded(false)
                            }
                        }

                        else -> {
                            if (TimeHelper.getInstance().currentTimeMillis() < info.expireTime) {
                                setLoaded(true)
                                MainThreadHelper.runOnMainThread { callback?.invoke(true) }
                            } else {
                                MainThreadHelper.runOnMainThread { callback?.invoke(false) }
                            }
                        }
                    }
                } ?: MainThreadHelper.runOnMainThread { callback?.invoke(false) }
            }
        }
    }

    fun fetchDramaUrl(
        first: Int,
        second: Int,
        mode: Int,
        text: String?,
        callback: (String) -> Unit
    ) {
        DramaNetModel.getInstance().sendTrackEvent(
            first, second, mode, text,
            { json -> handleBalanceResponse(callback, json) },
            { error -> onError(callback, error) }
        )
    }

    fun reportPlayEvent(
        drama: DramaItem,
        value: Double?,
        callback: ((ReceiveAwardBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().submitAmount(
            value,
            { json -> onReceiveAward1Response(callback, errorCallback, json) },
            { error -> notifyError(errorCallback, error) }
        )
    }
}
