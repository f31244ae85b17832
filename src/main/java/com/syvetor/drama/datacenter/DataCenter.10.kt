package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.syvetor.drama.util.OperateModeUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DramaItem
import unnamed.DramaItem.Episode
import unnamed.DramaRequest
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {
    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var balanceInfo: PlaybackInfo.ConfigInfo? = null
    private var awardStatus = 0
    private var episodeList: MutableList<PlaybackInfo.DramaViewRecord>? = null
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var currentDrama: DramaItem? = null
    private var carouselInfo: PlaybackInfo.MemberInfo? = null
    private var sessionId: String? = null
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()
    private var lastSyncTime = 0L
    private val busy = AtomicBoolean()
    private var userBalance: PlaybackInfo.BalanceInfo? = null

    fun requestDramaDetailKS(dramaRequest: DramaRequest, loader: (DramaItem?) -> Unit) {
        val dramaItem = DramaItem().apply {
            this.sourceType = 2
            this.ksDrama = dramaRequest
        }
        val tubeData = dramaRequest.tubeData ?: return run {
            MainThreadHelper.runOnMainThread { loader.invoke(dramaItem) }
        }
        requestSnapshot { success ->
            val cachedDramas = episodeList ?: return@requestSnapshot
            for ((index, drama) in cachedDramas.withIndex()) {
                if (drama.dramaSourceType == 2 && tubeData.tubeId.toString() == drama.id) {
                    dramaItem.lastViewNo = drama.lastViewNo
                    dramaItem.lastViewTime = drama.lastViewTime
                    dramaItem.unlockedEpisodes = drama.unLockEpisodes
                    dramaItem.finishedEpisodes = drama.finishEpisodes
                    dramaItem.viewOrder = drama.viewOrder
                    dramaItem.awardReceivedNo = drama.receiveFinishAwardNo
                    val allEpisodeSet = sortedSetOf<Episode>()
                    for (i in 0 until tubeData.episodeCount) {
                        allEpisodeSet.add(Episode.create(i + 1, true))
                    }

                    // Entries are either a single episode number or a start/end range
                    val unlockedEpisodeSet = sortedSetOf<Episode>()
                    dramaItem.unlockedEpisodes?.forEach { s ->
                        val parts = s.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    for (i in start..end) {
                                        unlockedEpisodeSet.add(Episode.create(i, false))
                                    }
                                } else {
                                    unlockedEpisodeSet.add(Episode.create(parts[0].toInt(), false))
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                    for (i in 1..dramaItem.unlockIndex) {
                        unlockedEpisodeSet.add(Episode.create(i, false))
                    }
                    allEpisodeSet.removeAll(unlockedEpisodeSet)
                    allEpisodeSet.addAll(unlockedEpisodeSet)
                    val unlockList = mutableListOf<Episode>()
                    unlockList.addAll(allEpisodeSet)
                    dramaItem.episodes = unlockList
                    dramaItem.finishedEpisodes?.forEach { s ->
                        val parts = s.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    for (i in start..end) {
                                        dramaItem.episodes!![i - 1].finish = true
                                    }
                                } else {
                                    dramaItem.episodes!![parts[0].toInt() - 1].finish = true
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                    break
                }
            }

        }
        MainThreadHelper.runOnMainThread { loader.invoke(dramaItem) }
    }

    fun getCurrentDramaItem(): DramaItem? {
        return currentDrama
    }

    fun readUserLevel(): Int {
        if (OperateModeUtil.getRealMode().isOperateModeLottery()) {
            val params = JSONObject()
            params.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val s: String? = CacheStore.getCache(params)
            if (!s.isNullOrEmpty()) {
                try {
                    return s.toInt()
                } catch (e: Exception) {
                    return 0
                }
            }
        }
        return 0
    }

    fun userMode(callback: (String?) -> Unit) {
        sessionId?.let {
            callback.invoke(it)
            return
        }
        requestSnapshot { success ->
            sessionId?.let {
                callback.invoke(it)
            } ?: callback.invoke(null)
        }
    }

    fun fetchDramaNameFor(drama: Int, number: Int, episode: Int, callback: (String) -> Unit) {
        fetchDramaUrl(drama, number, episode, null, callback)
    }

    fun searchDrama(search: String, result: (List<DramaItem>) -> Unit) {
        val foundDramas = mutableListOf<DramaItem>()
        requestRange(30 * 60 * 1000L, callback = SearchDramaCallback(search, foundDramas, result))
    }

    fun requestDramaDetailZP(dramaId: String, callback: (DramaItem?) -> Unit) {
        val dramaIds = mutableListOf<String>()
        dramaIds.add(dramaId)
        requestDramaDetail(dramaIds, RequestDramaDetailZP(callback))
    }


    @SuppressLint("CheckResult")
    fun loadCombinedData(dramaIds: List<String>, userId: Long, onDataReady: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val seriesObservable = Observable.create<List<DramaItem>> { emitter ->
            requestDramaDetailByDramaId(dramaIds, emitter)
        }
        val detailObservable = Observable.create<Boolean> { emitter ->
            createDetailObservable(this, userId, emitter)
        }
        val emptyObservable = Observable.create<List<DramaItem>> { emitter ->
            emitEmptyList(emitter)
        }
        val merger = createItemMerger(Long.MIN_VALUE)
        Observable.zip(seriesObservable, detailObservable, emptyObservable) { seriesList, isSuccess, emptyList ->
            invokeListCallback(merger, seriesList, isSuccess, emptyList)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { combinedList ->
                    onListLoaded(onDataReady, combinedList)
                },
                { error ->
                    notifyError(onDataReady, error)
                }
            )
    }

    fun getMemberGoodsConfigs(callback: (List<PlaybackInfo.MemberInfo.MemberGoods>?) -> Unit) {
        if (balanceInfo != null) {
            callback.invoke(carouselInfo?.memberGoods)
        } else {
            requestSnapshot(callback = MemberGoodsConfigsCallback(callback, this))
        }
    }

    //    获取经验和等级数据
    fun getUserExpAndLevel(callback: (Long?, Int?) -> Unit) {
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val s: String? = CacheStore.getCache(params)
        if (s != null) {
            try {
                val parsed = JSON.parseObject(s, PlaybackInfo::class.java)
                if (parsed != null) {
                    lastSyncTime = parsed.userExp
                    awardStatus = parsed.userLevel
                    callback.invoke(parsed.userExp, parsed.userLevel)
                    return
                }
            } catch (_: Exception) {
            }
        }
        //再去请求
        requestSnapshot(callback = UserExpAndLevelCallback(callback, this))
    }

    /**
     * 根据等级获取全部经验区间
     */
    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        balanceInfo?.lvConfigs?.let { lvConfigs ->
            for (lvConfig in lvConfigs) {
                if (lvConfig.lv == level) {
                    val startExp = lvConfig.startExp
                    val endExp = lvConfig.endExp
                    callback.invoke(Pair(startExp, endExp))
                    return
                }
            }
        }
        requestSnapshot { success ->
            balanceInfo?.lvConfigs?.let { logList ->
                for (log in logList) {
                    if (log.lv == level) {
                        val startExp = log.startExp
                        val endExp = log.endExp
                        callback.invoke(Pair(startExp, endExp))
                    }
                }
            }
        }
    }

    companion object {
        const val MODE_ONE = 1

        @JvmField
        val DEFAULT_TEXT: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val DEFAULT_TIMEOUT_MS = 30000L
        const val MAX_LONG_VALUE = Long.MAX_VALUE

        private const val CACHE_DURATION_MS = 10 * 60 * 1000L
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
        private val CACHE_KEY: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val holder: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return holder
        }
    }
}
