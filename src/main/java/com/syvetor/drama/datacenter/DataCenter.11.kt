package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.drama.model.DramaNetModel
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {
    private var balanceInfo: PlaybackInfo.ConfigInfo? = null
    private var accessToken: String? = null
    private var episodeList: List<PlaybackInfo.DramaViewRecord>? = null
    private var currentDrama2: DramaItem? = null
    private var userBalance: PlaybackInfo.BalanceInfo? = null
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var maxRank: Int = 0
    private val dataListeners = CopyOnWriteArrayList<(List<DramaItem>) -> Unit>()
    private var dramaCache = HashMap<Int, List<DramaItem>>()

    /**
     * 获取新用户推荐剧集列表
     */
    fun getNewUserRecommend(callback: (List<PlaybackInfo.ConfigInfo.RecommendDrama>) -> Unit) {
        val info = balanceInfo
        if (info != null) {
            callback(info.recommendDramaConfigs)
            return
        }

        // 数据未加载，先请求数据
        loadIfNeeded {
            val loadedInfo = balanceInfo
            if (loadedInfo != null) {
                val recommendList = loadedInfo.recommendDramaConfigs
                callback(recommendList)
            }
        }
    }

    /**
     * 获取剧的排名
     */
    fun getDramaRank(dramaItem: DramaItem): Int {
        // 先检查剧集本身是否有排名
        if (dramaItem.viewOrder > 0) {
            return dramaItem.viewOrder
        }
        episodeList?.run {
            for (i in this.indices) {
                if (this[i].id == dramaItem.dramaId) {
                    if (this[i].viewOrder > 0) {
                        dramaItem.viewOrder = this[i].viewOrder // 缓存到剧集对象
                        return this[i].viewOrder
                    }
                }
            }
        }
        return maxRank + 1
    }

    /**
     * 获取分组剧集列表
     * @param callback 回调分组集合
     */
    fun requestAllDramaListByFirstHeatType(modeType: Long, callback: (List<DramaItem2>) -> Unit) {
        val requestTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var xetF = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestTime
        val dataType = MAX_LONG_VALUE
        loadCombined(dataType, modeType,
            RequestAllDramaListByFirstHeatType1(
                requestTime,
                this,
                modeType,
                callback
            )
        )
    }

    fun computeSignedKey(amount: PlaybackInfo.BalanceInfo, strings: String): String {
        val withdrawInfo = amount.userWithdrawInfo
        if (withdrawInfo != null) {
            val formatStr = BigDecimal(withdrawInfo.withdrawRatio).multiply(BigDecimal(0.01)).toString()
            val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + formatStr
            val multiplied = DecimalMath.multiplyString(
                strings,
                formatStr,
                4
            ).toString()
            val result = DecimalMath.formatNumberString(multiplied)
            val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + multiplied
            return result
        }
        return DecimalMath.formatNumberString(strings)
    }

    fun requestDramaDetailZP(dramaIds: List<String>, successCallback: (List<DramaItem>) -> Unit) {
        requestDramaZP(Long.MIN_VALUE) { dramaList ->
            val resultList = mutableListOf<DramaItem>()
            // 配置信息已加载时才查找剧集
            if (balanceInfo != null) {
                // 根据dramaIds查找对应的DramaItem
                for (dramaId in dramaIds) {
                    val dramaItem = lookupDrama(dramaId, dramaList)
                    if (dramaItem != null) {
                        resultList.add(dramaItem)
                    }
                }
            }

            // 返回结果列表
            MainThreadHelper.post { successCallback(resultList) }
        }
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (isLotteryVersion: Boolean, level: Int) -> Unit) {
        instance.getUserMode { mode ->
            if (containsSubstring(mode)) {
                isLotteryAndLevelWithdraw(true, getPageSize(this))
            } else {
                isLotteryAndLevelWithdraw(false, getPageSize(this))
            }
        }
    }

    fun reportDramaAction(
        dramaItem: DramaItem,
        endpoint: String,
        eventType: Int,
        episodeNo: Int,
        clientTs: String,
        hashSha: String,
        timestamp: Int,
        successCallback: ((Int) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        val requestText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + endpoint +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventType +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeNo
        DramaNetModel.getInstance().submitEvent(
            endpoint,
            eventType,
            episodeNo,
            clientTs,
            hashSha,
            timestamp,
            { json ->
                applySyncResponse(
                    episodeNo,
                    dramaItem,
                    errorCallback,
                    successCallback,
                    json
                )
            },
            { error ->
                handleLoadError(errorCallback, error)
            }
        )
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        val info = balanceInfo
        if (info != null) {
            callback(info.globalAdAwardTicket)
            return
        }

        // 数据未加载，先请求数据
        loadIfNeeded {
            val loadedInfo = balanceInfo
            if (loadedInfo != null) {
                callback(loadedInfo.globalAdAwardTicket)
            }
        }
    }

    /**
     * 更新提现升级次数并同步到本地缓存
     */
    fun updateUserLevel(newLevel: Int) {
        userBalance?.userWithdrawInfo?.reachConfigAllWithdrawTimes = newLevel;

        // 修改本地缓存
        val requestBody = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val dataCenterCache = CacheStore.getCache(requestBody)
        val json = JSONObject(dataCenterCache)
        val data = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        data?.let { dataObject ->
            val config = dataObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            config?.let { configObject ->
                try {
                    configObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), newLevel)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                dataObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), configObject)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataObject)
                saveToCache(json)
            }
        }
    }

    /**
     * 获取真正的用户模式
     */
    fun realUserMode(callback: (type: String?) -> Unit) {
        val mode = accessToken
        if (mode != null) {
            callback(mode)
            return
        }
        // 数据未加载，先请求数据
        loadIfNeeded {
            val key = accessToken
            if (key != null) {
                callback(key)
                return@loadIfNeeded
            }
            callback(null)
        }
    }

    fun addUserExp(conf: Long, callback: (isUp: Boolean) -> Unit) {
        getUserExpAndLevel(AddUserExp1(conf, this))
    }

    fun setCurrentDrama(item: DramaItem?) {
        currentDrama2 = item
    }


    companion object {
        @JvmField
        val DEFAULT_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val MAX_LONG_VALUE: Long = Long.MAX_VALUE

        private fun loadInstance(): DataCenter = instanceLazy.value

        /**
         * 单例模式
         */
        val instance: DataCenter
            get() = loadInstance()


        const val MODE_ONE: Int = 0x1

        const val MODE_TWO: Int = 0x2

        const val MODE_THREE: Int = 0x3

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L // 30分钟

    }
}
