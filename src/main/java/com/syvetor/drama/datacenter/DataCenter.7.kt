package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DramaFilterLists
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter {

    companion object {
        private const val TEN_MINUTES_MS = 600_000L
        private const val THIRTY_MINUTES_MS = 1_800_000L
        const val DEFAULT_TIMEOUT_MS = 30_000L
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val MAX_LONG_VALUE = 9223372036854775807

        @JvmField
        val KEY_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val LOCAL_KEY_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        // Forwards the three arguments to the wrapped function and returns its result as a list.
        private fun invokeMerger(
            merger: (List<*>?, Boolean?, List<*>?) -> Any?,
            first: List<*>?,
            flag: Boolean?,
            second: List<*>?
        ): List<*>? {
            return merger.invoke(first, flag, second) as List<*>?
        }
    }

    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var maxCount: Int = 0
    private var awardStatus: Int = 0
    private var dramaListInfo: PlaybackInfo.ConfigInfo? = null
    private var nextMode: PlaybackInfo.FastAdConfig? = null
    private var cachedEnabled: Boolean? = null
    private var pageCount: Int = 0
    private var bonusBean: PlaybackInfo.BalanceInfo? = null
    private var lastSyncTime: Long = 0L
    private var initTime: Long = 0L

    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private constructor()

    private fun handleDramaResult(
        mode: Int,
        drama: DramaInfo,
        unchangedCallback: (Int) -> Unit,
        stageCallback: (Int) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val stage = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            savePaging(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            selectOption(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val balanceInfo = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    PlaybackInfo.BalanceInfo::class.java
                )
                if (mode == 2) {
                    val current = bonusBean
                    if (current != null) {
                        if (current.id == balanceInfo.id) {
                            MainThreadHelper.post { notifyUnchanged(unchangedCallback) }
                        } else {
                            MainThreadHelper.post { notifyStageChanged(stageCallback, stage) }
                        }
                    }
                } else {
                    MainThreadHelper.post { notifyStageLoaded(stageCallback, stage) }
                }
                saveBalanceInfo(
                    balanceInfo,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
                // Malformed balance info is ignored.
            }
            saveViewRecords(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    PlaybackInfo.DramaViewRecord::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            syncDrama(drama)
        } else {
            MainThreadHelper.post { notifyRequestFailed(unchangedCallback) }
            // Step back one page, never below zero.
            val previous = pageCount - 1
            savePaging(if (previous >= 0) previous else 0, maxCount)
        }
    }

    private fun reportScore(score: Double) {
        if (!(score >= 0)) return
        val requestBuilder = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        CacheStore.getCache(requestBuilder).let { dataString ->
            val rootObj = JSONObject(dataString)
            val parent = rootObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            parent?.let {
                val child = parent.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                child?.let {
                    try {
                        child.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    parent.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), child)
                    rootObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), parent)
                    saveToCache(rootObj)
                }
            }
        }
    }

    private fun handleReceiveAward2Result(
        successCallback: (ReceiveAwardBean) -> Unit,
        failCallback: (String) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            pushProgress(bean.progress, bean.target, bean.stage, bean.level)
            bean.awardStatus = awardStatus
            dealShowBalance(bean.awardValue.toString()) { awardText ->
                bean.awardText = awardText
                dealShowBalance(bean.progress.toString()) { successCallback(bean) }
            }
            requestNotice { notice ->
                if (containsSubstring(notice)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            MainThreadHelper.post { notifyAward2Failed(failCallback) }
        }
    }

    private fun handleFilterListsResult(
        hiddenCallback: (List<String>) -> Unit,
        blockedCallback: (List<String>) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val lists = JSON.parseObject(data, DramaFilterLists::class.java)
            if (lists != null) {
                lists.hiddenList?.let { hiddenCallback(it) }
                lists.blockedList?.let { blockedCallback(it) }
            }
        }
    }

    // True when the timestamp is set and no more than the given interval has passed since it.
    private fun isWithinInterval(interval: Long, timestamp: Long): Boolean {
        return timestamp > 0L && SystemClock.elapsedRealtime() - timestamp <= interval
    }

    private fun handleReceiveAward1Result(
        successCallback: (ReceiveAwardBean) -> Unit,
        failCallback: (String) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            pushProgress(bean.progress, bean.target, bean.stage, bean.level)
            bean.awardStatus = awardStatus
            updateSyncState(bean.syncTime, bean.syncCount)
            dealShowBalance(bean.awardValue.toString()) { awardText ->
                bean.awardText = awardText
                dealShowBalance(bean.progress.toString()) { successCallback(bean) }
            }
            requestNotice { notice ->
                if (containsSubstring(notice)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            MainThreadHelper.post { notifyAward1Failed(failCallback) }
        }
    }

    private fun copyItems(list: List<DramaItem>): List<DramaItem> {
        val result = ArrayList<DramaItem>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            result.add(iterator.next())
        }
        return result
    }

}
