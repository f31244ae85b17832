package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import unnamed.CacheStore
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.PlaybackInfo
import unnamed.StringDecoder
import unnamed.NumberUtils
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DataCenter {

    companion object {
        private val sharedInstance = kotlin.lazy { DataCenter() }

        fun getInstance(): DataCenter = sharedInstance.value

        const val MIN_LONG_VALUE = Long.MIN_VALUE
        const val MAX_LONG_VALUE = Long.MAX_VALUE
        const val MODE_TWO = 2

        private fun dispatchIntResult(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun notifyDefaultMessage(callback: ((String?) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun dispatchResult(
            callback: (String?) -> Unit,
            info: PlaybackInfo.Unlock.UnlockInfo
        ) {
            callback(info.result)
        }

        private fun onRequestError(callback: (String?) -> Unit, error: VolleyError?) {
            MainThreadHelper.runOnMainThread { invokeWithNull(callback) }
        }

        // Stores the level from the response and notifies the listeners on the main thread.
        private fun onLevelResponse(center: DataCenter, response: JSONObject) {
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val level = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                val entry = JSONObject()
                entry.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                entry.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                CacheStore.write(entry)
                MainThreadHelper.runOnMainThread { notifyListeners(center, level) }
            }
        }
    }

    private var listeners = CopyOnWriteArrayList<(Int) -> Unit>()
    private var isLoading = AtomicBoolean(false)
    private var lastLoadTime = 0L
    private var lastSyncTime = 0L
    private var memberInfo: PlaybackInfo.MemberInfo? = null
    private var status: Int = 0
    private var featureFlags: String? = null
    private var priceInfo: PlaybackInfo.PriceInfo? = null
    private var userStatistics: PlaybackInfo.UserStatistics? = null

    private fun findByKey(
        key: String,
        items: List<DramaItem>
    ): DramaItem? {
        return items.find { it.dramaId() == key }?.let { DramaItem.copyOf(it) }
    }

    // Formats the price, applying the current level's rate when the flag string contains the key.
    private fun resolveDiscountCode(
        info: PlaybackInfo.PriceInfo,
        price: String
    ): String {
        val flags = featureFlags
        if (flags != null && flags.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val current = info.current
            val levelId = current?.levelId
            if (levelId != null) {
                val levelMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + levelId
                val priceMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                info.levels?.forEachIndexed { _, item ->
                    if (item != null && item.levelId == levelId) {
                        val itemMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item
                        val rate = BigDecimal(item.price).multiply(BigDecimal(0.01)).toString()
                        val rateMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate
                        val calculated = NumberUtils.calculate(price, rate, 4).toString()
                        val formatted = NumberUtils.format(calculated)
                        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + calculated
                        return formatted
                    }
                }
            }
        }
        return NumberUtils.format(price)
    }

    private fun updateUserLevel(level: Int) {
        if (level == -1 || priceInfo == null || priceInfo?.current == null) return
        priceInfo?.let { info ->
            info.current?.let { current ->
                current.levelId = level
                info.levels?.forEachIndexed { _, item ->
                    if (item != null && level == item.levelId) {
                        current.label = item.label
                        current.price = item.price
                    }
                }
                val query = JSONObject()
                query.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val cached = CacheStore.read(query)
                if (cached != null) {
                    try {
                        val updated = JSONObject(cached)
                        updated.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            JSONObject(JSON.toJSONString(priceInfo))
                        )
                        saveToCache(updated)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    private fun saveArrayToCache(array: JSONArray?) {
        if (array == null) return
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.read(query)
        if (cached != null) {
            try {
                val updated = JSONObject(cached)
                updated.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                saveToCache(updated)
            } catch (e: Exception) {
            }
        }
    }
}
