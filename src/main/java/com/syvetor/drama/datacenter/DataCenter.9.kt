package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DateUtils2
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.PlaybackInfo
import unnamed.UserInfo5

class DataCenter private constructor() {

    companion object {

        const val MODE_ONE: Int = 1

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L // 30 minutes

        const val DEFAULT_TIMEOUT_MS: Long = 30000

        private val instance by lazy { DataCenter() }

        fun getInstance() = instance

        private fun invokeWithMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun invokeWithResult(callback: ((UserInfo5) -> Unit)?, movieTicketBalanceBean: UserInfo5) {
            callback?.invoke(movieTicketBalanceBean)
        }

        private fun logRequestError(error: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            error.toString()
        }

        private fun invokeWithNull(callback: (Any?) -> Unit) {
            callback.invoke(null)
        }

        private fun invokeFalseOnError(callback: (Boolean) -> Unit, error: VolleyError) {
            callback.invoke(false)
        }

        private fun invokeWithText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }

    //私有成员
    private var category = 0
    private val busy = AtomicBoolean()
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var defaultLevel: Int = 0
    private var episodeList: MutableList<PlaybackInfo.DramaViewRecord>? = null
    private var pageIndex: Int = 0
    private var cachedHistory: MutableList<PlaybackInfo.WithdrawInfo>? = null
    private var balanceInfo: PlaybackInfo.ConfigInfo? = null
    private var userBalance: PlaybackInfo.BalanceInfo? = null
    private var userInfo: PlaybackInfo.UserStatistics? = null

    private var config: TubeInfo? = null
    fun getConfig(): TubeInfo? {
        return config
    }

