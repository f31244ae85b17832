package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppActionUtils
import unnamed.CacheStore
import unnamed.PlaybackInfo
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaResponse
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.TubeInfo

class DataCenter {

    companion object {
        private const val CACHE_DURATION_MS = 600000L
        const val MIN_DURATION = Long.MIN_VALUE
        const val TYPE_ONE = 1
        const val TYPE_THREE = 3
        const val MAX_DURATION = Long.MAX_VALUE
        const val TYPE_TWO = 2
        private const val LONG_CACHE_DURATION_MS = 1800000L
        const val DEFAULT_TIMEOUT_MS = 30000L

        @JvmField
        val DEFAULT_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var configInfo: PlaybackInfo.ConfigInfo? = null
    private var accessToken: String? = null
    private var pageCount: Int = 0
    private var episodeList: List<PlaybackInfo.DramaViewRecord>? = null
    private var awardStatus: Int? = null
    private var currentDrama: DramaItem? = null
    private var maxCount: Int = 0
    private var balanceDetail: PlaybackInfo.BalanceInfo? = null
    private var loaded: Boolean = false
    private var dramaItemList: List<DramaItem>? = null
    private var dramaCount: Int = 0
    private var cachedStatus: Int? = null
    private var carouselInfo: PlaybackInfo.MemberInfo? = null
    private var cachedText: String? = null
    private var lastDrama: DramaItem? = null
    private var extraInfo: PlaybackInfo.ExtraInfo? = null
    private var cachedCode: Int? = null
    private var cachedDramas: List<DramaInfo>? = null
    private var cachedEnabled: Boolean? = null
    private var pageIndex: Int = 0
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var lastUpdateTime: Long = 0L
    private var tubeInfo: TubeInfo? = null
    private var cachedHistory: List<PlaybackInfo.WithdrawInfo>? = null
    private var category: Int = 0
    private var pageSize: Int = 0

    init {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        CacheStore.removeCache(params)
    }

    private var statusFetchTime: Long = -1L
    private val statusLoading: AtomicBoolean = AtomicBoolean(false)
    private val statusListeners: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()
    private var lastFetchTime: Long = -1L
    private val busy: AtomicBoolean = AtomicBoolean(false)
    private val listeners: CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?> = CopyOnWriteArrayList()
    private var listFetchTime: Long = -1L
    private var pageFetchTime: Long = -1L
    private var countFetchTime: Long = -1L
    private var dramaPages: HashMap<Int, List<DramaItem>> = HashMap()
    private var activeFlag: AtomicBoolean = AtomicBoolean(false)
    private var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    private fun invokeWithCount(ie: (Int) -> Unit, count: Int) {
        ie(count)
    }

    private fun saveEpisodeList(list: List<PlaybackInfo.DramaViewRecord>?, array: JSONArray?) {
        if (list != null) {
            episodeList = list
            if (array != null) {
                val cacheKey = JSONObject()
                cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val cachedJson = CacheStore.getCache(cacheKey)
                if (cachedJson != null) {
                    try {
                        val cache = JSONObject(cachedJson)
                        cache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        saveToCache(cache)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun saveUserInfo(userStats: PlaybackInfo.UserStatistics?, json: JSONObject?) {
        if (userStats != null) {
            userInfo = userStats
            val userCacheKey = JSONObject()
            userCacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cachedJson = CacheStore.getCache(userCacheKey)
            if (cachedJson != null && json != null) {
                try {
                    val userCache = JSONObject(cachedJson)
                    userCache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                    saveToCache(userCache)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun isRecentlyRequested(duration: Long): Boolean {
        return lastFetchTime > 0L && SystemClock.elapsedRealtime() - lastFetchTime <= duration
    }

    private fun levelOf(decimal: BigDecimal): Int {
        if (decimal.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 2
        }
        if (decimal.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 3
        }
        return 4
    }

    private fun queueDramaItemsCallback(dataCenter: DataCenter, ie: (List<DramaInfo>) -> Unit) {
        val cached = dataCenter.cachedDramas
        if (cached != null && !dataCenter.busy.get() && dataCenter.isRecentlyRequested(MAX_DURATION)) {
            MainThreadHelper.post { deliverFilteredList(ie, dataCenter, cached) }
            return
        }
        dataCenter.listeners.add(ie)
    }

    private fun subscribeDramaList(center: DataCenter, newCount: Long, emitter: ObservableEmitter<List<DramaItem>>) {
        center.requestDramaZP(newCount) { list ->
            MainThreadHelper.execute { emitter.onNext(list) }
        }
    }

    private fun onDramaListError(ie: ((Boolean) -> Unit)?, e: VolleyError?) {
        MainThreadHelper.post { invokeErrorCallback(ie) }
    }

    private fun dispatchOrQueue(ie: ((Int) -> Unit)?, dataCenter: DataCenter) {
        if (ie != null) {
            if (dataCenter.activeFlag.get()) {
                dataCenter.pendingCallbacks.add(ie)
            } else {
                dataCenter.invokePendingCallback(ie)
            }
        }
    }

    private fun deliverListOrEmpty(ll: List<DramaInfo>?, ie: (List<DramaInfo>) -> Unit) {
        if (ll == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ie(ArrayList())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ie(ll)
        }
    }

    private fun handleDramaResponse(dataCenter: DataCenter, ie: (DramaResponse) -> Unit, json: JSONObject?) {
        if (json != null) {
            val s = json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val response = JSON.parseObject(s, DramaResponse::class.java)
                MainThreadHelper.post { invokeCallback(ie, response) }
                return
            } catch (e: Exception) {
            }
        }
        MainThreadHelper.post { invokeEmptyCallback(ie) }
    }

    private fun requestDramaItemsByCSJ(l: Long, ie: (List<DramaInfo>) -> Unit) {
        val cached = cachedDramas
        if (cached != null && isCacheValid(l, lastFetchTime)) {
            MainThreadHelper.post { invokeItemsCallbacks(ie, this, cached) }
            return
        }
        if (busy.compareAndSet(false, true)) {
            listeners.add(ie)
            ComponentManager.getInstance().getThirdGGSdkService().getDramaService()
                .requestAllDramas(AppActionUtils.getContext()) { list: List<DramaInfo> ->
                    MainThreadHelper.post {
                        cachedDramas = list
                        lastFetchTime = SystemClock.elapsedRealtime()
                        // notify every waiting listener, then allow the next request
                        MainThreadHelper.post {
                            for (callback in listeners) {
                                callback?.invoke(convertDramaItems(list))
                            }
                            listeners.clear()
                            busy.set(false)
                        }
                    }
                }
        } else {
            MainThreadHelper.post { queueDramaItemsCallback(this, ie) }
        }
    }

    private fun onPageRequestError(dataCenter: DataCenter, ie: ((Boolean) -> Unit)?, e: VolleyError?) {
        MainThreadHelper.post { invokeFalseCallback(ie) }
        val index = dataCenter.pageIndex - 1
        dataCenter.savePaging(if (index < 0) 0 else index, dataCenter.pageCount)
    }

    private fun fetchUserStatus(z: Boolean, ie: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedRealtime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .submitFlagged(z, { json -> handleUserInfoResponse(elapsedRealtime, this, ie, z, json) }, { e -> invokeFalseOnError(ie, e) })
    }
}
