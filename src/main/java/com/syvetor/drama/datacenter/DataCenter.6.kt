package com.syvetor.drama.datacenter

import android.os.SystemClock
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DataCenter private constructor() {

    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3

        private val sharedInstance by lazy { DataCenter() }

        fun getInstance(): DataCenter = sharedInstance

        private const val CACHE_DURATION_MS = 10 * 60 * 1000L

        const val MAX_LONG_VALUE = Long.MAX_VALUE
    }

    private var initTime = 0L

    private var lastCheckTime = 0L

    private lateinit var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit>

    // Returns copies of the cached cards without the excluded drama ids,
    // or caches the new list and returns copies of it
    private fun updateCache(
        onResult: (List<DramaItem>) -> Unit,
        offset: Long,
        dramas: List<DramaItem>?
    ) {
        if (dramas == null) {
            onResult(mutableListOf())
            return
        }

        if (cachedDramaCards != null && isCacheExpired(offset, lastCheckTime)) {
            val excludeDramaIds = balanceInfo?.dramaTypeConfigs?.filterNotNull()?.flatMap { it.excludeIds } ?: emptyList()

            val newDramas = cachedDramaCards
                ?.filter { it.dramaId !in excludeDramaIds }
                ?.map { DramaItem.copyOf(it) }
            onResult(newDramas ?: mutableListOf())
            return
        }

        lastCheckTime = SystemClock.elapsedRealtime()
        val newDramas = dramas.map { DramaItem.copyOf(it) }
        cachedDramaCards = dramas
        onResult(newDramas)
    }

    private fun onEarnReceiveResponse(callback: (String?) -> Unit, response: JSONObject) {
        val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            if (balance != -1.0) {
                pushProgress(balance, null, null, null)
            }
            getBalanceInfo { info ->
                MainThreadHelper.runOnMainThread {
                    if (addBalance.isNaN()) {
                        callback(null)
                    } else {
                        callback(formatAmount(info, addBalance.toString()))
                    }
                }
            }
        }
    }

    private fun onRequestFailed(onResult: (List<DramaItem>) -> Unit, error: Throwable) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        MainThreadHelper.runOnMainThread { notifyEmpty(onResult) }
    }

    private fun emitAllDramaList(offset: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
        fetchDramaList(offset) { list ->
            MainThreadHelper.runAsync { emitter.onNext(list) }
        }
    }

    private fun emitDramaDetail(dramaId: Long, emitter: ObservableEmitter<Boolean>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkAccess(dramaId) { granted ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            emitter.onNext(granted)
        }
    }

    private var balanceInfo: PlaybackInfo.ConfigInfo? = null

    private var userInfo: PlaybackInfo? = null

    private var cachedDramas: List<DramaInfo>? = null

    private var cachedDramaCards: List<DramaItem>? = null

    private var cachedBalanceInfo: PlaybackInfo.BalanceInfo? = null

    private var cachedHistory: List<PlaybackInfo.WithdrawInfo>? = null

    private var cachedTotal: Int? = null

    private var expireTime:Long = 0

    private var cachedEnabled: Boolean? = null

    private fun isRecentlyFetched(duration: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (initTime > 0 && SystemClock.elapsedRealtime() - initTime <= duration) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }
}
