package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaResponse
import unnamed.MainThreadHelper
import unnamed.ReceiveAwardBean
import unnamed.RecordData
import unnamed.StringDecoder
import unnamed.TaskExecutor2
import unnamed.PlaybackInfo
import unnamed.UserInfo5

class DataCenter private constructor() {

    companion object {
        @JvmStatic
        val instance: DataCenter by lazy { DataCenter() }
        @JvmField
        val DEFAULT_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val DEFAULT_TIMEOUT_MS = 30000L

        const val MAX_LONG_VALUE: Long = Long.MAX_VALUE
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
    }

    // ==================== 数据缓存 ====================
    private var dramaListInfo: PlaybackInfo.ConfigInfo? = null
    private var viewRecords: MutableList<PlaybackInfo.DramaViewRecord>? = null
    private var memberInfo: PlaybackInfo.MemberInfo? = null
    private var fastAdConfig: PlaybackInfo.FastAdConfig? = null
    private var syncStatus: Int = 0
    private var currentDrama: DramaItem? = null
    // ==================== 缓存和加载状态 ====================
    private var dramaList: List<DramaItem>? = null
    private var isRequesting = AtomicBoolean()
    private var balanceInfo: PlaybackInfo.BalanceInfo? = null
    private var userStatistics: PlaybackInfo.UserStatistics? = null
    private var cachedCount: Int? = null
    private var loadCount: Int = 0
    private var syncTime: Long = 0
    private var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    /**
     * 获取短剧列表配置中的剧集余额奖励值
     *
     * @param castTo 回调，返回奖励值（Double）
     */
    fun getEpisodeBalance(castTo: (Double) -> Unit) {
        // 如果已有缓存数据，直接返回
        val currentBalance = dramaListInfo
        if (currentBalance != null) {
            castTo(currentBalance.episodeBalanceAward)
            return
        }

        // 没有缓存数据，触发加载，后续调用可以直接使用缓存
        ensureLoaded {
            val dramaListInfo = this.dramaListInfo
            if (dramaListInfo != null) {
                castTo(dramaListInfo.episodeBalanceAward)
            }
        }
    }
    fun containsSubstring(string: String?): Boolean {
        if (string != null) {
            return string.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    fun requestHomeData(
        onSuccess: ((ReceiveAwardBean) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().requestCount(
            { response ->
                onReceiveAward2Response( onSuccess, onFailure, response)
            },
            { error ->
                onDramaListError(onFailure, error)
            }
        )
    }

    /**
     * 获取轮播图短剧信息
     * 返回 List<PlaybackInfo.ConfigInfo.RecommendDrama>
     */
    fun getCarouselDramas(callback: (List<PlaybackInfo.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (dramaListInfo != null) {
            callback(memberInfo?.carouselDramas)
            return
        }
        // 如果没有直接数据，尝试加载
        ensureLoaded {
            callback(memberInfo?.carouselDramas)
        }
    }


    fun dealShowBalance( type:String,  callback: (String?) -> Unit) {
        getBalanceInfo { result ->
            if (result != null) {
                var shouldShow = false
                if (type == DramaUtils.filed232079()) {
                    // Do nothing
                } else if (result.show232079Record == 1) {
                    // Do nothing
                } else if ((result.viewRecordCount?: 0) < 2 && result.show232079Record == 0) {
                    // Do nothing
                } else if ((result.viewRecordCount?: 0) >= 2 && result.show232079Record == 0) {
                    shouldShow = true
                }

                if (shouldShow) {
                    callback(result.balance)
                } else {
                    callback(null)
                }
            } else {
                callback(null)
            }
        }
    }

    fun getAddBalance( callback: (String?, String?) -> Unit) {
        getBalanceInfo {
            if(it!=null){
                callback(it.balance,it.dailyEstimatedAmount)
            }else{
                callback(null,null)
            }
        }
    }


    fun invokePendingCallback( callback: ((Int) -> Unit)?) {
        // 1. 构造缓存查询键
        val requestKey = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cachedData = CacheStore.getCache(requestKey)

        // 如果有本地缓存，直接回调
        if (cachedData != null && cachedData.isNotEmpty()) {
            try {
                callback?.invoke(
                    cachedData.toInt()
                )
                return
            } catch (e: Exception) {
                // 缓存解析失败，继续请求网络
            }
        }

        // 2. 没有缓存，标记数据正在加载，避免重复调用接口
        if (isRequesting.compareAndSet(false, true)) {
            // 第一个发起请求的调用
            DramaNetModel.getInstance().requestDefault(
                { jsonObject ->
                    handleConfigJson(jsonObject)
                },
                { error -> onRequestError(error) }
            )
        } else {
            // 数据正在加载，在主线程分发或排队回调
            MainThreadHelper.post {
                dispatchOrQueue(callback)
            }
        }
    }

    fun requestUserInfo(callback: (DramaResponse) -> Unit) {
        DramaNetModel.getInstance().requestUserInfo(
            { response ->
                parseDramaResponse(callback, response)
            },
            { error -> onUserInfoError(callback, error) }
        )
    }
    /**
     * 更新同步时间或资格申请状态
     * @param nextSyncTime 新的同步时间戳 (ms)
     * @param nextStatus 新的资格申请 bitmask 状态
     */
    fun updateSyncState(nextSyncTime: Long?, nextStatus: Int?) {
        if (nextSyncTime == null && nextStatus == null) return

        // 1. 更新内存变量
        nextSyncTime?.let { syncTime = it }
        nextStatus?.let { syncStatus = it }

        // 2. 更新持久化缓存 (CacheStore)
        val cacheKey = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cacheStr = CacheStore.getCache(cacheKey)
        if (cacheStr != null) {
            try {
                val jsonObj = JSONObject(cacheStr)
                nextSyncTime?.let { jsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
                nextStatus?.let { jsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
                saveToCache(jsonObj)
            } catch (e: Exception) {
                // 忽略解析异常
            }
        }
    }
    fun dealShowWithdrawBalance(type:String,callback: (String?) -> Unit){
        getBalanceInfo {
            if (it != null) {
                var showCoinBalance = false
                if (type == DramaUtils.filed232079()) {
                    // Do nothing
                } else {
                    if (it.show232079Record == 1) {
                        // Do nothing
                    } else if ((it.viewRecordCount?: 0) >= 2 ) {
                        // Do nothing
                    } else {
                        showCoinBalance = true
                    }
                }
                if (showCoinBalance) {
                    callback(it.coinBalance)
                } else {
                    callback(null)
                }
            } else {
                callback(null)
            }
        }
    }
    /**
     * 请求短剧详情
     * @param drama 短剧信息
     * @param recordData 记录数据
     * @param onSuccess 成功回调，返回 UserInfo5
     * @param onFailure 失败回调
     */
    fun requestDramaDetail(
        drama: DramaItem,
        recordData: RecordData,
        onSuccess: ((UserInfo5) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        recordData.dramaId = drama.dramaId
        DramaNetModel.getInstance().uploadRecord(
            recordData,
            { response -> applyResponse(drama, onSuccess, onFailure, response) },
            { error -> notifyFailure(onFailure, error) }
        )
    }

    /**
     * 请求全部短剧列表，并按配置中的分类信息分组后回调
     */
    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaItem2>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg1 = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$startElapsedRealtime"
        
        loadHeatList(cacheTime = cacheTime) { dramas ->
            TaskExecutor2.getInstance().execute {
                val processedTypes = mutableListOf<DramaItem2>()
                val configInfo = dramaListInfo
                configInfo?.dramaTypeConfigs?.forEachIndexed { _, config ->
                    if (config != null) {
                        val typeItem2 = DramaItem2()
                        typeItem2.type = config.type
                        typeItem2.typeName = config.typeName
                        typeItem2.dramas = filterList(
                            cacheTime,
                            config.excludeIds,
                            config.type,
                            config.typeName,
                            config.specialIdxConfigs,
                            dramas
                        )
                        processedTypes.add(typeItem2)
                    }
                }
                MainThreadHelper.post {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val msg3 = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${SystemClock.elapsedRealtime() - startElapsedRealtime}"
                    callback(processedTypes)
                }
            }

        }
    }

    fun getUserMemberInfo(): PlaybackInfo.MemberInfo.UserMemberInfo? {
        return memberInfo?.userMemberInfo
    }


    fun dealShowFanli(type:String,callback: (String?) -> Unit) {
        getBalanceInfo {
            if (it != null) {
                val expectedAmount = it.expectedAmount
                if (expectedAmount=="0.00" || expectedAmount == "0.0" || expectedAmount == "0") {
                    callback(null)
                    return@getBalanceInfo
                }

                var shouldShow = false
                if (type == DramaUtils.filed132079()) {
                    // Do nothing
                } else {
                    if (it.show132079Record == 1) {
                        // Do nothing
                    } else if ((it.viewRecordCount ?: 0) < 2 && it.show132079Record == 0) {
                        // Do nothing
                    } else if ((it.viewRecordCount ?: 0) >= 2 && it.show132079Record == 0) {
                        shouldShow = true
                    } else {
                        shouldShow = true
                    }
                }

                if (shouldShow) {
                    callback(it.expectedAmount)
                } else {
                    callback(null)
                }
            } else {
                callback(null)
            }
        }
    }


}
