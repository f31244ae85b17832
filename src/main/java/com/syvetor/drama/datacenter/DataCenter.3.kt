package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.ConfigManager
import unnamed.DebugConfig
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {
    private var fastAdConfig: PlaybackInfo.FastAdConfig? = null
    private var accessToken: String? = null
    private var maxCount: Int = 0
    private var episodeList: List<PlaybackInfo.DramaViewRecord>? = null
    private var cachedCode: Int? = null
    private var currentDrama: DramaItem? = null
    private var awardStatus: Int = 0
    private var balanceInfo: PlaybackInfo.BalanceInfo? = null
    private var loaded: Boolean = false
    private var pageIndex: Int = 0
    private var cachedStatus: Int? = null
    private var memberInfo: PlaybackInfo.MemberInfo? = null
    private var sessionId: String? = null
    private var configInfo: PlaybackInfo.ConfigInfo? = null
    private var cachedTotal: Int? = null
    private var cachedDramas: List<DramaInfo>? = null
    private var cachedEnabled: Boolean? = null
    private var pageCount: Int = 0
    private var userStatistics: PlaybackInfo.UserStatistics? = null
    private var lastSyncTime: Long = 0L
    private var withdrawHistory: List<PlaybackInfo.WithdrawInfo>? = null
    private var category: Int = 0
    private var defaultLevel: Int = 0
    private var lastCheckTime: Long = 0L
    private val isRequesting = AtomicBoolean()
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var expireTime: Long = 0L
    private val isRefreshing = AtomicBoolean()
    private var initTime: Long = 0L
    private var lastRefreshTime: Long = 0L
    private var lastRequestElapsed: Long = 0L

    companion object {
        private const val TEN_MINUTES = 600000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        const val DEFAULT_COUNT = 2
        private const val THIRTY_MINUTES = 1800000L
        const val DEFAULT_TIMEOUT = 30000L

        @JvmField
        val DATA_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun onRequestError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadHelper.runOnMainThread { notifyFailure(callback) }
        }

        private fun onFetchError(callback: (String) -> Unit, error: VolleyError) {
            MainThreadHelper.runOnMainThread { notifyRequestFailed(callback) }
        }

        private fun notifyFailure(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyError(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmpty(callback: (Nothing?) -> Unit) {
            callback(null)
        }

        private fun handleInitResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            updateAdConfig: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (requestTime != -1L) {
                val lastRequestElapsed = center.lastRequestElapsed
                // 过期的请求结果不再覆盖数据
                if (lastRequestElapsed != -1L && requestTime < lastRequestElapsed) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(true)
                    return
                }
            }
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val config = JSON.parseObject(data, PlaybackInfo::class.java)
                if (config != null) {
                    if (updateAdConfig) {
                        center.fastAdConfig = config.fastAdConfig
                    }
                    if (center.cachedTotal == null) {
                        center.cachedTotal = config.total
                    }
                    center.sessionId = config.sessionId
                    val sessionLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.sessionId
                    center.accessToken = config.accessToken
                    val tokenLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.accessToken
                    center.category = config.category
                    center.cachedEnabled = config.enabled
                    center.configInfo = config.configInfo
                    center.pageCount = config.pageCount
                    center.maxCount = config.maxCount
                    center.userStatistics = config.userStatistics
                    center.episodeList = config.episodeList
                    center.withdrawHistory = config.withdrawHistory
                    center.defaultLevel = config.defaultLevel
                    center.memberInfo = config.memberInfo
                    center.awardStatus = config.awardStatus
                    center.lastSyncTime = config.lastSyncTime
                    center.cachedCode = config.code
                    center.cachedStatus = config.status
                    if (UserUtil.getUserEnabled() == null) {
                        UserUtil.setUserEnabled(config.enabled)
                    }
                    center.pageIndex = config.pageIndex
                    val pageLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.pageIndex
                    center.balanceInfo = config.balanceInfo
                    ConfigManager.getInstance().updateConfig(config.extraConfig)
                    center.sendLog(JSONObject(data), requestTime)
                    MainThreadHelper.postTask(Runnable { notifyConfigLoaded(center) }, true)
                    callback(true)
                    return
                }
            }
            callback(false)
        }

        private fun onLoadError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadHelper.runOnMainThread { notifyLoadFailed(callback) }
        }

        private fun onDramaListLoaded(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
            MainThreadHelper.runOnMainThread { deliverDramaList(list, callback) }
        }
    }

    private fun copyItems(list: List<DramaInfo>): List<DramaInfo> {
        val copy = list.toMutableList()
        return copy
    }

    @SuppressLint("CheckResult")
    private fun loadCombined(t1: Long, t2: Long, callback: (List<DramaItem>) -> Unit) {
        val first = Observable.create<List<DramaItem>> { emitter -> createDramaListObservable(this, t1, emitter) }
        val second = Observable.create<Boolean> { emitter -> requestAllDramaList(this, t1, emitter) }
        val third = Observable.create<List<DramaItem>> { emitter -> subscribeDramaList(this, t1, emitter) }
        val merger = createItemMerger(t2)
        Observable.zip(
            first,
            second,
            third,
            Function3<List<DramaItem>, Boolean, List<DramaItem>, List<DramaItem>> { list, b, list1 ->
                merger.invoke(list, b, list1)
            }
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> updateDramaList(callback, this, t1, list) }, { e -> returnEmptyOnError(callback, e) })
    }

    private fun sendLog(
        jsonObject: JSONObject,
        requestTime: Long = -1L
    ) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val elapsedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastRequestElapsed
            val params = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            params?.toString()
            val firstLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val secondLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // 请求时间与上次进入的时间比较
        if (requestTime != -1L && requestTime < lastRequestElapsed) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val content = JSONObject()
        content.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        content.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
        lastRequestElapsed = SystemClock.elapsedRealtime()
        CacheStore.putCache(content)
    }

    private fun findItem(id: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.dramaId == id) {
                return item
            }
        }
        return null
    }

    private fun fetchWithTimeout(time: Long, callback: (Boolean) -> Unit) {
        checkAccess(time, callback)
    }

    private fun savePaging(pageCount: Int, total: Int) {
        this.pageCount = pageCount
        this.maxCount = total
        var matcher = JSONObject()
        matcher.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        var result = CacheStore.getCache(matcher)
        if (result != null) {
            try {
                var obj2 = JSONObject(result)
                obj2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageCount)
                obj2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.maxCount)
                sendLog(obj2)
            } catch (e: Exception) {
                // ignore exception
            }
        }
    }
}