    /**
     * 按 id 找到剧目，复制后生成带锁定状态的剧集列表
     */
    private fun buildDramaEpisodes(id: String, dramas: List<DramaItem>): DramaItem? {
        for (drama in dramas) {
            if (drama.detail.id == id) {
                val copy = DramaItem.copyOf(drama)
                val allEpisodes = sortedSetOf<DramaItem.Episode>()
                val total = copy.detail.total
                for (number in 1..total) {
                    allEpisodes.add(DramaItem.Episode.create(number, true))
                }
                val unlockedEpisodes = sortedSetOf<DramaItem.Episode>()
                val unlockedRanges = copy.unlockedRanges
                if (unlockedRanges != null) {
                    for (range in unlockedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    for (number in parts[0].toInt()..parts[1].toInt()) {
                                        unlockedEpisodes.add(DramaItem.Episode.create(number, false))
                                    }
                                } else {
                                    unlockedEpisodes.add(DramaItem.Episode.create(parts[0].toInt(), false))
                                }
                            } catch (e: Exception) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }
                for (number in 1..copy.freeCount) {
                    unlockedEpisodes.add(DramaItem.Episode.create(number, false))
                }
                // 用未锁定的剧集替换同序号的锁定剧集
                allEpisodes.removeAll(unlockedEpisodes)
                allEpisodes.addAll(unlockedEpisodes)
                val episodes = ArrayList<DramaItem.Episode>()
                episodes.addAll(allEpisodes)
                copy.episodes = episodes
                val watchedRanges = copy.watchedRanges
                if (watchedRanges != null) {
                    for (range in watchedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    for (number in parts[0].toInt()..parts[1].toInt()) {
                                        copy.episodes[number - 1].watched = true
                                    }
                                } else {
                                    copy.episodes[parts[0].toInt() - 1].watched = true
                                }
                            } catch (e: Exception) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }
                updateDrama(copy, true)
                return copy
            }
        }
        return null
    }

    /**
     * 更新内存和缓存中的观看记录
     */
    private fun updateEpisodeRecord(ll1l11l1: PlaybackInfo.DramaViewRecord?, object1: JSONObject?) {
        if (ll1l11l1 != null) {
            var index = -1
            episodeList?.let { list ->
                for ((i, item) in list.withIndex()) {
                    if (ll1l11l1.id == item.id) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                episodeList?.set(index, ll1l11l1)
            }

            if (object1 != null) {
                val koImg = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                val savedData = CacheStore.getCache(koImg)
                if (savedData != null) {
                    try {
                        val resObj = JSONObject(savedData)
                        val dramaList = resObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        var catalogIndex = -1
                        if (dramaList != null) {
                            for (i in 0 until dramaList.length()) {
                                val item = dramaList.getJSONObject(i)
                                if (object1.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    item.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                                    catalogIndex = i
                                    break
                                }
                            }
                        }

                        if (catalogIndex != -1) {
                            dramaList?.put(catalogIndex, object1)
                            resObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaList)
                            saveDramaIndex(resObj)
                        }
                    } catch (e: Exception) {
                        // 解析失败时忽略
                    }
                }
            }
        }
    }

    private fun requestIndexNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        ComponentManager.getInstance().getSyhService().requestConfig {
            requestIndex(maxAge, callback)
        }
    }

    /**
     * 查找当前最大可提现信息
     */
    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: UserInfo5, withdrawInfo: (PlaybackInfo.WithdrawInfo?) -> Unit) {
        requestIndexNeedConfig(Long.MAX_VALUE) {
            getUserExpAndLevel { _, _ ->
                withdrawInfo.invoke(cachedHistory?.lastOrNull())
            }
        }
    }

    fun isSecondCategory(): Boolean {
        return category == 2
    }

    /**
     * 批量获取剧集详情
     * @param idO 剧目 id 列表
     */
    fun requestDramaDetail(idO: List<String>,
        callback: ((List<DramaItem>?) -> Unit),
        ) {
        fetchDramaDetail(idO, -1L) { dramas ->
            val result = ArrayList<DramaItem>()
            for (id in idO) {
                val drama = buildDramaEpisodes(id, dramas)
                if (drama != null) {
                    result.add(drama)
                }
            }
            callback.invoke(result)
        }
    }

    /**
     * 判断文本是否包含指定标记
     */
    fun containsText(idO: String?): Boolean {
        var shouldContinue = false

        if (idO != null) {
            shouldContinue =
                idO.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (shouldContinue) {
            return true
        } else {
            return false
        }
    }

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val balanceInfo = balanceInfo
        if (balanceInfo != null) {
            callback.invoke(balanceInfo.viewFinishEpisodeRatio)
            return
        }
        requestIndex { _ ->
            val info = this.balanceInfo
            if (info != null) {
                callback.invoke(info.viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 重新刷新剧目信息
     */
    fun refreshIndex(callback: ((Boolean) -> Unit)?) {
        requestIndex(1000L, callback)
    }


    /**
     * 从缓存读取剧目索引
     *
     * @return 缓存剧目索引
     */
    fun getDramaIndexByCache(): PlaybackInfo? {
        val config = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cache = CacheStore.getCache(config)

        if (cache != null) {
            try {
                val userInfo = JSON.parseObject(cache, PlaybackInfo::class.java)
                if (userInfo != null) {
                    if (!DateUtils2.isSameDay(
                            userInfo.userStatisticalData.dataTime, System.currentTimeMillis()
                        )
                    ) {
                        val userStatisticalData: PlaybackInfo.UserStatistics? =
                            userInfo.userStatisticalData
                        if (userStatisticalData != null) {
                            //跨天需要清理数据
                            userStatisticalData.todayAddTicketTimes = 0
                            userStatisticalData.todayViewEpisode = 0
                            userStatisticalData.todayFinishViewEpisode = 0
                        }
                        requestIndexNeedConfig(Long.MIN_VALUE) { }
                    }
                    return userInfo
                }
            } catch (e: Exception) {
                // 异常处理
            }
        }
        return null
    }

    /**
     * 获取提现引导测试结果，优先使用内存和缓存中的值
     */
    fun getWithdrawGuide(callback: (Int) -> Unit) {
        if (pageIndex > 0) {
            callback.invoke(pageIndex)
            return
        }

        val config = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cache = CacheStore.getCache(config)

        if (cache != null) {
            try {
                val userInfo = JSON.parseObject(cache, PlaybackInfo::class.java)
                if (userInfo != null) {
                    pageIndex = userInfo.withdrawGuide
                    callback.invoke(pageIndex)
                    return
                }
            } catch (e: Exception) {
                // 异常处理
            }
        }

        requestIndex { _ ->
            callback.invoke(pageIndex)
        }
    }


    fun requestDramaDetailSingle(idO: String,
        callback: ((DramaItem?) -> Unit),) {
        val list = ArrayList<String>()
        list.add(idO)
        requestDramaDetail(list) { dramas ->
            if (dramas.isNullOrEmpty()) {
                callback.invoke(null)
            } else {
                callback.invoke(dramas[0])
            }
        }
    }


}
