package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {

    // 静态常量定义
    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        private const val CACHE_DURATION_MS = 600_000L // 10分钟 = 10 * 60 * 1000 毫秒
        private const val CACHE_EXPIRE_MS = 1_800_000L
        private val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MIN_LONG_VALUE = Long.MIN_VALUE
        const val DEFAULT_TIMEOUT_MS = 30_000L
        @JvmField
        val DEFAULT_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MAX_LONG_VALUE = Long.MAX_VALUE
        private val dataCenter: DataCenter by lazy { DataCenter() }
        fun getInstance(): DataCenter = dataCenter
    }

    // 成员变量
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var maxCount: Int = 0
    private var pageCount: Int = 0
    private var currentDrama2: DramaItem? = null
    private var category: Int = 0
    private var balanceInfo: PlaybackInfo.BalanceInfo? = null
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()
    private var lastDramaRequestTime = 0L
    private var sessionId: String? = null

    /* 检查提现相关功能的方法组
       包括余额可提现检查、下一阶段余额提现信息获取等 */

    // 检查当前余额是否可提现：先判断是否有抽奖权限和等级提现条件，满足则检查当前可提现信息
    fun currentBalanceCouldWithDraw(couldWithDrawFun: (Boolean) -> Unit) {
        // 先判断是否有抽奖权限和等级提现条件
        checkLotteryAndLevelWithdraw { canWithdraw ->
            if (canWithdraw) {
                // 如果有提现权限，检查是否有可提现的余额信息
                getCurrentWithdrawInfo(object : (PlaybackInfo.WithdrawInfo?) -> Unit {
                    override fun invoke(receive: PlaybackInfo.WithdrawInfo?) {
                        if (receive?.currentPendingAmount?:0L > 0){
                            // 可提现余额大于 0 可以提现
                            couldWithDrawFun.invoke(true)
                        } else{
                            couldWithDrawFun.invoke(false)
                        }
                    }
                })
            } else {
                couldWithDrawFun.invoke(false)
            }
        }
    }

    // 获取下一阶段余额可提现信息
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (PlaybackInfo.WithdrawInfo?) -> Unit) {
        checkAccess(-1) {
            getUserExpAndLevel(object : (Long?, Int?) -> Unit {
                override fun invoke(
                    exp: Long?,
                    level: Int?
                ) {
                    val privilegeMap = getDramaListInfo()?.privilegeWithdrawConfig?.find { it.level == level }
                    //满足下一阶段
                    privilegeMap?.times { needNum ->
                        // 满足下一阶段金额提现基数
                        privilegeMap.times { value ->
                            //下一等级可提现金额 = 下一等级最小阈值 - 当前阈值
                            withdrawInfoFun.invoke(PlaybackInfo.WithdrawInfo().apply {
                                currentAmount = value
                                if (remainingNeedJudgeAmount > needNum)
                                {
                                    currentPendingAmount = remainingNeedJudgeAmount - needNum
                                }
                            })
                        }
                    } ?: kotlin.run {
                        // 满级情况 已经满级了
                        withdrawInfoFun.invoke(null)
                    }
                }
            })
        }

    }

    // 获取抽奖和等级提现版本：优先返回缓存，无缓存则请求数据后返回
    fun getLotteryAndLevelWithdrawVersion(callback: (Int?) -> Unit) {
        // 优先返回临时版本变量
        if (category != 0) {
            callback.invoke(category)
            return
        }
        requestIndexWithCallback {
            callback.invoke(getDramaListInfo()?.lotteryAndLevelWithdrawVersion)
        }
    }

    fun requestUserMovieTicket(callback: (Int?, Int?) -> Unit) {
        val pairs = JSONObject()
        pairs.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        CacheStore.getCache(pairs)?.let {
            try {
                JSON.parseObject(it, PlaybackInfo::class.java)?.let {
                    pageCount = it.currMovieTicket
                    maxCount = it.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }
        fetchWithTimeout(CACHE_EXPIRE_MS) {
            MainThreadHelper.runOnMainThread {
                callback.invoke(pageCount,maxCount)
            }
        }
    }

    // 获取剧数据v2实例
    fun getCurrentDrama2(): DramaItem? {
        return currentDrama2
    }

    // 异步获取剧集列表数据
    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem?>) -> Unit) {
        getDramaSourceType({ sourceType  ->
            if (sourceType == 2) {
                MainThreadHelper.runOnMainThread {
                    callback.invoke(ArrayList())
                }
                return@getDramaSourceType
            }

            requestRange(Long.MAX_VALUE, cacheTime) { dramaList ->
                callback.invoke(dramaList)
            }
        })
    }

    fun requestDramaZP(interval: Long, successCallback: (List<DramaItem?>) -> Unit){
        checkAccess(interval){
            getDramaListInfo()?.topDramaConfigs?.let {
                for (it in it){
                    it?.let {
                        val dramaList = ArrayList<DramaItem>()
                        val excludeIds = ArrayList<String>()
                        getDramaListInfo()?.dramaTypeConfigs?.forEach {
                            if (it != null) {
                                excludeIds.addAll(it.excludeIds)
                            }
                        }
                        if (!excludeIds.contains(it.dramaId.toString())){
                            val drameItem = DramaItem()
                            drameItem.sourceType = 3
                            drameItem.zpDrama = it
                            drameItem.heatNum = it.heatNum
                            dramaList.add(drameItem)
                            applyDramaItem(drameItem)
                            getDramaListInfo()?.let {
                                it.unlockEpisodeConfigInfo?.run {
                                    this.specialUnlockConfigs?.forEach {
                                        if (it != null) {
                                            if (drameItem.zpDrama.dramaId.toString() == it.id.toString()) {
                                                drameItem.unlockIndex = it.idx
                                                return@run
                                            }
                                        }
                                    }
                                    drameItem.unlockIndex = this.globalUnlockEpisode
                                }
                                it.dramaTypeConfigs?.forEach {
                                    // 找到第一个匹配项后停止遍历当前分类
                                    it.specialIdxConfigs?.run {
                                        forEach {
                                            if (it.id == drameItem.zpDrama.dramaId.toString()){
                                                drameItem.heatType = it.heatType
                                                drameItem.heatNum = it.heatNum
                                                return@run
                                            }
                                        }
                                    }
                                }
                            }
                            successCallback.invoke(dramaList)
                            return@checkAccess
                        }

                    }
                }
            }
            successCallback.invoke(ArrayList())

        }
    }

    // 获取用户统计数据信息：请求数据后在主线程中执行回调
    fun requestUserStatisticalData(callback: (PlaybackInfo.UserStatistics?) -> Unit) {
        fetchWithTimeout(CACHE_EXPIRE_MS){
            MainThreadHelper.runOnMainThread {
                userInfo?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    // 检查用户是否为弱降no_yip：先获取用户模式，为空时再检查是否为会员用户
    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode({
            if (it == null){
                isMemberUser { isMember -> callback.invoke(isMember) }
            }else{
                callback.invoke(false)
            }
        })
    }

}
