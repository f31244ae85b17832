package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {
    private var balanceInfo: PlaybackInfo.ConfigInfo? = null
    private val busy = AtomicBoolean()
    private var cachedCode: Int? = null
    private var cachedTotal: Int? = null
    private var carouselInfo: PlaybackInfo.MemberInfo? = null
    private var currentDrama: DramaItem? = null
    private var episodeList: List<PlaybackInfo.DramaViewRecord>? = null
    private var expireTime: Long = 0
    private var extraInfo: PlaybackInfo.FastAdConfig? = null
    private var lastCheckTime: Long = 0
    private var pageIndex = 0
    private var userInfo: PlaybackInfo? = null

    companion object {
        const val MODE_ONE: Int = 1
        const val MODE_TWO: Int   = 2
        const val DEFAULT_TIMEOUT_MS: Long = 30000
        private const val CACHE_EXPIRE_MS: Long = 1800000
        const val MAX_LONG_VALUE: Long = 9223372036854775807L
        private val instanceHolder: Lazy<DataCenter> = lazy { DataCenter() }

        @JvmField
        val DEFAULT_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        fun getInstance(): DataCenter {
            return instanceHolder.value
        }
    }

    fun setFilter(drama: DramaItem?) {
        currentDrama = drama
    }

    fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        getInstance().requestWithdrawConfig { str: String? ->
            if (containsSubstring(str)) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    val redPocketCount: Int get() = pageIndex

    fun requestNewestEpisodeId(callback: (String?) -> Unit) {
        val localList: List<PlaybackInfo.DramaViewRecord>? = episodeList
        if (!localList.isNullOrEmpty()) {
            val latestItem = localList[0]
            val latestId = latestItem.id
            if (latestId != null) {
                callback(latestId)
                return
            }
        }
        checkAccess {
            var matchId: String? = null
            val dramaList = episodeList
            if (!dramaList.isNullOrEmpty()) {
                val latestMatch = dramaList[0]
                matchId = latestMatch.id
            }
            callback(matchId)
        }
    }

    fun requestMinEcpm(callback: (String) -> Unit) {
        checkAccess(Long.MAX_VALUE) {
            val configInfo = balanceInfo
            if (configInfo != null) {
                val minEcpmValue = configInfo.minEcpm
                callback(minEcpmValue)
            }
        }
    }

    fun requestDramaList(callback: (List<DramaItem>?) -> Unit) {
        fetchDramaItems(DEFAULT_TIMEOUT_MS, callback)
    }

    fun applyFilter(drama: DramaItem, updateLastView: Boolean) {
        val records = episodeList ?: return

        for (record in records) {
            if (drama.sourceType == record.dramaSourceType) {
                var matched = false
                var totalEpisodes = 0

                when (drama.sourceType) {
                    1 -> {
                        if (drama.getDramaId() == record.id) {
                            matched = true
                            if (updateLastView) {
                                drama.gzdpDrama.lastViewNo = record.lastViewNo
                            }
                            totalEpisodes = drama.gzdpEpisodeCount()
                        }
                    }
                    3 -> {
                        if (drama.zpDrama.id == record.id) {
                            matched = true
                            if (updateLastView) {
                                drama.zpDrama.lastViewNo = record.lastViewNo
                            }
                            totalEpisodes = drama.zpDrama.episodeCount
                        }
                    }
                }

                if (!matched) continue

                drama.lastViewNo = record.lastViewNo
                drama.lastViewTime = record.lastViewTime
                drama.unlockedEpisodes = record.unLockEpisodes
                drama.finishedEpisodes = record.finishEpisodes
                drama.viewOrder = record.viewOrder
                drama.awardReceivedNo = record.receiveFinishAwardNo

                // Create default episode list
                val allEpisodes: MutableSet<DramaItem.Episode> = sortedSetOf()
                for (i in 0 until totalEpisodes) {
                    allEpisodes.add(DramaItem.Episode.create(i + 1, true))
                }

                // Process unlocked episodes
                val unlockedSet: MutableSet<DramaItem.Episode> = sortedSetOf()

                drama.unlockedEpisodes?.forEach { unlockInfo ->
                    val rangeParts = unlockInfo.split(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toTypedArray()
                    if (rangeParts.size > 0) {
                        try {
                            if (rangeParts.size > 1) {
                                val start = rangeParts[0].toInt()
                                val end = rangeParts[1].toInt()
                                for (epNum in start..end) {
                                    unlockedSet.add(DramaItem.Episode.create(epNum, false))
                                }
                            } else {
                                unlockedSet.add(DramaItem.Episode.create(rangeParts[0].toInt(), false))
                            }
                        } catch (ignored: Exception) {}
                    }
                }

                // Add unlockIndex episodes
                for (i in 1..drama.unlockIndex) {
                    unlockedSet.add(DramaItem.Episode.create(i, false))
                }

                // Update episode list
                allEpisodes.removeAll(unlockedSet)
                allEpisodes.addAll(unlockedSet)

                val finalEpisodes = ArrayList<DramaItem.Episode>()
                finalEpisodes.addAll(allEpisodes)
                drama.episodes = finalEpisodes

                // Process finished episodes
                drama.finishedEpisodes?.forEach { finishInfo ->
                    val rangeParts = finishInfo.split(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toTypedArray()
                    if (rangeParts.size > 0) {
                        try {
                            if (rangeParts.size > 1) {
                                val start = rangeParts[0].toInt()
                                val end = rangeParts[1].toInt()
                                for (epNum in start..end) {
                                    drama.episodes[epNum - 1].finished = true
                                }
                            } else {
                                val epNum = rangeParts[0].toInt()
                                drama.episodes[epNum - 1].finished = true
                            }
                        } catch (ignored: Exception){}
                    }
                }

                return
            }
        }
    }

    fun requestUnlockEpisodeConfig(callback: (Int) -> Unit) {
        val cachedConfig = balanceInfo?.unlockEpisodeConfigInfo
        if (cachedConfig != null) {
            MainThreadHelper.runOnMainThread { callback(cachedConfig.globalUnlockEpisode) }
            return
        }
        checkAccess {
            var result = 0
            val configInfo = balanceInfo
            if (configInfo != null) {
                val config = configInfo.unlockEpisodeConfigInfo
                if (config != null) {
                    result = config.globalUnlockEpisode
                    MainThreadHelper.runOnMainThread { callback(result) }
                    return@checkAccess
                }
            }
            MainThreadHelper.runOnMainThread { callback(result) }
        }
    }

    fun checkNeedShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        val cacheKey = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val cacheData = CacheStore.getCache(cacheKey)
        if (cacheData != null) {
            try {
                val userInfo = JSON.parseObject(cacheData, UserStatistics::class.java)
                if (userInfo != null) {
                    cachedCode = userInfo.firstUnlockAwardStatus
                    pageIndex = userInfo.withdrawGuide
                }
            } catch (_: Exception) {
            }
        }

        if (cachedCode != null) {
            val awardStatus = cachedCode!!.toInt()
            if (awardStatus == 1) {
                callback(true, pageIndex)
            } else {
                callback(false, pageIndex)
            }
            return
        }

        checkAccess {
            if (cachedTotal != null) {
                if (cachedTotal == 1) {
                    callback(true, pageIndex)
                } else {
                    callback(false, pageIndex)
                }
            }
        }
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (balanceInfo != null) {
            callback(carouselInfo != null)
            return
        }
        checkAccess { callback(carouselInfo != null) }
    }



}
