/*
 * Holds process-wide drama and user state that the play, list and award flows read. Its main
 * source is the index response: config, balance, tickets, level and view records, parsed into
 * fields and mirrored as JSON in CacheStore. Most getters answer at once from memory or the cached
 * JSON. Otherwise they call requestIndex under one of several alias names and answer from the
 * fields once handleInitResponse has stored the new index. Local changes follow one pattern: read
 * the cached JSON, put the changed part, and write it back through saveToCache, which also stamps
 * lastRequestElapsed so index answers to older requests are dropped. Drama lists come from zipping
 * three Rx sources and merging them in createItemMerger, after which applyFilter lays the user's
 * view records over each item, while AtomicBoolean flags and CopyOnWriteArrayList queues keep one
 * request in flight for later callers to wait on.
 */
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
import unnamed.AccountManager
import unnamed.CacheStore
import unnamed.PlaybackInfo
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaResponse
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.TubeInfo
import android.annotation.SuppressLint
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import unnamed.ConfigManager
import unnamed.DebugConfig
import unnamed.NumberUtils
import org.json.JSONException
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.UserInfo5
import unnamed.DramaFilterLists
import unnamed.ReceiveAwardBean
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.DateUtils2
import unnamed.DramaItem.Episode
import unnamed.DramaRequest
import unnamed.DramaItem2
import unnamed.RecordData
import unnamed.BackgroundExecutor
import unnamed.AppPrefsCache
import unnamed.ServerTimeUtil

/**
 * The private constructor leaves the lazy dataCenter in the companion as the only way to get an
 * instance. So getInstance, instance, getIns, instanceValue and DataCenterInstanceHolder all hand
 * out the same object, and every field below is shared by the whole process.
 */
class DataCenter private constructor() {

    /**
     * Holds the singleton, the constants and the static callback helpers. Helpers that take a
     * DataCenter parameter work on that instance's private fields, which a companion object may
     * reach.
     */
    companion object {
    // from DataCenter.kt
        private const val CACHE_DURATION_MS = 600000L
        /**
         * Passed as a maxAge or interval, Long.MIN_VALUE can never be met by isWithinInterval or
         * isCacheValid, because elapsed time since a stamp is never below it.
         */
        const val MIN_DURATION = Long.MIN_VALUE
        const val TYPE_ONE = 1
        const val TYPE_THREE = 3
        /**
         * Passed as a maxAge or interval, Long.MAX_VALUE is met by any timestamp that has been
         * set, so any earlier result is reused whenever one exists.
         */
        const val MAX_DURATION = Long.MAX_VALUE
        const val TYPE_TWO = 2
        private const val LONG_CACHE_DURATION_MS = 1800000L
        /**
         * 30 seconds. fetchDramaList and loadAllDramaListByHeatType take it as their default
         * maximum cache age, and requestDramaList passes it through fetchDramaItems.
         */
        const val DEFAULT_TIMEOUT_MS = 30000L

        @JvmField
        val DEFAULT_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build a
         * single DataCenter and run its init block once.
         */
        private val dataCenter: DataCenter by lazy { DataCenter() }

        @JvmStatic
        fun getInstance(): DataCenter {
            return dataCenter
        }

        // The other accessor forms callers use, all on the one instance.
        @JvmField
        val COMPANION: Companion = this

        @JvmStatic
        fun instance(): DataCenter = dataCenter

        @JvmStatic
        fun getIns(): DataCenter = dataCenter
    // from DataCenter.2.kt
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L

        /**
         * MODE_ONE (1) is what dramaSourceType answers when the index holds no source type.
         */
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3

        @JvmField
        val SHARED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val INTERNAL_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val MIN_LONG_VALUE = Long.MIN_VALUE

        /**
         * Second source of loadCombined. It emits the Boolean result of checkAccess(time) on the
         * main thread, so the zip cannot run createItemMerger before the index, whose config the
         * merger reads, has been loaded.
         */
        private fun requestAllDramaList(
            center: DataCenter,
            time: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            center.checkAccess(time) { result ->
                MainThreadHelper.runOnMainThread {
                    emitter.onNext(result)
                }
            }
        }

        private val requestDramaDetailByDramaId: (
            List<String>,
            ObservableEmitter<List<DramaInfo>>
        ) -> Unit = { ids, emitter ->
            val list = ids.mapNotNull {
                // Ids that do not parse as Long are dropped instead of failing the batch: ["12",
                // "x", "7"] asks the drama service for [12, 7].
                try {
                    it.toLong()
                } catch (e: Exception) {
                    null
                }
            }
            // Request the details for the parsed ids
            ComponentManager.Companion.getInstance().getThirdGGSdkService().getDramaService().requestDramas(
                AppActionUtils.getApplication(),
                list
            ) { result ->
                if (result == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A null answer from the drama service is emitted as an empty list, so the zip
                    // in loadCombinedData still fires and the caller gets an empty result.
                    emitter.onNext(mutableListOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(result)
                }
            }
        }

        private val returnEmptyOnError: (
            (List<DramaInfo>) -> Unit,
            Throwable
        ) -> Unit = { callback, _ ->
            callback(mutableListOf())
        }

        private val invokeWithItem: (
            (DramaItem) -> Unit,
            DramaItem
        ) -> Unit = { callback, item ->
            callback(item)
        }

        private fun notifyWithEmptyString(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Answers every callback queued by dispatchOrQueue with the loaded level, then empties the
         * queue and clears activeFlag. After that, the next dispatchOrQueue goes straight to
         * invokePendingCallback. The CopyOnWriteArrayList loop runs over a snapshot taken when the
         * loop starts.
         */
        private fun notifyListeners(center: DataCenter, value: Int) {
            center.pendingCallbacks.forEach { callback ->
                callback.invoke(value)
            }
            center.pendingCallbacks.clear()
            center.activeFlag.set(false)
        }

        private fun notifyWithInt(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun notifyEmptyMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private val notifyEmpty: ((List<DramaInfo>) -> Unit) -> Unit = { callback ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback(mutableListOf())
        }

        /**
         * Each callback gets its own list object through copyList, so a caller that adds or
         * removes entries does not change cachedDramas. The DramaInfo elements themselves are
         * shared.
         */
        private val invokeItemsCallbacks: (
            (List<DramaInfo>) -> Unit,
            DataCenter,
            List<DramaInfo>
        ) -> Unit = { callback, center, data ->
            val result = center.copyList(data)
            callback(result)
        }

        private val notifyNull: ((List<DramaInfo>?) -> Unit) -> Unit = { callback ->
            callback(null)
        }

        private val invokeErrorCallback: (((String) -> Unit)?) -> Unit = { callback ->
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Error path of invokePendingCallback. Queued callbacks get 1 in place of a level, and
         * then the queue is emptied and activeFlag cleared, the same way notifyListeners does on
         * success.
         */
        private fun notifyPendingWithOne(center: DataCenter) {
            center.pendingCallbacks.forEach { callback ->
                callback.invoke(1)
            }
            center.pendingCallbacks.clear()
            center.activeFlag.set(false)
        }
    // from DataCenter.3.kt
        private const val TEN_MINUTES = 600000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        const val DEFAULT_COUNT = 2
        private const val THIRTY_MINUTES = 1800000L
        const val DEFAULT_TIMEOUT = 30000L

        @JvmField
        val DATA_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The VolleyError is dropped. The caller hears only the StringDecoder failure text, on the
         * main thread.
         */
        private fun onRequestError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadHelper.runOnMainThread { notifyFailure(callback) }
        }

        private fun onFetchError(callback: (String) -> Unit, error: VolleyError) {
            MainThreadHelper.runOnMainThread { notifyRequestFailed(callback) }
        }

        private fun notifyFailure(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyError(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmpty(callback: (Nothing?) -> Unit) {
            callback(null)
        }

        /**
         * Applies one index response to the instance. requestTime is the elapsedRealtime that
         * fetchUserStatus took when it sent the request, and -1 skips the age check. callback
         * hears true when the response was applied or dropped as stale, and false when it held
         * nothing usable.
         */
        private fun handleInitResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            updateAdConfig: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A response is dropped as stale when its request left before the last cache write.
            // Example: the request is sent at 5000 ms and a saveToCache runs at 6000 ms. The
            // answer is then discarded, so it cannot overwrite the newer local change.
            if (requestTime != -1L) {
                val lastRequestElapsed = center.lastRequestElapsed
                // 过期的请求结果不再覆盖数据
                if (lastRequestElapsed != -1L && requestTime < lastRequestElapsed) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A stale answer still reports true, so callers go on to read fields that
                    // already hold newer data.
                    callback(true)
                    return
                }
            }
            // org.json's optString returns an empty string, not null, for a missing key. So data
            // is null only when the response itself is null.
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val config = JSON.parseObject(data, PlaybackInfo::class.java)
                if (config != null) {
                    // fastAdConfig is replaced only when the request was made with the flag set
                    // (the z passed to fetchUserStatus). Other loads keep the earlier value.
                    if (updateAdConfig) {
                        center.fastAdConfig = config.fastAdConfig
                    }
                    // The drama source type is taken from the first successful load only. Later
                    // responses leave cachedTotal as it is, and dramaSourceType and getTotalCount
                    // read it.
                    if (center.cachedTotal == null) {
                        center.cachedTotal = config.dramaSourceType
                    }
                    // Field names do not match their values here. sessionId holds userMode,
                    // accessToken realUserMode, category the lottery-and-level withdraw version,
                    // pageCount and maxCount the current and total movie tickets, awardStatus the
                    // user level and lastSyncTime the user experience. The getters below rely on
                    // this mapping.
                    center.sessionId = config.userMode
                    val sessionLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.userMode
                    center.accessToken = config.realUserMode
                    val tokenLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.realUserMode
                    center.category = config.lotteryAndLevelWithdrawVersion
                    center.cachedEnabled = config.newUser
                    center.configInfo = config.configInfo
                    center.pageCount = config.currMovieTicket
                    center.maxCount = config.totalMovieTicket
                    center.userStatistics = config.userStatisticalData
                    // userStatistics and userInfo get the same statistics object.
                    // requestUserStatisticalData reads userInfo, and saveUserInfo replaces only
                    // userInfo.
                    center.userInfo = config.userStatisticalData
                    center.episodeList = config.viewDramaDetails
                    center.withdrawHistory = config.withdrawInfos
                    center.defaultLevel = config.activityChannel
                    center.memberInfo = config.memberInfo
                    // The user level and experience land in awardStatus and lastSyncTime.
                    // updateSyncState and getUserExpAndLevel keep these two fields up to date
                    // between loads.
                    center.awardStatus = config.userLevel
                    center.lastSyncTime = config.userExp
                    center.cachedCode = config.firstUnlockAwardStatus
                    center.cachedStatus = config.userGroupPlus
                    // UserUtil's new-user flag is set only while it is still null, so it keeps the
                    // first index's value. cachedEnabled follows every load.
                    if (UserUtil.newUser == null) {
                        UserUtil.setNewUser(config.newUser)
                    }
                    // pageIndex holds withdrawGuide. getWithdrawGuide treats 0 as not loaded, and
                    // redPocketCount and currentUserState return it as it stands.
                    center.pageIndex = config.withdrawGuide
                    val pageLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.withdrawGuide
                    center.balanceInfo = config.balanceInfo
                    // The high-eCPM comparison setting goes to ConfigManager on every applied
                    // load.
                    ConfigManager.getInstance().updateConfig(config.highEcpmComparePre)
                    // Writes the raw data JSON to the cache under the same requestTime. sendLog
                    // then moves lastRequestElapsed to now, so answers to requests sent before
                    // this one will count as stale.
                    center.sendLog(JSONObject(data), requestTime)
                    // Posted, not called, so listeners2 hear true only after this handler has
                    // returned. callback(true) on the next line runs on the current thread.
                    MainThreadHelper.postTask(Runnable { notifyConfigLoaded(center) }, true)
                    callback(true)
                    return
                }
            }
            // Reached for a null response or a body that fastjson parses to null. Every field
            // keeps its earlier value.
            callback(false)
        }

        private fun onLoadError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadHelper.runOnMainThread { notifyLoadFailed(callback) }
        }

        private fun onDramaListLoaded(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
            // Delivers a copy of the merged list on the main thread, through deliverDramaList on
            // the singleton.
            MainThreadHelper.runOnMainThread { deliverDramaList(callback, getInstance(), list) }
        }
    // from DataCenter.4.kt
        private val sharedInstance = kotlin.lazy { dataCenter }

        const val MAX_LONG_VALUE = Long.MAX_VALUE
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

        @JvmName("onNullableRequestError")
        private fun onRequestError(callback: (String?) -> Unit, error: VolleyError?) {
            MainThreadHelper.runOnMainThread { callback(null) }
        }

        // Stores the level from the response and notifies the listeners on the main thread.
        private fun onLevelResponse(center: DataCenter, response: JSONObject) {
            // A response without the data object stores nothing and never reaches notifyListeners,
            // so the queue is left as it is.
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // optInt with 1 as fallback: a missing or non-numeric level counts as level 1.
                val level = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                val entry = JSONObject()
                entry.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                entry.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                // The level is written to the cache as a two-entry JSONObject, a fixed
                // StringDecoder pair plus the number.
                CacheStore.putCache(entry)
                // The queued callbacks hear the level on the main thread, and then activeFlag is
                // cleared.
                MainThreadHelper.runOnMainThread { notifyListeners(center, level) }
            }
        }
    // from DataCenter.5.kt
        private val instanceHolder: Lazy<DataCenter> = lazy { dataCenter }
        private fun loadInstance(): DataCenter {
            return instanceHolder.value
        }

        // Applies the balance data of an add-movie-ticket response, then reports success or failure on the main thread.
        private val onMovieTicketResponse : DataCenter.(drama: DramaItem, onSuccess: (UserInfo5) -> Unit, onFail: (String) -> Unit, response: JSONObject?) -> Unit = { drama, onSuccess, onFail, response ->
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // data holds the response body as text. It is parsed twice: into a JSONObject,
                // whose raw parts are written into the cache, and into a UserInfo5 bean for the
                // typed values.
                val json = JSONObject(data)
                val movieTicketBalanceBean = JSON.parseObject(data, UserInfo5::class.java)
                // The cache writes run one after another. Each helper rereads the cached index
                // before putting its part, so the balance, tickets, score, statistics, array and
                // view records all end up in the same stored JSON.
                pushProgress(movieTicketBalanceBean.balance, movieTicketBalanceBean.totalBalance, movieTicketBalanceBean.addTimes, movieTicketBalanceBean.adTimes)
                savePaging(movieTicketBalanceBean.currMovieTicket, movieTicketBalanceBean.totalMovieTicket)
                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    // -1.0 is the fallback when the key holds no number. reportScore ignores
                    // negative scores, so such a value writes nothing.
                    reportScore(json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
                }
                // Statistics go to memory only when the bean has them, and to the cache only when
                // the raw object is present too.
                saveUserInfo(movieTicketBalanceBean.userStatisticalData,
                    json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                saveArrayToCache(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                saveEpisodeList(movieTicketBalanceBean.viewDramaDetails,
                    json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // activityChannel is filled from the index's value (defaultLevel), not from this
                // response.
                movieTicketBalanceBean.activityChannel = defaultLevel
                // Experience and level from the response go to memory and the cache. A null pair
                // leaves both as they were.
                updateSyncState(movieTicketBalanceBean.userExp, movieTicketBalanceBean.userLevel)
                // dealShowBalance answers through getBalanceInfo on the main thread.
                // showMovieTicket and showBalance are therefore set when those callbacks run, not
                // by the time this line returns.
                dealShowBalance(movieTicketBalanceBean.currMovieTicket.toString()) { showMovieTicket ->
                    movieTicketBalanceBean.showMovieTicket = showMovieTicket
                }
                dealShowBalance(movieTicketBalanceBean.balance.toString()) { showBalance ->
                    movieTicketBalanceBean.showBalance = showBalance
                }
                // updateLastView false copies the view record fields onto the drama without moving
                // the player's current episode.
                applyFilter(drama, false)
                // When the user mode carries the containsSubstring marker, the shared web view is
                // reloaded so it shows the new balance.
                getUserMode { mode ->
                    if (containsSubstring(mode)) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
                // onSuccess runs on the main thread with the bean. A null body sends the
                // StringDecoder text to onFail instead.
                MainThreadHelper.runOnMainThread { invokeWithResult(onSuccess, movieTicketBalanceBean) }
            } else {
                MainThreadHelper.runOnMainThread { notifyDone(onFail) }
            }
        }
        /**
         * Answers the callback with a copy of the list, so the caller cannot change the list the
         * merger built.
         */
        private val deliverDramaList : ((List<DramaItem>) -> Unit, DataCenter, List<DramaItem>) -> Unit = { callback, center, list ->
            callback(center.copyList(list))
        }
        /**
         * In lottery operate mode this starts invokePendingCallback with a no-op callback, so the
         * user level is fetched and cached ahead of use.
         */
        private val observeOperateMode : DataCenter.() -> Unit = {
            OperateModeUtil.getInstance().getOperateMode { mode ->
                if (OperateModeUtil.getInstance().isLotteryMode(mode)) {
                    invokePendingCallback { }
                }
            }
        }
        /**
         * invokePendingCallback calls this as onRequestError(error). With one argument, the call
         * resolves to this extension property, so a failed level request answers the queued
         * callbacks with 1 through notifyPendingWithOne.
         */
        private val onRequestError : DataCenter.(error: VolleyError?) -> Unit = { _ ->
            MainThreadHelper.runOnMainThread { notifyPendingWithOne(this) }
        }
        /**
         * Hands the balance info to the callback unchanged.
         */
        private val deliverValue : ((PlaybackInfo.BalanceInfo) -> Unit, PlaybackInfo.BalanceInfo) -> Unit = {ie, info->
            ie(info)
        }
        private val invokeCallback : ((DramaResponse) -> Unit, DramaResponse) -> Unit = {ie,res->
            ie(res)
        }
    // from DataCenter.6.kt
        private const val TEN_MINUTES_MS = 600_000L
        private const val THIRTY_MINUTES_MS = 1_800_000L
        @JvmField
        val KEY_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val LOCAL_KEY_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Forwards the three arguments to the wrapped function and returns its result as a list.
        private fun invokeMerger(
            merger: (List<*>?, Boolean?, List<*>?) -> Any?,
            first: List<*>?,
            flag: Boolean?,
            second: List<*>?
        ): List<*>? {
            // The unchecked cast makes a non-list result fail here with ClassCastException. A null
            // result passes through as null.
            return merger.invoke(first, flag, second) as List<*>?
        }
    // from DataCenter.8.kt
        @get:JvmName("instanceValue")
        val instance: DataCenter by lazy { dataCenter }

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

        /**
         * A Volley error answers false; the error itself is not passed on.
         */
        private fun invokeFalseOnError(callback: (Boolean) -> Unit, error: VolleyError) {
            callback.invoke(false)
        }

        private fun invokeWithText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    // from DataCenter.10.kt
        private val holder: DataCenter by lazy { dataCenter }

        // Accessors the callbacks of this package use.
        internal fun getCachedHistory(center: DataCenter): MutableList<PlaybackInfo.WithdrawInfo>? =
            center.cachedHistory?.toMutableList()

        /**
         * The same object as configInfo, read through the dramaListInfo getter, for the callback
         * classes of this package.
         */
        internal fun getDramaListInfo(center: DataCenter): PlaybackInfo.ConfigInfo? = center.dramaListInfo

        // Main-thread notifications that the pieces call under these names.
        private fun notifyRequestFailed(callback: ((String) -> Unit)?) = notifyFailure(callback)

        private fun notifyLoadFailed(callback: ((String) -> Unit)?) = notifyError(callback)

        private fun notifyDone(callback: ((String) -> Unit)?) = invokeWithText(callback)

        private fun invokeFalseCallback(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(false)
        }

        private fun invokeEmptyCallback(callback: (DramaResponse) -> Unit) {
            callback(DramaResponse())
        }

        // Tells the listeners waiting for the index that it has been loaded.
        private fun notifyConfigLoaded(center: DataCenter) {
            // listeners2 is not emptied here, so each registered listener hears true after every
            // applied index load.
            for (listener in center.listeners2) {
                listener.invoke(true)
            }
        }

        /**
         * 单例模式
         */
    }

    /** Java callers reach the one instance through DataCenter.DataCenterInstanceHolder.getInstance(). */
    object DataCenterInstanceHolder {
        @JvmStatic
        fun getInstance(): DataCenter = DataCenter.getInstance()
    }

    // ---- from DataCenter.kt


    private var configInfo: PlaybackInfo.ConfigInfo? = null
    /**
     * Holds the index's realUserMode. realUserMode answers from it and loads the index while it is
     * null.
     */
    private var accessToken: String? = null
    /**
     * The current movie ticket count. savePaging, requestUserMovieTicket and the index load keep
     * it up to date, and currentMovieTicket reads it.
     */
    private var pageCount: Int = 0
    /**
     * The user's view records from the index or from action responses. applyFilter, getDramaRank
     * and requestNewestEpisodeId read it.
     */
    private var episodeList: List<PlaybackInfo.DramaViewRecord>? = null
    /**
     * The user level, from the index or updateSyncState. currentUserLevel reads it, and the award
     * beans copy it as awardStatus.
     */
    private var awardStatus: Int? = null
    private var currentDrama: DramaItem? = null
    /**
     * The total movie ticket count, paired with pageCount in savePaging.
     */
    private var maxCount: Int = 0
    private var balanceDetail: PlaybackInfo.BalanceInfo? = null
    /**
     * Set by memberUserWhetherItWorks when a membership is in force. It is cleared after a later
     * non-member answer, and isStateReady reads it.
     */
    private var loaded: Boolean = false
    private var dramaItemList: List<DramaItem>? = null
    private var dramaCount: Int = 0
    private var cachedStatus: Int? = null
    /**
     * A getter over memberInfo. getMemberGoodsConfigs and memberGoodsConfigs read its goods list.
     */
    private val carouselInfo: PlaybackInfo.MemberInfo? get() = memberInfo
    private var cachedText: String? = null
    private var lastDrama: DramaItem? = null
    private var extraInfo: PlaybackInfo.ExtraInfo? = null
    /**
     * Holds firstUnlockAwardStatus. checkNeedShowNewUserRedPocket treats 1 as show.
     */
    private var cachedCode: Int? = null
    /**
     * The last drama list from requestDramaItemsByCSJ. lastFetchTime stamps when it was filled.
     */
    internal var cachedDramas: List<DramaInfo>? = null
    /**
     * Holds the index's newUser flag. isNewUser refreshes it from the cache on every call.
     */
    private var cachedEnabled: Boolean? = null
    /**
     * Holds withdrawGuide. Values of 0 or less count as not loaded in getWithdrawGuide.
     */
    private var pageIndex: Int = 0
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var lastUpdateTime: Long = 0L
    private var tubeInfo: TubeInfo? = null
    /**
     * A getter over withdrawHistory that getCachedHistory copies.
     */
    internal val cachedHistory: List<PlaybackInfo.WithdrawInfo>? get() = withdrawHistory
    /**
     * The lottery-and-level withdraw version. getLotteryAndLevelWithdrawVersion treats 0 as not
     * loaded, and isSecondCategory checks for 2.
     */
    private var category: Int = 0
    private var pageSize: Int = 0

    /**
     * Runs once, when the lazy singleton is first built. It removes one CacheStore entry before
     * any field has been loaded.
     */
    init {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        CacheStore.removeCache(params)
    }

    /**
     * Elapsed-realtime stamp of the last index load, exposed as lastSyncMillis. -1 means never,
     * which isCacheValid rejects because it requires a positive stamp.
     */
    private var statusFetchTime: Long = -1L
    /**
     * Exposed as loadingFlag for the index request callbacks.
     */
    private val statusLoading: AtomicBoolean = AtomicBoolean(false)
    internal val statusListeners: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()
    /**
     * When cachedDramas was last filled. It stays -1 until the first answer, and isWithinInterval
     * and isRecentlyRequested treat a stamp that is not positive as no cache.
     */
    private var lastFetchTime: Long = -1L
    /**
     * True while a requestAllDramas call is in flight. requestDramaItemsByCSJ sets it with
     * compareAndSet, and it is cleared after the queued listeners have been answered.
     */
    private val busy: AtomicBoolean = AtomicBoolean(false)
    /**
     * Callers waiting for the running requestAllDramas call. Each gets a copy of the list when it
     * arrives.
     */
    private val listeners: CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?> = CopyOnWriteArrayList()
    private var listFetchTime: Long = -1L
    private var pageFetchTime: Long = -1L
    private var countFetchTime: Long = -1L
    private var dramaPages: HashMap<Int, List<DramaItem>> = HashMap()
    /**
     * While set, dispatchOrQueue parks callbacks in pendingCallbacks instead of starting another
     * level lookup. notifyListeners and notifyPendingWithOne clear it.
     */
    private var activeFlag: AtomicBoolean = AtomicBoolean(false)
    /**
     * Callbacks waiting for the user level, drained by notifyListeners with the level or by
     * notifyPendingWithOne with 1.
     */
    private var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    private fun invokeWithCount(ie: (Int) -> Unit, count: Int) {
        ie(count)
    }

    /**
     * A null list leaves everything as it is, and a list without its raw JSONArray updates memory
     * only. The cache is written only when an index entry already exists and parses, so nothing is
     * created here for a user without a cached index.
     */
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

    /**
     * Same shape as saveEpisodeList. Memory takes any non-null statistics, but the cache is
     * written only when both an existing entry and the raw JSON are there.
     */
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

    /**
     * With lastFetchTime 100000 and now 130000, a duration of 30000 passes and 29999 fails. A
     * lastFetchTime of -1 or 0 always fails.
     */
    private fun isRecentlyRequested(duration: Long): Boolean {
        return lastFetchTime > 0L && SystemClock.elapsedRealtime() - lastFetchTime <= duration
    }

    /**
     * Compares against two StringDecoder thresholds in order. At or above the first gives 2,
     * otherwise at or above the second gives 3, and otherwise 4.
     */
    private fun levelOf(decimal: BigDecimal): Int {
        if (decimal.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 2
        }
        if (decimal.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 3
        }
        return 4
    }

    /**
     * Runs on the main thread after requestDramaItemsByCSJ lost the busy race. If that request has
     * meanwhile finished and cleared busy, the fresh cache answers at once, because MAX_DURATION
     * accepts any set stamp. Otherwise the callback joins listeners and the running request
     * answers it.
     */
    private fun queueDramaItemsCallback(dataCenter: DataCenter, ie: (List<DramaInfo>) -> Unit) {
        val cached = dataCenter.cachedDramas
        if (cached != null && !dataCenter.busy.get() && dataCenter.isRecentlyRequested(MAX_DURATION)) {
            MainThreadHelper.post { invokeItemsCallbacks(ie, dataCenter, cached) }
            return
        }
        dataCenter.listeners.add(ie)
    }

    /**
     * Third source of loadCombined: the top dramas from requestDramaZP with null entries removed,
     * emitted through MainThreadHelper.execute.
     */
    private fun subscribeDramaList(center: DataCenter, newCount: Long, emitter: ObservableEmitter<List<DramaItem>>) {
        center.requestDramaZP(newCount) { list ->
            MainThreadHelper.execute { emitter.onNext(list.filterNotNull()) }
        }
    }

    /**
     * The error is dropped. The callback hears false on the main thread.
     */
    private fun onDramaListError(ie: ((Boolean) -> Unit)?, e: VolleyError?) {
        MainThreadHelper.post { invokeFalseCallback(ie) }
    }

    /**
     * A null callback is ignored. While activeFlag is set, the callback waits in pendingCallbacks.
     * Otherwise invokePendingCallback starts over, which answers from the cache if the level has
     * been stored by now.
     */
    private fun dispatchOrQueue(ie: ((Int) -> Unit)?, dataCenter: DataCenter) {
        if (ie != null) {
            if (dataCenter.activeFlag.get()) {
                dataCenter.pendingCallbacks.add(ie)
            } else {
                dataCenter.invokePendingCallback(ie)
            }
        }
    }

    /**
     * null becomes a new empty ArrayList, so the callback never sees null.
     */
    private fun deliverListOrEmpty(ll: List<DramaInfo>?, ie: (List<DramaInfo>) -> Unit) {
        if (ll == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ie(ArrayList())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ie(ll)
        }
    }

    /**
     * The data part is parsed with fastjson. A null response and a parse exception both end in a
     * new empty DramaResponse posted to the main thread, so the callback is answered exactly once
     * either way.
     */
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

    /**
     * l is the maximum cache age in ms. With l = 30000 and cachedDramas filled 10 s ago, the
     * cached list answers at once. Otherwise the caller that wins busy starts requestAllDramas,
     * and callers arriving while it runs are queued through queueDramaItemsCallback.
     */
    private fun requestDramaItemsByCSJ(l: Long, ie: (List<DramaInfo>) -> Unit) {
        val cached = cachedDramas
        if (cached != null && isWithinInterval(l, lastFetchTime)) {
            MainThreadHelper.post { invokeItemsCallbacks(ie, this, cached) }
            return
        }
        if (busy.compareAndSet(false, true)) {
            listeners.add(ie)
            ComponentManager.getInstance().getThirdGGSdkService().getDramaService()
                .requestAllDramas(AppActionUtils.getContext()) { list: List<DramaInfo> ->
                    MainThreadHelper.post {
                        // Cache and stamp are set in the first post, and the listeners are
                        // answered in a second one. A queueDramaItemsCallback that runs in between
                        // still finds busy set, so it joins the queue and is answered in that
                        // second post.
                        cachedDramas = list
                        lastFetchTime = SystemClock.elapsedRealtime()
                        // notify every waiting listener, then allow the next request
                        MainThreadHelper.post {
                            for (callback in listeners) {
                                // Each listener gets its own copy of the list.
                                callback?.invoke(copyList(list))
                            }
                            listeners.clear()
                            // busy is cleared only after the queue has been answered and emptied,
                            // so a new request cannot start while listeners are still being
                            // called.
                            busy.set(false)
                        }
                    }
                }
        } else {
            MainThreadHelper.post { queueDramaItemsCallback(this, ie) }
        }
    }

    /**
     * The callback hears false on the main thread. Then the ticket count is stepped back by one,
     * floored at 0: pageIndex 3 gives savePaging(2, pageCount).
     */
    private fun onPageRequestError(dataCenter: DataCenter, ie: ((Boolean) -> Unit)?, e: VolleyError?) {
        MainThreadHelper.post { invokeFalseCallback(ie) }
        val index = dataCenter.pageIndex - 1
        dataCenter.savePaging(if (index < 0) 0 else index, dataCenter.pageCount)
    }

    /**
     * The elapsed time is taken before the request is sent, so handleInitResponse can compare it
     * with lastRequestElapsed. z is both sent with submitFlagged and used to decide whether the
     * answer may replace fastAdConfig. A Volley error answers false.
     */
    private fun fetchUserStatus(z: Boolean, ie: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedRealtime = SystemClock.elapsedRealtime()
        DramaNetModel.instance
            .submitFlagged(z, { json -> handleInitResponse(elapsedRealtime, this, ie, z, json) }, { e -> invokeFalseOnError(ie, e) })
    }

    // ---- from DataCenter.2.kt

    private val isInitialized = AtomicBoolean()
    /**
     * Holds the index's drama source type from the first load. dramaSourceType answers from it.
     */
    private var cachedTotal: Int? = null
    /**
     * The user's balance info. getBalanceInfo replaces it from the cached index on every call.
     * getMemberGoodsConfigs, isMemberUser and requestDramaDetailZP take its being set as a sign
     * that the index has loaded.
     */
    private var balanceInfo: PlaybackInfo.BalanceInfo? = null
    // Builds items for the dramas not excluded by the type configs and puts the existing items in front.
    private fun createItemMerger(time: Long): (List<DramaInfo>, Boolean, List<DramaItem>) -> List<DramaItem> {
        // time is not read inside the merger. When the Boolean from the index load is false, the
        // result is an empty list, and the items from the third source are dropped too.
        return { list, flag, existing ->
            val items = ArrayList<DramaItem>()
            if (flag){
                // The exclusion list joins the excludeIds of every type config, so a drama
                // excluded under any type is left out of the merged list.
                val excludeIds = arrayListOf<String>()
                dramaListInfo?.let {
                    it.dramaTypeConfigs?.forEach {
                        // excludeIds is asserted non-null. A type config without it throws inside
                        // the zip function, which Rx hands to the error path, so loadCombined or
                        // loadCombinedData answers an empty list.
                        it?.let { excludeIds.addAll(it.excludeIds!!) }
                    }
                }
                for (element in list){
                    if (!excludeIds.contains(element.dramaId.toString())){
                        val dramaItem = DramaItem()
                        dramaItem.gzdpDrama = element
                        items.add(dramaItem)
                        // applyFilter runs with updateLastView true, so the current episode and
                        // the other view fields come from the user's matching view record.
                        applyFilter(dramaItem,true)

                        dramaListInfo?.let {
                            var fff = false
                            // A special unlock config for this drama wins, and otherwise the
                            // global unlock episode applies. When unlockEpisodeConfigInfo is null,
                            // unlockIndex keeps its default.
                            it.unlockEpisodeConfigInfo?.let {
                                it.specialUnlockConfigs?.let { configs ->
                                    for (ee in configs){
                                        if (ee != null && element.dramaId.toString() == ee.id.toString()){
                                            dramaItem.unlockIndex = ee.idx
                                            fff = true
                                            break
                                        }
                                    }
                                }
                                if (!fff){
                                    dramaItem.unlockIndex = it.globalUnlockEpisode!!
                                    fff = true
                                }
                            }
                        }

                        dramaListInfo?.let {
                            // Within one type config, only the first matching special index config
                            // is taken, because the break leaves the inner loop only. A match in a
                            // later type config overwrites heatType and heatNum.
                            it.dramaTypeConfigs?.forEach {
                                it.specialIdxConfigs?.let { ls ->
                                    for (idxConfig in ls) {
                                        if (idxConfig.id == dramaItem.dramaId){
                                            dramaItem.heatType = idxConfig.heatType
                                            dramaItem.heatNum = idxConfig.heatNum
                                            break
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
                // The existing items go in front of the wrapped dramas: the top dramas in
                // loadCombined, an empty list in loadCombinedData. With existing [T] and wrapped
                // [A, B], the result is [T, A, B].
                items.addAll(0,existing)
            }
            items
        }

    }


    // ---- from DataCenter.3.kt
    private var fastAdConfig: PlaybackInfo.FastAdConfig? = null
    /**
     * Membership data from the index: carousel dramas, member goods and the user's member info.
     */
    private var memberInfo: PlaybackInfo.MemberInfo? = null
    /**
     * Holds the index's userMode. computeDisplayPrice picks its formula from the markers it
     * contains, and userMode answers from it.
     */
    private var sessionId: String? = null
    private var userStatistics: PlaybackInfo.UserStatistics? = null
    /**
     * Holds the user's experience points (userExp), not a time. currentUserExp and
     * getUserExpAndLevel use it.
     */
    private var lastSyncTime: Long = 0L
    private var withdrawHistory: List<PlaybackInfo.WithdrawInfo>? = null
    /**
     * The index's activityChannel, copied into movie ticket answers.
     */
    private var defaultLevel: Int = 0
    /**
     * When updateCache stored cachedDramaCards.
     */
    private var lastCheckTime: Long = 0L
    /**
     * Set by the first invokePendingCallback that misses the cache, so that call alone sends
     * requestDefault. Later callers go through dispatchOrQueue.
     */
    private val isRequesting = AtomicBoolean()
    /**
     * When buildFilteredList last built a type. This one stamp covers every type's entry in
     * dramaCache.
     */
    private var expireTime: Long = 0L
    private val isRefreshing = AtomicBoolean()
    private var initTime: Long = 0L
    private var lastRefreshTime: Long = 0L
    /**
     * Elapsed time of the last cache write through sendLog. Index answers to requests sent earlier
     * are dropped. It starts at 0, so before any write every request time of 0 or more passes.
     */
    private var lastRequestElapsed: Long = 0L


    /**
     * A new mutable list holding the same DramaInfo objects.
     */
    private fun copyItems(list: List<DramaInfo>): List<DramaInfo> {
        val copy = list.toMutableList()
        return copy
    }

    /**
     * Runs three requests and combines their first answers: the drama list from fetchDramaList,
     * the index load from checkAccess, and the top dramas from requestDramaZP, each with t1 as
     * maximum age. Observable.zip waits for one emission from each source before createItemMerger
     * runs on them. The merged list then goes through updateCache, which may answer from
     * cachedDramaCards instead, and any error answers an empty list.
     */
    @SuppressLint("CheckResult")
    private fun loadCombined(t1: Long, t2: Long, callback: (List<DramaItem>) -> Unit) {
        val first = Observable.create<List<DramaInfo>> { emitter -> emitAllDramaList(t1, emitter) }
        val second = Observable.create<Boolean> { emitter -> requestAllDramaList(this, t1, emitter) }
        val third = Observable.create<List<DramaItem>> { emitter -> subscribeDramaList(this, t1, emitter) }
        // t2 is handed to createItemMerger, whose merger does not read it.
        val merger = createItemMerger(t2)
        Observable.zip(
            first,
            second,
            third,
            Function3<List<DramaInfo>, Boolean, List<DramaItem>, List<DramaItem>> { list, b, list1 ->
                merger.invoke(list, b, list1)
            }
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> updateCache(callback, t1, list) }, { e -> onRequestFailed(callback, e) })
    }

    /**
     * Despite its name, this is the write path into the index cache, and saveToCache calls it with
     * no requestTime. The debug branch only builds text.
     */
    private fun sendLog(
        jsonObject: JSONObject,
        requestTime: Long = -1L
    ) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val elapsedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastRequestElapsed
            val params = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            params?.toString()
            val firstLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val secondLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                jsonObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // 请求时间与上次进入的时间比较
        if (requestTime != -1L && requestTime < lastRequestElapsed) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // A write whose requestTime is older than lastRequestElapsed has been skipped above,
        // because newer data was written after that request left.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The stored object carries two entries, a fixed StringDecoder pair and the JSON itself,
        // and CacheStore.putCache receives them together.
        val content = JSONObject()
        content.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        content.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
        // Stamped on every write that is not skipped, including those with requestTime -1. Every
        // saveToCache therefore makes pending index answers to earlier requests count as stale.
        lastRequestElapsed = SystemClock.elapsedRealtime()
        CacheStore.putCache(content)
    }

    /**
     * Returns the first item whose dramaId equals id, or null. It returns the item itself, not a
     * copy (compare findByKey).
     */
    internal fun findItem(id: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.dramaId == id) {
                return item
            }
        }
        return null
    }

    /**
     * time is the maximum index age handed to checkAccess, not a network timeout.
     */
    private fun fetchWithTimeout(time: Long, callback: (Boolean) -> Unit) {
        checkAccess(time, callback)
    }

    /**
     * The parameters are the current and total movie tickets. Memory is always updated, but the
     * cache only when an entry exists and parses. The write goes to sendLog directly, which has
     * the same effect as saveToCache.
     */
    private fun savePaging(pageCount: Int, total: Int) {
        this.pageCount = pageCount
        this.maxCount = total
        var matcher = JSONObject()
        matcher.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        var result = CacheStore.getCache(matcher)
        if (result != null) {
            try {
                var obj2 = JSONObject(result)
                obj2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageCount)
                obj2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.maxCount)
                sendLog(obj2)
            } catch (e: Exception) {
                // ignore exception
            }
        }
    }

    // ---- from DataCenter.4.kt


    private var isLoading = AtomicBoolean(false)
    private var lastLoadTime = 0L
    private var status: Int = 0
    /**
     * Flag text that resolveDiscountCode searches for its marker.
     */
    private var featureFlags: String? = null
    /**
     * Level price info that updateUserLevel edits and writes back. With it null, updateUserLevel
     * does nothing.
     */
    private var priceInfo: PlaybackInfo.PriceInfo? = null
    /**
     * Like findItem, but returns a DramaItem.copy, so callers may change the result without
     * touching the list it came from.
     */
    private fun findByKey(
        key: String,
        items: List<DramaItem>
    ): DramaItem? {
        return items.find { it.dramaId == key }?.let { DramaItem.copy(it) }
    }

    // Formats the price, applying the current level's rate when the flag string contains the key.
    private fun resolveDiscountCode(
        info: PlaybackInfo.PriceInfo,
        price: String
    ): String {
        // A price is scaled only when the flags carry the marker, a current level id is set, and a
        // level with that id exists. In every other case the price is only formatted.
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
                        // Turns the level's percentage into a fraction. BigDecimal(0.01) holds the
                        // exact binary value just above one hundredth, so a price of 80 gives
                        // about 0.8 with trailing digits. Example: price "3" at level price 80
                        // hands about 2.4 to DecimalMath.multiplyString, whose third argument is
                        // 4.
                        val rate = BigDecimal(item.price).multiply(BigDecimal(0.01)).toString()
                        val rateMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate
                        val calculated = DecimalMath.multiplyString(price, rate, 4).toString()
                        val formatted = DecimalMath.formatNumberString(calculated)
                        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + calculated
                        return formatted
                    }
                }
            }
        }
        return DecimalMath.formatNumberString(price)
    }

    /**
     * -1 is what callers pass when a response has no level, so it is ignored. The current entry
     * takes the label and price of the matching level; if ids repeat, the last match wins. Then
     * the whole priceInfo is serialized with fastjson into the cached index.
     */
    fun updateUserLevel(level: Int) {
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
                val cached = CacheStore.getCache(query)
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

    /**
     * A null array is ignored. Otherwise the array replaces one entry of the cached index,
     * provided that entry exists and parses, and exceptions from the JSON work are caught inside.
     */
    @Throws(JSONException::class)
    private fun saveArrayToCache(array: JSONArray?) {
        if (array == null) return
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.getCache(query)
        if (cached != null) {
            try {
                val updated = JSONObject(cached)
                updated.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                saveToCache(updated)
            } catch (e: Exception) {
            }
        }
    }

    // ---- from DataCenter.5.kt
    private var cachedDramaCards: List<DramaItem>? = null

    /** The drama (a Kuaishou tube) the play page is to open next; see setPendingDrama. */
    var config: TubeInfo? = null
    /**
     * Set by setCurrentDrama and read by getCurrentDrama2, separately from currentDrama, which
     * setFilter writes.
     */
    private var currentDrama2:DramaItem? = null
    /**
     * Per-type results of buildFilteredList, keyed by type and aged by the shared expireTime.
     */
    private var dramaCache=HashMap<Int, List<DramaItem>>()
    /**
     * Updates the balance part of balanceInfo and of the cached index. Only non-null arguments are
     * written, and a new balance also recomputes showBalance through computeDisplayPrice. With
     * balanceInfo null nothing inside run happens, but the outer JSON is still written back.
     */
    private fun pushProgress(balance: Double?, totalBalance: Double?, addTimes: Int?, adTimes: Int?){
        val obj = JSONObject()
        obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        val res = CacheStore.getCache(obj)
        val outer = JSONObject(res)
        val cur = outer.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        balanceInfo?.run {
            if (balance != null) {
                this.balance = balance
                cur?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.balance)
                // The display balance follows the new balance at once, in memory and in the cached
                // JSON.
                this.showBalance = computeDisplayPrice(this, balance.toString())
                cur?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.showBalance)
            }
            addTimes?.apply {
                cur?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), addTimes)
            }
            adTimes?.apply {
                cur?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adTimes)
            }
        }
        outer.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cur)
        saveToCache(outer)
    }



    // Returns copies of the dramas of a type without the excluded ids: pinned items first,
    // special-index items moved to their positions. Results are cached per type.
    private fun buildFilteredList(now: Long,ids: List<String>,type: Int,subtitle: String,eles: List<PlaybackInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,all: List<DramaItem>):List<DramaItem>{
        // now is used as the maximum cache age for isWithinInterval, not as a time. A cached type
        // answers with fresh copies, minus the ids given in this call.
        if (dramaCache.containsKey(type)&&null!=dramaCache[type]&&isWithinInterval(now,expireTime))
        {
            val target = arrayListOf<DramaItem>()
            for (ele in dramaCache[type]!!) {
                if (!ids.contains(ele.getDramaId())) {
                    target.add(DramaItem.copy(ele))
                }
            }

            return target
        }else{
            val drama = arrayListOf<DramaItem>()
            // Type 0 takes every drama, while other types keep only dramas whose subtitle equals
            // the type name. gzType is written on the items of all themselves before any copy is
            // made, so those shared items carry the type that was built last.
            if (type==0)    {
                for (ele in all) {
                    ele.gzType = type
                    if(!ids.contains(ele.getDramaId())) {
                        drama.add(DramaItem.copy(ele))
                    }
                }
            }else{
                for (ele in all) {
                    ele.gzType = type
                    if( ele.getSubtitle() == subtitle ){
                        if(!ids.contains(ele.getDramaId())) {
                            drama.add(DramaItem.copy(ele))
                        }
                    }
                }
            }


            val topHot = arrayListOf<DramaItem>()
            val sortedEles = arrayListOf<DramaItem>()
            val target = hashMapOf<Int,DramaItem>()
            for (item in drama) {
                // Dramas with sourceType 3, the top dramas, are pulled out to go first. The others
                // that match a special index config are pulled out to be placed at that config's
                // idx; if two configs share an idx, the later one wins in target.
                if (item.sourceType ==3){
                    topHot.add(item)
                }else{
                    if (eles!=null){
                        for (ele in eles) {
                            if (ele!=null&&ele.id == item.getDramaId()){
                                sortedEles.add(item)
                                target[ele.idx] = item
                            }
                        }
                    }
                }

            }

            drama.removeAll(sortedEles)
            drama.removeAll(topHot)

            // Positions count from 1 and are filled in ascending order. Example: remaining [A, B,
            // C, D] with {2: X, 10: Y}. X goes to index 1, giving [A, X, B, C, D]. 10 is beyond
            // the size of 5, so Y is appended. The top dramas [T] then go in front: [T, A, X, B,
            // C, D, Y].
            val orderedKeys = sortedSetOf<Int>()
            orderedKeys.addAll(target.keys)
            for (key in orderedKeys) {
                if (target[key]!=null){
                    if (drama.size>key){
                        if(key>0)
                        {
                            drama.add(key-1, target[key]!!)
                        }
                    }else{
                        drama.add(target[key]!!)
                    }
                }
            }
            drama.addAll(0,topHot)
            // The built list itself is cached and the stamp renewed, while the caller gets copies,
            // so a caller's changes never reach the cache.
            dramaCache[type]=drama
            expireTime = SystemClock.elapsedRealtime()


            val target2 = arrayListOf<DramaItem>()
            for (ele in drama) {
                target2.add(DramaItem.copy(ele))
            }

            return target2
        }

    }


    // ---- from DataCenter.6.kt


    // Returns copies of the cached cards without the excluded drama ids,
    // or caches the new list and returns copies of it
    private fun updateCache(
        onResult: (List<DramaItem>) -> Unit,
        offset: Long,
        dramas: List<DramaItem>?
    ) {
        // A null list answers an empty one without touching the cache.
        if (dramas == null) {
            onResult(mutableListOf())
            return
        }

        // While cachedDramaCards is younger than offset ms, the cached cards answer, and dramas is
        // ignored. The excluded ids come from the current config. With offset Long.MAX_VALUE any
        // earlier result is reused, and with Long.MIN_VALUE the new list always replaces it.
        if (cachedDramaCards != null && isWithinInterval(offset, lastCheckTime)) {
            val excludeDramaIds = configInfo?.dramaTypeConfigs?.filterNotNull()?.flatMap { it.excludeIds } ?: emptyList()

            val newDramas = cachedDramaCards
                ?.filter { it.dramaId !in excludeDramaIds }
                ?.map { DramaItem.copy(it) }
            onResult(newDramas ?: mutableListOf())
            return
        }

        lastCheckTime = SystemClock.elapsedRealtime()
        val newDramas = dramas.map { DramaItem.copy(it) }
        // The uncopied list is kept, and the caller gets copies.
        cachedDramaCards = dramas
        onResult(newDramas)
    }

    /**
     * A balance of -1.0 (absent) skips pushProgress. addBalance is read with optDouble and no
     * fallback, which org.json makes NaN for a missing key, and NaN answers null. Without the data
     * object, the callback is not called.
     */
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
                    if (addBalance.isNaN() || info == null) {
                        callback(null)
                    } else {
                        callback(computeDisplayPrice(info, addBalance.toString()))
                    }
                }
            }
        }
    }

    /**
     * The error is dropped, and the caller gets an empty list on the main thread.
     */
    private fun onRequestFailed(onResult: (List<DramaItem>) -> Unit, error: Throwable) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        MainThreadHelper.runOnMainThread { onResult(mutableListOf()) }
    }

    /**
     * First source of loadCombined: the full drama list, emitted through
     * MainThreadHelper.runAsync.
     */
    private fun emitAllDramaList(offset: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
        fetchDramaList(offset) { list ->
            MainThreadHelper.runAsync { emitter.onNext(list) }
        }
    }

    /**
     * Second source of loadCombinedData. dramaId is passed to checkAccess as the maximum index
     * age, so the -1 from requestDramaDetail accepts no earlier load under isCacheValid.
     */
    private fun emitDramaDetail(dramaId: Long, emitter: ObservableEmitter<Boolean>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkAccess(dramaId) { granted ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            emitter.onNext(granted)
        }
    }

    private var cachedBalanceInfo: PlaybackInfo.BalanceInfo? = null

    /**
     * Same rule as isWithinInterval, on initTime: a stamp that is not positive never counts as
     * recent.
     */
    private fun isRecentlyFetched(duration: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (initTime > 0 && SystemClock.elapsedRealtime() - initTime <= duration) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    // ---- from DataCenter.7.kt


    @get:JvmName("dramaListInfoValue")
    private val dramaListInfo: PlaybackInfo.ConfigInfo? get() = configInfo
    private var nextMode: PlaybackInfo.FastAdConfig? = null
    /**
     * handleDramaResult compares balance versions against it in mode 2.
     */
    private var bonusBean: PlaybackInfo.BalanceInfo? = null
    /**
     * Listeners that hear true after each applied index load (notifyConfigLoaded).
     */
    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()


    private fun handleDramaResult(
        mode: Int,
        drama: DramaItem,
        unchangedCallback: (Int) -> Unit,
        stageCallback: (Int) -> Unit,
        response: JSONObject?
    ) {
        // stage defaults to 0 when absent. In mode 2, a balanceVersion equal to bonusBean's goes
        // to unchangedCallback and a different one to stageCallback. Other modes always use
        // stageCallback, and with bonusBean null in mode 2 neither callback is called.
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val stage = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            savePaging(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            // -1 when the level is absent, which updateUserLevel ignores.
            updateUserLevel(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val balanceInfo = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    PlaybackInfo.BalanceInfo::class.java
                )
                if (mode == 2) {
                    val current = bonusBean
                    if (current != null) {
                        if (current.balanceVersion == balanceInfo.balanceVersion) {
                            MainThreadHelper.post { notifyWithInt(unchangedCallback, stage) }
                        } else {
                            MainThreadHelper.post { notifyWithInt(stageCallback, stage) }
                        }
                    }
                } else {
                    MainThreadHelper.post { notifyWithInt(stageCallback, stage) }
                }
                // The parsed balance info and its raw JSON both go to saveBalanceInfo. A parse
                // failure above skips this along with the callbacks.
                saveBalanceInfo(
                    balanceInfo,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
                // Malformed balance info is ignored.
            }
            // View records are parsed from the same data as both typed records and the raw array,
            // so memory and cache get the same list.
            saveEpisodeList(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    PlaybackInfo.DramaViewRecord::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            applyFilter(drama, true)
        } else {
            // unchangedCallback hears -1 as its no-data value. The next lines decrement pageCount,
            // which holds the current movie tickets, so 3 saved tickets become 2.
            MainThreadHelper.post { notifyWithInt(unchangedCallback, -1) }
            // Step back one page, never below zero.
            val previous = pageCount - 1
            savePaging(if (previous >= 0) previous else 0, maxCount)
        }
    }

    /**
     * !(score >= 0) also rejects NaN, which a test for score < 0 would let through. The score is
     * written two objects deep, and each level is put back into its parent before saving.
     */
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
        // Unlike handleReceiveAward1Result, this path does not update experience and level.
        // Without a body, the StringDecoder failure text goes to failCallback on the main thread.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            pushProgress(bean.balance, bean.totalBalance, bean.addTimes, bean.adTimes)
            // The award bean gets the current user level as awardStatus.
            bean.awardStatus = awardStatus
            // successCallback runs inside the second dealShowBalance answer, so awardText has been
            // set when it runs. That second answer's display balance is not stored on the bean.
            dealShowBalance(bean.amount.toString()) { awardText ->
                bean.awardText = awardText
                dealShowBalance(bean.balance.toString()) { successCallback(bean) }
            }
            getUserMode { notice ->
                if (containsSubstring(notice)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            MainThreadHelper.post { notifyDone(failCallback) }
        }
    }

    private fun handleFilterListsResult(
        hiddenCallback: (List<String>) -> Unit,
        blockedCallback: (List<String>) -> Unit,
        response: JSONObject?
    ) {
        // Each list is handed on only when present. A null response or a null parse answers
        // neither callback.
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
        // With interval 30000 and a stamp of 100000, an elapsed time of 125000 passes (25000 ≤
        // 30000) and 131000 does not.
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
            pushProgress(bean.balance, bean.totalBalance, bean.addTimes, bean.adTimes)
            bean.awardStatus = awardStatus
            // Award 1 answers also carry experience and level, which go to memory and the cache.
            updateSyncState(bean.userExp, bean.userLevel)
            dealShowBalance(bean.amount.toString()) { awardText ->
                bean.awardText = awardText
                dealShowBalance(bean.balance.toString()) { successCallback(bean) }
            }
            getUserMode { notice ->
                if (containsSubstring(notice)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            MainThreadHelper.post { notifyDone(failCallback) }
        }
    }

    /**
     * A new list holding the same DramaItem objects, unlike findByKey, which copies each item.
     */
    @JvmName("copyDramaItems")
    private fun copyItems(list: List<DramaItem>): List<DramaItem> {
        val result = ArrayList<DramaItem>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            result.add(iterator.next())
        }
        return result
    }


    // ---- from DataCenter.8.kt

    /**
     * 展示的提现价格
     * @param balanceInfo 用户汇率信息
     * @param originPrice 原始价格
     */
    private fun computeDisplayPrice(balanceInfo: PlaybackInfo.BalanceInfo, originPrice: String): String {
        // sessionId (the user mode) picks one of three cases. Containing either of two markers
        // uses the withdraw ratio configs. Containing the containsSubstring marker uses the
        // cashback rate and ad-count multipliers. Anything else, or null, only formats
        // originPrice.
        val processedPrice = sessionId?.let { sid ->
            if (
                sid.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                || sid.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                // Without a configId, or without a ratio config of that id, the first case falls
                // through and returns originPrice, only formatted.
                val configId = balanceInfo.userWithdrawInfo?.configId
                configId?.let { id ->
                    val configIdText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$id"
                    val originPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$originPrice"
                    balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { index, configRatio ->
                        if (configRatio?.configId == id) {
                            val configText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$configRatio"
                            // cashbackRate 未设置时使用档位配置的返现比例
                            val balanceRatio = if (balanceInfo.userWithdrawInfo.cashbackRatio != Double.MIN_VALUE) {
                                // Double.MIN_VALUE, the smallest positive double, marks the user's
                                // ratio as not set. BigDecimal(0.01) holds the exact binary value
                                // just above one hundredth, so a ratio of 50 gives about 0.5, with
                                // trailing digits that the later setScale(4) rounds away.
                                BigDecimal(balanceInfo.userWithdrawInfo.cashbackRatio)
                                    .multiply(BigDecimal(0.01))
                            } else {
                                BigDecimal(configRatio.cashbackRatio)
                                    .multiply(BigDecimal(0.01))
                            }
                            val withdrawRatio = BigDecimal(configRatio.withdrawRatio)
                                .multiply(BigDecimal(0.01))
                            val balanceRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$balanceRatio"
                            val withdrawRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$withdrawRatio"
                            var withdrawPriceOrigin = originPrice
                            // With configInfo loaded, the price used is at least minEcpm divided
                            // by a StringDecoder divisor through DecimalMath.divideStringDefault.
                            if (this@DataCenter.configInfo != null) {
                                val ecpm = DecimalMath.divideStringDefault(this@DataCenter.configInfo?.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                // 原价不大于该单价时，改用该单价计算
                                if (!DecimalMath.isGreater(originPrice, ecpm)) {
                                    withdrawPriceOrigin = ecpm;
                                }
                            }
                            val withdrawPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$withdrawPriceOrigin"
                            // Worked example: originPrice 20, cashback ratio 50 and withdraw ratio
                            // 100 give 20 × 0.5 = 10.0000. With a maxBalanceAward of 8, the award
                            // becomes 8. Then 8 ÷ 1 to 4 places gives 8.0000, which is returned
                            // formatted.
                            val awardPrice = BigDecimal(withdrawPriceOrigin)
                                .multiply(balanceRatio)
                            .setScale(4, RoundingMode.HALF_UP)
                            val awardPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${awardPrice}"
                            // 如果大于最高的金币数，则用最高的金币数
                            val maxAwardLimit = this@DataCenter.configInfo
                            // The cap applies only with configInfo loaded. isGreater decides, so
                            // an award equal to the maximum is kept as computed.
                            val finalAward = if (maxAwardLimit != null && DecimalMath.isGreater(awardPrice.toString(), maxAwardLimit.maxBalanceAward)) {
                                maxAwardLimit.maxBalanceAward
                            } else {
                                awardPrice.toString()
                            }
                            val finalAwardText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${finalAward}"
                            // A withdraw ratio of 0 makes BigDecimal.divide throw
                            // ArithmeticException.
                            val displayPrice = BigDecimal(finalAward).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                            val displayPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${displayPrice}"
                            // Returns from computeDisplayPrice itself, not only from the lambda,
                            // so the formatting at the end is not applied twice.
                            return DecimalMath.formatNumberString(displayPrice)
                        }
                    }
                }
            } else if (containsSubstring(sessionId)) {
                val sessionText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$sessionId"
                val originPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$originPrice"
                // cashbackRate is read as a percentage: 30 gives a factor of about 0.3.
                val balanceRatio = BigDecimal(balanceInfo.cashbackRate)
                    .multiply(BigDecimal(0.01))
                val balanceRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$balanceRatio"
                val awardPrice = BigDecimal(originPrice)
                    .multiply(balanceRatio)
                .setScale(4, RoundingMode.HALF_UP)
                val awardPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + awardPrice
                // 按已看广告次数匹配红包倍率
                val adAwardPrice = balanceInfo.adTimesRedpackRateReverses?.firstOrNull {
                    // firstOrNull picks the first entry whose adTimes is at most the user's count
                    // plus one, so the list is read as ordered from the highest threshold down.
                    // With entries at 5 and 0 and 4 ads watched, 4 + 1 ≥ 5 picks the entry at 5.
                    balanceInfo.adTimes + 1 >= it.adTimes
                }?.let {
                    val rate = BigDecimal(it.redpackRate)
                    val rateText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$rate"
                    BigDecimal(awardPrice.toString())
                        .multiply(rate).setScale(4, RoundingMode.HALF_UP).toString()
                }
                val finalAward = adAwardPrice?.let { price ->
                    val adAwardPriceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                    // The multiplied award is scaled once more by a StringDecoder factor through
                    // DecimalMath.multiplyDecimal. Without a matching entry, the plain award is
                    // used.
                    DecimalMath.multiplyDecimal(price, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString().also {
                        val finalAwardText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                        val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                    }
                } ?: awardPrice.toString()
                return DecimalMath.formatNumberString(finalAward)
            }
            // Reached when the first case finds no matching ratio config, and when neither case
            // applies.
            originPrice
        } ?: originPrice
        
        return DecimalMath.formatNumberString(processedPrice)
    }

    /**
     * 执行回调函数并处理空安全逻辑
     * @param callback 回调函数
     */
    private fun runCallbackWithEmpty(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 发送空列表的通用函数
     * @param emitter Observable发射器
     */
    private fun <T> emitEmptyList(emitter: ObservableEmitter<List<T>>) {
        emitter.onNext(ArrayList())
    }

    // ---- from DataCenter.9.kt


    //私有成员
    private var userBalance: PlaybackInfo.BalanceInfo? = null

    /**
     * 按 id 找到剧目，复制后生成带锁定状态的剧集列表
     */
    private fun buildDramaEpisodes(id: String, dramas: List<DramaItem>): DramaItem? {
        // Works on a copy of the first drama with this id. All episodes 1..totalEpisodes start
        // locked, and then the unlocked numbers take their places. Example: 5 episodes, an
        // unlocked entry "3" and unlockIndex 1 leave 1 and 3 unlocked and 2, 4 and 5 locked.
        for (drama in dramas) {
            if (drama.dramaId == id) {
                val copy = DramaItem.copy(drama)
                val allEpisodes = sortedSetOf<DramaItem.Episode>()
                // A total of 0 makes 1..0 empty, so the drama gets no episodes.
                val total = copy.gzdpDrama.totalEpisodes
                for (number in 1..total) {
                    allEpisodes.add(DramaItem.Episode.create(number, true))
                }
                val unlockedEpisodes = sortedSetOf<DramaItem.Episode>()
                val unlockedRanges = copy.unlockedEpisodes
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
                // Episodes 1 to unlockIndex are always unlocked; an unlockIndex of 0 adds none.
                for (number in 1..copy.unlockIndex) {
                    unlockedEpisodes.add(DramaItem.Episode.create(number, false))
                }
                // 用未锁定的剧集替换同序号的锁定剧集
                allEpisodes.removeAll(unlockedEpisodes)
                allEpisodes.addAll(unlockedEpisodes)
                val episodes = ArrayList<DramaItem.Episode>()
                episodes.addAll(allEpisodes)
                copy.episodes = episodes
                val watchedRanges = copy.finishedEpisodes
                if (watchedRanges != null) {
                    for (range in watchedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    for (number in parts[0].toInt()..parts[1].toInt()) {
                                        // Finished numbers index episodes from 1. A number beyond
                                        // the list throws IndexOutOfBoundsException, the catch
                                        // swallows it, and the rest of that entry is skipped.
                                        copy.episodes[number - 1].finished = true
                                    }
                                } else {
                                    copy.episodes[parts[0].toInt() - 1].finished = true
                                }
                            } catch (e: Exception) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }
                // If a view record matches, applyFilter rebuilds the episode list from that
                // record's lists and replaces the one built above.
                applyFilter(copy, true)
                return copy
            }
        }
        return null
    }

    /**
     * 更新内存和缓存中的观看记录
     */
    private fun updateEpisodeRecord(viewRecord: PlaybackInfo.DramaViewRecord?, recordJson: JSONObject?) {
        // Replaces the record with the same id in episodeList with a new list, leaving the old
        // list object unchanged. It also replaces the cached entry whose field matches the record
        // JSON. A record with no match in a place changes nothing there.
        if (viewRecord != null) {
            var index = -1
            episodeList?.let { list ->
                for ((i, item) in list.withIndex()) {
                    if (viewRecord.id == item.id) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                episodeList = episodeList?.toMutableList()?.also { it[index] = viewRecord }
            }

            if (recordJson != null) {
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
                                if (recordJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    item.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                                    catalogIndex = i
                                    break
                                }
                            }
                        }

                        if (catalogIndex != -1) {
                            dramaList?.put(catalogIndex, recordJson)
                            resObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaList)
                            saveToCache(resObj)
                        }
                    } catch (e: Exception) {
                        // 解析失败时忽略
                    }
                }
            }
        }
    }

    /**
     * Asks the config service first, and loads the index only once that request calls back.
     */
    private fun requestIndexNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        ComponentManager.getInstance().getSyhService().requestConfig {
            requestIndex(maxAge, callback)
        }
    }

    /**
     * 查找当前最大可提现信息
     */
    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: UserInfo5, withdrawInfo: (PlaybackInfo.WithdrawInfo?) -> Unit) {
        // Long.MAX_VALUE as maxAge accepts any earlier load. Null experience and level become 0
        // before FindCurrentMaxWithdrawInfoCallback runs.
        requestIndexNeedConfig(Long.MAX_VALUE) {
            getUserExpAndLevel { exp, level ->
                FindCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean).invoke(exp ?: 0L, level ?: 0)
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
        callback: ((List<DramaItem>) -> Unit),
        ) {
        // -1 as userId becomes checkAccess's maxAge (see emitDramaDetail). The answer follows the
        // order of idO, and ids with no drama in the merged list are left out: ["1", "2"] with
        // only 2 found yields one item.
        loadCombinedData(idO, -1L) { dramas ->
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
        // null input answers false.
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

    /**
     * The local variable named balanceInfo holds configInfo. If the config is still null after the
     * load, the callback is not called.
     */
    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val balanceInfo = configInfo
        if (balanceInfo != null) {
            callback.invoke(balanceInfo.viewFinishEpisodeRatio)
            return
        }
        requestIndex { _ ->
            val info = this.configInfo
            if (info != null) {
                callback.invoke(info.viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 重新刷新剧目信息
     */
    fun refreshIndex(callback: ((Boolean) -> Unit)?) {
        // With 1000 ms as maxAge, a load younger than a second is reused and anything older is
        // fetched again.
        requestIndex(1000L, callback)
    }


    /**
     * 从缓存读取剧目索引
     *
     * @return 缓存剧目索引
     */
    fun getDramaIndexByCache(): PlaybackInfo? {
        // Each call parses the cached index again; nothing is kept from earlier calls.
        val config = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cache = CacheStore.getCache(config)

        if (cache != null) {
            try {
                val userInfo = JSON.parseObject(cache, PlaybackInfo::class.java)
                if (userInfo != null) {
                    // When the statistics' dataTime is not today, the today counters are zeroed on
                    // the returned object only, and the cache keeps the old values. A reload is
                    // started with Long.MIN_VALUE, which no earlier load satisfies.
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
        // The cache answer also stores the value in pageIndex. Without a cache entry, the index is
        // loaded and pageIndex is answered with whatever it then holds, which may still be 0.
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



    // ---- from DataCenter.10.kt
    fun requestDramaDetailKS(dramaRequest: DramaRequest, loader: (DramaItem?) -> Unit) {
        // The new item carries the request as ksDrama with sourceType 2. Without tubeData it is
        // answered at once, with no episodes.
        val dramaItem = DramaItem().apply {
            this.sourceType = 2
            this.ksDrama = dramaRequest
        }
        val tubeData = dramaRequest.tubeData ?: return run {
            MainThreadHelper.runOnMainThread { loader.invoke(dramaItem) }
        }
        // loader is posted by the last line right after requestSnapshot has been started. The
        // fields below are written into the same dramaItem when the index answers.
        requestSnapshot { success ->
            val cachedDramas = episodeList ?: return@requestSnapshot
            for ((index, drama) in cachedDramas.withIndex()) {
                // A record matches on source type 2 and on the tube id compared as text.
                if (drama.dramaSourceType == 2 && tubeData.tubeId.toString() == drama.id) {
                    dramaItem.lastViewNo = drama.lastViewNo
                    dramaItem.lastViewTime = drama.lastViewTime
                    dramaItem.unlockedEpisodes = drama.unLockEpisodes
                    dramaItem.finishedEpisodes = drama.finishEpisodes
                    dramaItem.viewOrder = drama.viewOrder
                    dramaItem.awardReceivedNo = drama.receiveFinishAwardNo
                    val allEpisodeSet = sortedSetOf<Episode>()
                    // Episodes are numbered from 1 to episodeCount, all locked at first.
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
                                        // Finished numbers index episodes from 1. An out-of-range
                                        // number is swallowed by the catch, which also skips the
                                        // rest of that entry.
                                        dramaItem.episodes!![i - 1].finished = true
                                    }
                                } else {
                                    dramaItem.episodes!![parts[0].toInt() - 1].finished = true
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

    /** The drama last set with [setFilter] (the one on screen), as the notification bar reads it. */
    fun getCurrentDrama(): DramaItem? = currentDrama

    fun readUserLevel(): Int {
        // Read only in lottery operate mode. The cached text must be a whole number; anything else
        // gives 0, as does any other mode.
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
        // Answers at once when the user mode is in memory. Otherwise it answers after
        // requestSnapshot, with null if the load did not set it.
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
        // 30 minutes as the drama list's maximum age. SearchDramaCallback collects the matches
        // into foundDramas.
        requestRange(30 * 60 * 1000L, callback = SearchDramaCallback(search, foundDramas, result))
    }

    fun requestDramaDetailZP(dramaId: String, callback: (DramaItem?) -> Unit) {
        val dramaIds = mutableListOf<String>()
        dramaIds.add(dramaId)
        // The single id goes through the list form, and RequestDramaDetailZP2 turns the list
        // answer into one item.
        requestDramaDetailZP(dramaIds, RequestDramaDetailZP2(callback))
    }


    /**
     * The same zip as loadCombined with different sources: details for dramaIds, the index load
     * with userId as maxAge, and an empty list in place of the top dramas. The result skips
     * updateCache and is delivered as a copy on the main thread, and errors give an empty list.
     */
    @SuppressLint("CheckResult")
    fun loadCombinedData(dramaIds: List<String>, userId: Long, onDataReady: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val seriesObservable = Observable.create<List<DramaInfo>> { emitter ->
            requestDramaDetailByDramaId(dramaIds, emitter)
        }
        val detailObservable = Observable.create<Boolean> { emitter ->
            emitDramaDetail(userId, emitter)
        }
        val emptyObservable = Observable.create<List<DramaItem>> { emitter ->
            emitEmptyList(emitter)
        }
        val merger = createItemMerger(Long.MIN_VALUE)
        Observable.zip(seriesObservable, detailObservable, emptyObservable) { seriesList, isSuccess, emptyList ->
            merger.invoke(seriesList, isSuccess, emptyList)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { combinedList ->
                    onDramaListLoaded(onDataReady, combinedList)
                },
                { error ->
                    onRequestFailed(onDataReady, error)
                }
            )
    }

    fun getMemberGoodsConfigs(callback: (List<PlaybackInfo.MemberInfo.MemberGoods>?) -> Unit) {
        // balanceInfo being set is taken as the index having loaded. After a load, the goods come
        // from memberInfo through MemberGoodsConfigsCallback.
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
        // The cached index wins over memory. On a successful parse, the fields are refreshed from
        // it and the callback runs at once on the calling thread. Only without a cache entry, or
        // with one that fails to parse, does UserExpAndLevelCallback answer after a load.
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
        // From memory, the first matching level answers and the method returns.
        configInfo?.lvConfigs?.let { lvConfigs ->
            for (lvConfig in lvConfigs) {
                if (lvConfig.lv == level) {
                    val startExp = lvConfig.startExp
                    val endExp = lvConfig.endExp
                    callback.invoke(Pair(startExp, endExp))
                    return
                }
            }
        }
        // After a load, every matching entry answers, so duplicate lv entries call back more than
        // once and no match means no call.
        requestSnapshot { success ->
            configInfo?.lvConfigs?.let { logList ->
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


    // ---- from DataCenter.11.kt
    private var maxRank: Int = 0
    private val dataListeners = CopyOnWriteArrayList<(List<DramaItem>) -> Unit>()
    /**
     * 获取新用户推荐剧集列表
     */
    fun getNewUserRecommend(callback: (List<PlaybackInfo.ConfigInfo.RecommendDrama>) -> Unit) {
        // If the config is still null after the load, the callback is not called.
        val info = configInfo
        if (info != null) {
            callback(info.recommendDramaConfigs)
            return
        }

        // 数据未加载，先请求数据
        loadIfNeeded {
            val loadedInfo = configInfo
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
            // A positive viewOrder on the item wins.
            return dramaItem.viewOrder
        }
        // Next comes a positive viewOrder from the matching view record, which is also stored on
        // the item.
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
        // With no rank found, maxRank + 1 is returned, which is 1 while maxRank is 0.
        return maxRank + 1
    }

    /**
     * 获取分组剧集列表
     * @param callback 回调分组集合
     */
    fun requestAllDramaListByFirstHeatType(modeType: Long, callback: (List<DramaItem2>) -> Unit) {
        // The start time goes to RequestAllDramaListCallback. MAX_LONG_VALUE as loadCombined's
        // interval reuses earlier drama lists and index loads whenever they exist.
        val requestTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var xetF = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestTime
        val dataType = MAX_LONG_VALUE
        loadCombined(dataType, modeType,
            RequestAllDramaListCallback(
                requestTime,
                this,
                modeType,
                callback
            )
        )
    }

    /**
     * Scales the amount by the user's withdraw ratio percentage: "10" at a ratio of 50 hands about
     * 5 to DecimalMath.multiplyString. Without withdraw info, the amount is only formatted.
     */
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
        // Long.MIN_VALUE as interval means the top dramas are built after a fresh load, which no
        // earlier one satisfies. Matches are copies in the order of dramaIds, and with balanceInfo
        // null the list is empty.
        requestDramaZP(Long.MIN_VALUE) { dramaList ->
            val resultList = mutableListOf<DramaItem>()
            // 配置信息已加载时才查找剧集
            if (balanceInfo != null) {
                // 根据dramaIds查找对应的DramaItem
                for (dramaId in dramaIds) {
                    val dramaItem = findByKey(dramaId, dramaList.filterNotNull())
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
        // Reads the singleton through instance rather than this, which is the same object. The
        // level passed on is category.
        instance.getUserMode { mode ->
            if (containsSubstring(mode)) {
                isLotteryAndLevelWithdraw(true, category)
            } else {
                isLotteryAndLevelWithdraw(false, category)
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
        // The response goes through applySyncResponse. A Volley error reaches errorCallback as the
        // StringDecoder failure text on the main thread.
        DramaNetModel.instance.submitEvent(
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
                onRequestError(errorCallback, error)
            }
        )
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        // If the config is still null after the load, the callback is not called.
        val info = configInfo
        if (info != null) {
            callback(info.globalAdAwardTicket)
            return
        }

        // 数据未加载，先请求数据
        loadIfNeeded {
            val loadedInfo = configInfo
            if (loadedInfo != null) {
                callback(loadedInfo.globalAdAwardTicket)
            }
        }
    }

    /**
     * 更新提现升级次数并同步到本地缓存
     */
    /**
     * 获取真正的用户模式
     */
    fun realUserMode(callback: (type: String?) -> Unit) {
        // Answers at once from memory; after a load with no value, it answers null.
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
        // Experience and level are read first, from the cache or a load, and AddUserExp1 then
        // works with conf.
        getUserExpAndLevel(AddUserExp1(conf, this, callback))
    }

    fun setCurrentDrama(item: DramaItem?) {
        // Writes currentDrama2 only. getCurrentDrama and getCurrentDramaItem read currentDrama,
        // which setFilter writes.
        currentDrama2 = item
    }



    // ---- from DataCenter.12.kt


    // ==================== 数据缓存 ====================
    private var viewRecords: MutableList<PlaybackInfo.DramaViewRecord>? = null
    /**
     * Written by updateSyncState together with awardStatus.
     */
    private var syncStatus: Int = 0
    // ==================== 缓存和加载状态 ====================
    private var dramaList: List<DramaItem>? = null
    private var cachedCount: Int? = null
    private var loadCount: Int = 0
    /**
     * Written by updateSyncState together with lastSyncTime.
     */
    private var syncTime: Long = 0
    /**
     * 获取短剧列表配置中的剧集余额奖励值
     *
     * @param castTo 回调，返回奖励值（Double）
     */
    fun getEpisodeBalance(castTo: (Double) -> Unit) {
        // 如果已有缓存数据，直接返回
        val currentBalance = dramaListInfo
        // If the config is still null after the load, the callback is not called.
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
        // null answers false. computeDisplayPrice, the award handlers and the lottery checks use
        // this on the user mode.
        if (string != null) {
            return string.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    fun requestHomeData(
        onSuccess: ((ReceiveAwardBean) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        // Null callbacks become no-ops in the success path, which goes through
        // handleReceiveAward2Result. The error path keeps the nullable failure callback.
        DramaNetModel.instance.requestCount(
            { response ->
                handleReceiveAward2Result(onSuccess ?: {}, onFailure ?: {}, response)
            },
            { error ->
                onRequestError(onFailure, error)
            }
        )
    }

    /**
     * 获取轮播图短剧信息
     * 返回 List<PlaybackInfo.ConfigInfo.RecommendDrama>
     */
    fun getCarouselDramas(callback: (List<PlaybackInfo.ConfigInfo.RecommendDrama>?) -> Unit) {
        // Checks dramaListInfo but answers memberInfo's carousel, so after a load the callback
        // runs even when memberInfo is null, receiving null.
        if (dramaListInfo != null) {
            callback(memberInfo?.carouselDramas)
            return
        }
        // 如果没有直接数据，尝试加载
        ensureLoaded {
            callback(memberInfo?.carouselDramas)
        }
    }


    /** The display form of [value] (an amount) for the user's balance info; null without balance info. */
    fun dealShowBalance(value: String, callback: (String?) -> Unit) {
        // DealShowBalanceCallback does the formatting once the balance info is known.
        getBalanceInfo(DealShowBalanceCallback(value, callback, this))
    }

    /** The random added balance for the user's balance stair and its no-ad part (GetAddBalanceCallback). */
    fun getAddBalance(callback: (String?, String?) -> Unit) {
        getBalanceInfo(GetAddBalanceCallback(callback, this))
    }


    /**
     * Answers with the user level. The cached value is used if present and numeric. Otherwise one
     * requestDefault serves all callers, and onLevelResponse or the error path answers the queued
     * callbacks through notifyListeners or notifyPendingWithOne.
     */
    fun invokePendingCallback( callback: ((Int) -> Unit)?) {
        // 1. 构造缓存查询键
        val requestKey = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cachedData = CacheStore.getCache(requestKey)

        // 如果有本地缓存，直接回调
        if (cachedData != null && cachedData.isNotEmpty()) {
            // A non-numeric cached value makes toInt throw before the callback runs, so the code
            // falls through to the network path.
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
            DramaNetModel.instance.requestDefault(
                { jsonObject ->
                    onLevelResponse(this, jsonObject)
                },
                { error -> onRequestError(error) }
            )
        } else {
            // 数据正在加载，在主线程分发或排队回调
            MainThreadHelper.post {
                // Runs on the main thread, so the check of activeFlag and the queueing happen
                // there.
                dispatchOrQueue(callback, this)
            }
        }
    }

    fun requestUserInfo(callback: (DramaResponse) -> Unit) {
        // Errors and unusable bodies both answer an empty DramaResponse on the main thread.
        DramaNetModel.instance.requestCode7(
            { response ->
                handleDramaResponse(this, callback, response)
            },
            { _ -> MainThreadHelper.post { invokeEmptyCallback(callback) } }
        )
    }
    /**
     * 更新同步时间或资格申请状态
     * @param nextSyncTime 新的同步时间戳 (ms)
     * @param nextStatus 新的资格申请 bitmask 状态
     */
    fun updateSyncState(nextSyncTime: Long?, nextStatus: Int?) {
        // Each non-null argument goes to both of its fields and to the cache. A call with one null
        // changes only the other value.
        if (nextSyncTime == null && nextStatus == null) return

        // 1. 更新内存变量
        nextSyncTime?.let { syncTime = it; lastSyncTime = it }
        // The new level also becomes awardStatus, so currentUserLevel and the award beans see it.
        nextStatus?.let { syncStatus = it; awardStatus = it }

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
    /** The withdraw amount that [value] comes to at the user's withdraw ratio. */
    fun dealShowWithdrawBalance(value: String, callback: (String?) -> Unit) {
        // DealShowWithdrawBalanceCallback applies the user's withdraw ratio once the balance info
        // is known.
        getBalanceInfo(DealShowWithdrawBalanceCallback(value, callback, this))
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
        // The record is tagged with the drama's id before the upload. The answer goes through
        // onMovieTicketResponse, which reads the balance, tickets and records.
        recordData.dramaId = drama.dramaId
        DramaNetModel.instance.uploadRecord(
            recordData,
            { response -> onMovieTicketResponse(drama, onSuccess ?: {}, onFailure ?: {}, response) },
            { error -> onRequestError(onFailure, error) }
        )
    }

    /**
     * 请求全部短剧列表，并按配置中的分类信息分组后回调
     */
    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaItem2>) -> Unit) {
        // requestRange passes Long.MAX_VALUE as interval and cacheTime as modeType, so earlier
        // drama lists are reused when present. cacheTime then serves as buildFilteredList's
        // maximum cache age.
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg1 = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$startElapsedRealtime"
        
        requestRange(Long.MAX_VALUE, cacheTime) { dramas ->
            BackgroundExecutor.getInstance().execute {
                val processedTypes = mutableListOf<DramaItem2>()
                val configInfo = dramaListInfo
                // Types are built on BackgroundExecutor in the order of dramaTypeConfigs. Without
                // a config the answer is an empty list.
                configInfo?.dramaTypeConfigs?.forEachIndexed { _, config ->
                    if (config != null) {
                        val typeItem2 = DramaItem2()
                        typeItem2.type = config.type
                        typeItem2.typeName = config.typeName
                        typeItem2.dramas = buildFilteredList(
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
                // The groups reach the caller on the main thread. The elapsed-time text is built
                // for logging only.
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


    /** The cashback (fanli) that the ad price [value] brings the user, in display form. */
    fun dealShowFanli(value: String, callback: (String?) -> Unit) {
        getBalanceInfo(DealShowFanliCallback(value, callback, this))
    }



    // ---- from DataCenter.13.kt

    @get:JvmName("activeConfigValue")
    private val activeConfig: PlaybackInfo.FastAdConfig? get() = fastAdConfig
    fun fastAdConfig(callback: (PlaybackInfo.FastAdConfig?) -> Unit) {
        // Answers at once when the config is in memory. Otherwise it answers after a load, with
        // null if the index held none.
        activeConfig?.let {
            callback(it)
            return
        }

        checkAccess { _ ->
            callback(getActiveConfig())
        }
    }


    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (PlaybackInfo.WithdrawInfo?) -> Unit) {
        // Loads the index, reads experience and level (0 when null), and lets
        // CurrentBalanceCouldWithDrawInfoCallback find the withdraw info.
        checkAccess { _ ->
            getUserExpAndLevel { exp, level ->
                CurrentBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun).invoke(exp ?: 0L, level ?: 0)
            }
        }
    }

    fun reportStatus(
       h: Int,
    ) {
        // Updates reachMinWithdrawTimes in memory and two objects deep in the cached index. If
        // either inner object is missing, the cache is left as it was.
        balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = h
        val data = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val cached = unnamed.CacheStore.getCache(data)
        val json = JSONObject(cached)

        // 在缓存 JSON 的内层对象中写入 h，逐层放回后重新保存
        json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { bodyJson ->
            bodyJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { dataJson ->
                try {
                    dataJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), h)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                bodyJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataJson)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bodyJson)

                saveToCache(json)
            }
        }
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        // The cached value is answered on the main thread. After a load with no value, MODE_ONE
        // (1) is the default.
        cachedTotal?.let { cached ->
            MainThreadHelper.runOnMainThread {
                callback(cached)
            }
            return
        }

        checkAccess {
            getTotalCount()?.let { total ->
                MainThreadHelper.runOnMainThread {
                    callback(total)
                }
            } ?: MainThreadHelper.runOnMainThread {
                callback(MODE_ONE)
            }
        }
    }

    fun isNewUser(callback: (Boolean) -> Unit) {
        // The cached index overrides cachedEnabled on every call. If there is no value even after
        // a load, the callback is not called.
        val cacheData = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cacheString = unnamed.CacheStore.getCache(cacheData)
        if (cacheString != null) {
            try {
                JSON.parseObject(cacheString, PlaybackInfo::class.java)?.let { parsedData ->
                    cachedEnabled = parsedData.newUser
                }
            } catch (e: Exception) {
            }
        }
        cachedEnabled?.let { cached ->
            callback(cached)
            return
        }

        checkAccess {
            getCachedEnabled()?.let { enabled ->
                callback(enabled)
            }
        }
    }

    fun setEventListener(config: TubeInfo?) {
        this.config = config
    }

    fun getBalanceInfo(callback: (PlaybackInfo.BalanceInfo) -> Unit) {
        // The cache replaces balanceInfo on each call, and showBalance is recomputed through
        // computeDisplayPrice before every answer, so it follows the current sessionId and
        // configs. With no balance after a load, the callback is not called.
        val cacheData = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val cacheString = unnamed.CacheStore.getCache(cacheData)
        if (cacheString != null) {
            try {
                JSON.parseObject(cacheString, PlaybackInfo::class.java)?.let { parsedData ->
                    balanceInfo = parsedData.balanceInfo
                }
            } catch (e: Exception) {
            }
        }

        balanceInfo?.let { cached ->
            cached.showBalance = computeDisplayPrice(cached, cached.balance.toString())
            MainThreadHelper.runOnMainThread {
                callback(cached)
            }
            return
        }

        checkBalanceAccess {
            balanceInfo?.let { balance ->
                balance.showBalance = computeDisplayPrice(balance, balance.balance.toString())
                MainThreadHelper.runOnMainThread {
                    callback(balance)
                }
            }
        }
    }

    fun checkMembership(callback: ((Boolean) -> Unit)?) {
        // Long.MAX_VALUE as maxAge accepts any earlier index load.
        memberUserWhetherItWorks(Long.MAX_VALUE, callback)
    }

    /**
     * null answers false. The match is case-sensitive.
     */
    fun containsMarker(value: String?): Boolean =
        value?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false) ?: false

    fun fetchDramaNames(
        callback: (List<String>) -> Unit,
        failure: (List<String>) -> Unit
    ) {
        // The stored list from AppPrefsCache goes with the request. The hidden list goes to
        // callback and the blocked list to failure, and errors only go to logRequestError, so
        // neither callback runs.
        DramaNetModel.instance.submitTags(
            AppPrefsCache.getStoredList(),
            { json -> handleFilterListsResult(callback, failure, json) },
            { error -> logRequestError(error) }
        )
    }

    fun memberUserWhetherItWorks(
        timeout: Long,
        callback: ((Boolean) -> Unit)?
    ) {
        // timeout is a maximum index age, not a network limit. If the config is still null after
        // the load, the callback is not called.
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        checkAccess(timeout) { _ ->
            if (getDramaListInfo() != null) {
                getMemberInfo()?.userMemberInfo?.let { info ->
                    when (info.memberType) {
                        // memberType 20 counts as in force without an expiry check.
                        20 -> {
                            setLoaded(true)
                            MainThreadHelper.runOnMainThread { callback?.invoke(true) }
                        }

                        // memberType 0 counts as not a member.
                        0 -> {
                            MainThreadHelper.runOnMainThread { callback?.invoke(false) }
                            // A non-member answer after an earlier in-force answer reloads the
                            // index once and clears loaded, so the next non-member answer does not
                            // reload again.
                            if (isLoaded()) {
                                refreshIndex { }
                                setLoaded(false)
                            }
                        }

                        else -> {
                            // Any other type is in force until expireTime, compared with
                            // ServerTimeUtil's server time rather than the device clock.
                            if (ServerTimeUtil.getServerTime() < info.expireTime) {
                                setLoaded(true)
                                MainThreadHelper.runOnMainThread { callback?.invoke(true) }
                            } else {
                                MainThreadHelper.runOnMainThread { callback?.invoke(false) }
                            }
                        }
                    }
                } ?: MainThreadHelper.runOnMainThread { callback?.invoke(false) }
            }
        }
    }

    fun fetchDramaUrl(
        first: Int,
        second: Int,
        mode: Int,
        text: String?,
        callback: (String) -> Unit
    ) {
        // A Volley error and a response without data both answer the StringDecoder failure text on
        // the main thread.
        DramaNetModel.instance.sendTrackEvent(
            first, second, mode, text,
            { json -> handleBalanceResponse(callback, json) },
            { error -> onFetchError(callback, error) }
        )
    }

    fun reportPlayEvent(
        drama: DramaItem,
        value: Double?,
        callback: ((ReceiveAwardBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // value is the amount submitted. The answer goes through handleReceiveAward1Result, and
        // null callbacks become no-ops there.
        DramaNetModel.instance.submitAmount(
            value,
            { json -> handleReceiveAward1Result(callback ?: {}, errorCallback ?: {}, json) },
            { error -> onRequestError(errorCallback, error) }
        )
    }

    // ---- from DataCenter.14.kt
    fun setFilter(drama: DramaItem?) {
        // The drama on screen. getCurrentDrama and getCurrentDramaItem read it.
        currentDrama = drama
    }

    fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        getInstance().getUserMode { str: String? ->
            if (containsSubstring(str)) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * Reads pageIndex, which holds the withdraw guide value.
     */
    val redPocketCount: Int get() = pageIndex

    fun requestNewestEpisodeId(callback: (String?) -> Unit) {
        // The first view record is taken as the newest. After a load, an empty list answers null.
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
        // If the config is still null after the load, the callback is not called.
        checkAccess(Long.MAX_VALUE) {
            val configInfo = this.configInfo
            if (configInfo != null) {
                val minEcpmValue = configInfo.minEcpm
                callback(minEcpmValue)
            }
        }
    }

    fun requestDramaList(callback: (@JvmSuppressWildcards List<DramaItem>) -> Unit) {
        // Goes through requestDramaListHistory with a 30 s cache age and drops null items.
        fetchDramaItems(DEFAULT_TIMEOUT_MS) { callback(it.filterNotNull()) }
    }

    fun applyFilter(drama: DramaItem, updateLastView: Boolean) {
        // Lays the first matching view record over drama; without episodeList nothing changes.
        // updateLastView false leaves the player's current episode alone while the other view
        // fields are still copied.
        val records = episodeList ?: return

        for (record in records) {
            if (drama.sourceType == record.dramaSourceType) {
                var matched = false
                var totalEpisodes = 0

                // Source type 1 matches on getDramaId and 3 on zpDrama.dramaId. Any other type
                // never matches, so its drama is left unchanged.
                when (drama.sourceType) {
                    1 -> {
                        if (drama.getDramaId() == record.id) {
                            matched = true
                            if (updateLastView) {
                                drama.gzdpDrama.currentEpisode = record.lastViewNo
                            }
                            totalEpisodes = drama.gzdpDrama.totalEpisodes
                        }
                    }
                    3 -> {
                        if (drama.zpDrama.dramaId == record.id) {
                            matched = true
                            if (updateLastView) {
                                drama.zpDrama.currentEpisode = record.lastViewNo
                            }
                            totalEpisodes = drama.zpDrama.maxEpisodeNo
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
                // The episode total comes from the matched branch: totalEpisodes for type 1,
                // maxEpisodeNo for type 3.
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
                    // Episodes 1 to unlockIndex are always unlocked.
                    unlockedSet.add(DramaItem.Episode.create(i, false))
                }

                // Update episode list
                allEpisodes.removeAll(unlockedSet)
                // The locked entries equal to an unlocked one were removed on the line before, so
                // each number appears once with its unlocked state.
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
                                    // Finished numbers index episodes from 1. An out-of-range
                                    // number is swallowed by the catch, which also skips the rest
                                    // of that entry.
                                    drama.episodes[epNum - 1].finished = true
                                }
                            } else {
                                val epNum = rangeParts[0].toInt()
                                drama.episodes[epNum - 1].finished = true
                            }
                        } catch (ignored: Exception){}
                    }
                }

                // Only the first matching record is applied.
                return
            }
        }
    }

    fun requestUnlockEpisodeConfig(callback: (Int) -> Unit) {
        // Both paths answer on the main thread. After a load with no unlock config, 0 is answered.
        val cachedConfig = configInfo?.unlockEpisodeConfigInfo
        if (cachedConfig != null) {
            MainThreadHelper.runOnMainThread { callback(cachedConfig.globalUnlockEpisode) }
            return
        }
        checkAccess {
            var result = 0
            val configInfo = this.configInfo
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

        // The cached index overrides cachedCode and pageIndex on every call.
        val cacheData = CacheStore.getCache(cacheKey)
        if (cacheData != null) {
            try {
                val userInfo = JSON.parseObject(cacheData, PlaybackInfo::class.java)
                if (userInfo != null) {
                    cachedCode = userInfo.firstUnlockAwardStatus
                    pageIndex = userInfo.withdrawGuide
                }
            } catch (_: Exception) {
            }
        }

        // A code of 1 means show. The second value is pageIndex, the withdraw guide.
        if (cachedCode != null) {
            val awardStatus = cachedCode!!.toInt()
            if (awardStatus == 1) {
                callback(true, pageIndex)
            } else {
                callback(false, pageIndex)
            }
            return
        }

        // If the code is still null after the load, the callback is not called.
        checkAccess {
            if (cachedCode != null) {
                if (cachedCode == 1) {
                    callback(true, pageIndex)
                } else {
                    callback(false, pageIndex)
                }
            }
        }
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        // balanceInfo being set is taken as the index having loaded. Either way, the answer comes
        // from memberUserWhetherItWorks.
        if (balanceInfo != null) {
            memberUserWhetherItWorks(Long.MAX_VALUE, callback)
            return
        }
        checkAccess { memberUserWhetherItWorks(Long.MAX_VALUE, callback) }
    }




    // ---- from DataCenter.15.kt

    // 静态常量定义

    // 成员变量
    private var lastDramaRequestTime = 0L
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
                        // ?: binds tighter than >, so a null info or amount compares 0 > 0 and
                        // answers false.
                        if (receive?.currentPendingAmount?:0L > 0){
                            // 可提现余额大于 0 可以提现
                            couldWithDrawFun.invoke(true)
                        } else{
                            couldWithDrawFun.invoke(false)
                        }
                    }
                })
            } else {
                // Without the lottery-and-level marker in the user mode, the answer is false
                // without any withdraw lookup.
                couldWithDrawFun.invoke(false)
            }
        }
    }

    // 获取下一阶段余额可提现信息
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (PlaybackInfo.WithdrawInfo?) -> Unit) {
        // With -1 as maxAge, no earlier load counts under isCacheValid, so the index is loaded
        // before experience and level are read.
        checkAccess(-1) {
            // the next stage's withdraw info for the user's level (NextBalanceCouldWithDrawInfoCallback)
            getUserExpAndLevel { exp, level ->
                NextBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun).invoke(exp ?: 0L, level ?: 0)
            }
        }

    }

    // 获取抽奖和等级提现版本：优先返回缓存，无缓存则请求数据后返回
    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        // 优先返回临时版本变量
        if (category != 0) {
            // 0 counts as not loaded and triggers an index load. Any other value answers at once.
            callback.invoke(category)
            return
        }
        requestIndexWithCallback {
            callback.invoke(category)
        }
    }

    fun requestUserMovieTicket(callback: (Int?, Int?) -> Unit) {
        // Cached ticket counts are copied into memory first. The answer comes after the 30-minute
        // checkAccess, on the main thread, from whatever pageCount and maxCount then hold.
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
                // Source type 2 answers an empty list on the main thread.
                MainThreadHelper.runOnMainThread {
                    callback.invoke(ArrayList())
                }
                return@getDramaSourceType
            }

            // the dramas the user has watched, in the order of the view records
            requestRange(Long.MAX_VALUE, cacheTime, RequestDramaListHistory112(this, callback))
        })
    }

    fun requestDramaZP(interval: Long, successCallback: (List<DramaItem?>) -> Unit){
        // interval is checkAccess's maxAge.
        checkAccess(interval){
            // Only the first top config that is not excluded is delivered, in a one-item list. If
            // there are none, or every one is excluded, the list is empty.
            getDramaListInfo()?.topDramaConfigs?.let {
                for (it in it){
                    it?.let {
                        val dramaList = ArrayList<DramaItem>()
                        // The exclusion list joins every type config's excludeIds and is rebuilt
                        // for each top config.
                        val excludeIds = ArrayList<String>()
                        getDramaListInfo()?.dramaTypeConfigs?.forEach {
                            if (it != null) {
                                excludeIds.addAll(it.excludeIds)
                            }
                        }
                        if (!excludeIds.contains(it.dramaId.toString())){
                            val drameItem = DramaItem()
                            // sourceType 3 marks a top drama, which buildFilteredList puts first
                            // and applyFilter matches on zpDrama.dramaId.
                            drameItem.sourceType = 3
                            drameItem.zpDrama = it
                            drameItem.heatNum = it.heatNum
                            dramaList.add(drameItem)
                            applyFilter(drameItem, true)
                            getDramaListInfo()?.let {
                                // return@run leaves the run block, so a matching special config
                                // keeps its idx and skips the global value below.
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
                                            // Compares the config id with dramaId as text.
                                            // return@run ends only this type config's block, so a
                                            // match in a later type config overwrites heatType and
                                            // heatNum.
                                            if (it.id == drameItem.zpDrama.dramaId.toString()){
                                                drameItem.heatType = it.heatType
                                                drameItem.heatNum = it.heatNum
                                                return@run
                                            }
                                        }
                                    }
                                }
                            }
                            // Called directly inside the checkAccess callback, on that callback's
                            // thread.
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
        // If userInfo is null after the load, the callback is not called.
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
        // A null user mode falls back to the membership check. Any non-null mode answers false.
        getUserMode({
            if (it == null){
                isMemberUser { isMember -> callback.invoke(isMember) }
            }else{
                callback.invoke(false)
            }
        })
    }

    // ---- the index request and the names the pieces gave it and its fields

    /**
     * Logs in (AccountManager), then loads the app index (config, user data, balance; handleInitResponse stores
     * it) unless the last load is younger than [maxAge]; see RequestIndexNeedConfigCallback.
     */
    fun requestIndex(maxAge: Long = Long.MAX_VALUE, callback: ((Boolean) -> Unit)?) {
        // A null callback becomes a no-op, so RequestIndexNeedConfigCallback always gets one.
        AccountManager.getInstance().requestLoginInfo(RequestIndexNeedConfigCallback(maxAge, this, callback ?: {}))
    }

    /**
     * The maxAge-less form accepts any earlier load.
     */
    fun requestIndex(callback: ((Boolean) -> Unit)?) = requestIndex(Long.MAX_VALUE, callback)

    // What RequestIndexNeedConfigCallback and RequestIndexNeedConfigSuccess2 use.
    internal val loadingFlag: AtomicBoolean get() = statusLoading
    internal var lastSyncMillis: Long
        get() = statusFetchTime
        set(value) {
            statusFetchTime = value
        }

    /**
     * A statusFetchTime of -1 (never loaded) fails. A maxAge of -1 or Long.MIN_VALUE fails for any
     * load, and Long.MAX_VALUE passes for any load.
     */
    internal fun isCacheValid(cacheTime: Long): Boolean =
        statusFetchTime > 0L && SystemClock.elapsedRealtime() - statusFetchTime <= cacheTime

    /**
     * z decides whether the answer may replace fastAdConfig (see handleInitResponse).
     */
    internal fun refreshStatus(z: Boolean, callback: (Boolean) -> Unit) = fetchUserStatus(z, callback)

    /**
     * All six names below make the same call to requestIndex with the same default maxAge. They
     * differ only in name.
     */
    private fun checkAccess(maxAge: Long = Long.MAX_VALUE, callback: (Boolean) -> Unit) = requestIndex(maxAge, callback)
    private fun requestSnapshot(maxAge: Long = Long.MAX_VALUE, callback: (Boolean) -> Unit) = requestIndex(maxAge, callback)
    private fun loadIfNeeded(maxAge: Long = Long.MAX_VALUE, callback: (Boolean) -> Unit) = requestIndex(maxAge, callback)
    private fun ensureLoaded(maxAge: Long = Long.MAX_VALUE, callback: (Boolean) -> Unit) = requestIndex(maxAge, callback)
    private fun checkBalanceAccess(maxAge: Long = Long.MAX_VALUE, callback: (Boolean) -> Unit) = requestIndex(maxAge, callback)
    private fun requestIndexWithCallback(maxAge: Long = Long.MAX_VALUE, callback: (Boolean) -> Unit) = requestIndex(maxAge, callback)

    /**
     * With no requestTime, the write is never skipped as stale, and it always moves
     * lastRequestElapsed.
     */
    private fun saveToCache(json: JSONObject) = sendLog(json)
    /**
     * Exposes computeDisplayPrice to the callback classes of this package.
     */
    internal fun formatAmount(info: PlaybackInfo.BalanceInfo, value: String): String = computeDisplayPrice(info, value)
    /**
     * A new list holding the same element objects.
     */
    private fun <T> copyList(list: List<T>): List<T> = list.toMutableList()
    private fun getDramaListInfo(): PlaybackInfo.ConfigInfo? = dramaListInfo
    private fun getMemberInfo(): PlaybackInfo.MemberInfo? = memberInfo
    private fun getTotalCount(): Int? = cachedTotal
    private fun getCachedEnabled(): Boolean? = cachedEnabled
    private fun getActiveConfig(): PlaybackInfo.FastAdConfig? = fastAdConfig
    private fun isLoaded(): Boolean = loaded
    private fun setLoaded(value: Boolean) {
        loaded = value
    }

    fun getUserMode(callback: (String?) -> Unit) = userMode(callback)
    fun getRealUserMode(callback: (String?) -> Unit) = realUserMode(callback)
    fun getDramaSourceType(callback: (Int) -> Unit) = dramaSourceType(callback)
    fun getCurrentWithdrawInfo(callback: (PlaybackInfo.WithdrawInfo?) -> Unit) = currentBalanceCouldWithDrawInfo(callback)
    fun checkIsNewUser(callback: (Boolean) -> Unit) = isNewUser(callback)
    fun fetchAdConfig(callback: (PlaybackInfo.FastAdConfig?) -> Unit) = fastAdConfig(callback)
    fun loadAllDramaListByHeatType(cacheTime: Long = DEFAULT_TIMEOUT_MS, callback: (List<DramaItem2>) -> Unit) =
        requestAllDramaListByHeatType(cacheTime, callback)
    fun fetchDramaList2(modeType: Long, callback: (List<DramaItem2>) -> Unit) = requestAllDramaListByFirstHeatType(modeType, callback)
    /**
     * The default is 30 s as the maximum age of cachedDramas.
     */
    fun fetchDramaList(offset: Long = DEFAULT_TIMEOUT_MS, callback: (List<DramaInfo>) -> Unit) = requestDramaItemsByCSJ(offset, callback)
    fun fetchDramaItems(cacheTime: Long, callback: (List<DramaItem?>) -> Unit) = requestDramaListHistory(cacheTime, callback)
    fun requestUnlockConfig(callback: (Int) -> Unit) = requestUnlockEpisodeConfig(callback)
    fun refreshUserInfo(callback: ((Boolean) -> Unit)?) = refreshIndex(callback)
    fun getCarouselDetail(): PlaybackInfo.MemberInfo.UserMemberInfo? = getUserMemberInfo()
    fun currentUserState(): Int = redPocketCount
    /**
     * Despite its name, this answers the fast ad config.
     */
    fun getBalanceInfoCallback(callback: (PlaybackInfo.FastAdConfig?) -> Unit) = fastAdConfig(callback)
    fun getNextWithdrawInfo(callback: (PlaybackInfo.WithdrawInfo?) -> Unit) = nextBalanceCouldWithDrawInfo(callback)
    fun requestSingleDramaDetail(id: String, callback: (DramaItem?) -> Unit) = requestDramaDetailSingle(id, callback)
    fun requestDrama(request: DramaRequest, callback: (DramaItem?) -> Unit) = requestDramaDetailKS(request, callback)
    fun getDramasByIds(ids: List<String>, callback: (List<DramaItem>?) -> Unit) = requestDramaDetail(ids, callback)
    fun fetchItemsWithDefaultTimeout(ids: List<String>, callback: (List<DramaItem>) -> Unit) =
        requestDramaDetail(ids, callback)

    // ---- the names other parts of the app call

    /** The user's test group (the withdraw guide group), once the index is loaded. */
    fun fetchUserState(callback: (Int) -> Unit) = getWithdrawGuide(callback)

    /** Whether the user's balance reaches the current withdraw stage. */
    fun checkExchangeState(callback: (Boolean) -> Unit) = currentBalanceCouldWithDraw(callback)

    /** Reloads the index (tasks, balance, tickets) after an award. */
    fun syncTaskData(callback: (Boolean) -> Unit) = refreshIndex(callback)

    /** Reloads the index for the new movie ticket count. */
    fun refreshMovieTicket(callback: (Boolean) -> Unit) = refreshIndex(callback)

    /** Whether the last membership check found the membership in force. */
    fun isStateReady(): Boolean = isLoaded()

    /** The app config part of the index. */
    fun getAppConfig(): PlaybackInfo.ConfigInfo? = configInfo

    /**
     * Stores the tube in config, which getPendingDrama returns.
     */
    fun setPendingDrama(drama: TubeInfo?) = setEventListener(drama)
    fun getPendingDrama(): TubeInfo? = config

    /** The balance info (with its display balance), for the ticket and award flows. */
    fun watchVideosGetTicket(callback: (PlaybackInfo.BalanceInfo) -> Unit) = getBalanceInfo(callback)

    /** Claims the new-user red pocket. */
    fun receiveAwardNewUser(onSuccess: ((ReceiveAwardBean) -> Unit)?, onFailure: ((String) -> Unit)?) =
        requestHomeData(onSuccess, onFailure)

    /** The play page's progress / radar red envelope info. */
    fun requestEarnProgress(callback: (DramaResponse?) -> Unit) = requestUserInfo(callback)

    /** Runs [block] on the main thread with the radar red packet scanner. */
    fun runOnRedPacketScanner(block: (RedPacketScanner) -> Unit) {
        MainThreadHelper.runOnMainThread { block(RedPacketScanner) }
    }

    /** Asks for an unlock of the current episode; [callback] gets the unlock result (empty on failure). */
    fun requestDramaUnlock(callback: (String) -> Unit) {
        // A null result becomes the StringDecoder default text, so callback never sees null.
        val onResult: (String?) -> Unit = { result -> callback(result ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        DramaNetModel.instance.requestCode7(
            { json ->
                val info = try {
                    // A null json skips optString through ?., which hands parseObject a null
                    // string.
                    JSON.parseObject(
                        json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        PlaybackInfo.Unlock.UnlockInfo::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                MainThreadHelper.runOnMainThread {
                    if (info != null) dispatchResult(onResult, info) else notifyDefaultMessage(onResult)
                }
            },
            { _ -> MainThreadHelper.runOnMainThread { notifyDefaultMessage(onResult) } }
        )
    }

    // ---- members the pieces call under these names

    /** Keeps the balance info of a response and writes its JSON into the cached index. */
    private fun saveBalanceInfo(info: PlaybackInfo.BalanceInfo?, json: JSONObject?) {
        // Memory takes any non-null info. The cache is written only when an entry exists and the
        // raw JSON is present.
        if (info != null) {
            balanceInfo = info
            val cacheKey = JSONObject()
            cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cachedJson = CacheStore.getCache(cacheKey)
            if (cachedJson != null && json != null) {
                try {
                    val cache = JSONObject(cachedJson)
                    cache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                    saveToCache(cache)
                } catch (e: Exception) {
                }
            }
        }
    }

    /** All dramas (the CSJ ones merged with the app's own), reloaded when older than [interval]. */
    private fun requestRange(interval: Long, modeType: Long = Long.MIN_VALUE, callback: (List<DramaItem>) -> Unit) =
        loadCombined(interval, modeType, callback)

    /**
     * cacheTime is buildFilteredList's maximum cache age.
     */
    internal fun filterList(
        cacheTime: Long,
        ids: List<String>,
        type: Int,
        typeName: String,
        eles: List<PlaybackInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        all: List<DramaItem>
    ): List<DramaItem> = buildFilteredList(cacheTime, ids, type, typeName, eles, all)

    /** Applies the user's view records (unlocked / finished episodes, last view) to [item]. */
    internal fun updateDramaItem(item: DramaItem) = applyFilter(item, true)

    /** The number of decimals of [value] (no fewer than 0), the scale its derived amounts keep. */
    internal fun convertDecimal(value: BigDecimal): Int = value.stripTrailingZeros().scale().coerceAtLeast(0)

    /**
     * Read-only views for the callback classes. Per the mapping in handleInitResponse,
     * currentUserExp is lastSyncTime, currentUserLevel is awardStatus and the ticket counts are
     * pageCount and maxCount.
     */
    internal val dramaViewRecords: List<PlaybackInfo.DramaViewRecord>? get() = episodeList
    internal val memberGoodsConfigs: List<PlaybackInfo.MemberInfo.MemberGoods>? get() = carouselInfo?.memberGoods
    internal val currentUserExp: Long get() = lastSyncTime
    internal val currentUserLevel: Int? get() = awardStatus
    internal val currentMovieTicket: Int get() = pageCount
    internal val totalMovieTicket: Int get() = maxCount

    /** The level whose experience range holds [exp], from the level configs. */
    internal fun levelOfExp(exp: Long): Int? =
        configInfo?.lvConfigs?.firstOrNull { it != null && exp >= it.startExp && exp <= it.endExp }?.lv

    /** The drama name (or text) a track event answers with, handed on on the main thread. */
    private fun handleBalanceResponse(callback: (String) -> Unit, response: JSONObject?) {
        // A response without the data object answers the StringDecoder failure text on the main
        // thread.
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data == null) {
            MainThreadHelper.runOnMainThread { notifyRequestFailed(callback) }
            return
        }
        // org.json's optString gives an empty text for a missing key, so the callback still runs.
        val text = data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MainThreadHelper.runOnMainThread { callback(text) }
    }

    /**
     * The answer to a drama action report (view, finish, unlock): keeps the tickets, level, balance and view
     * records it carries, applies them to [dramaItem], then calls [successCallback] with the stage; without data
     * [errorCallback] hears of it.
     */
    private fun applySyncResponse(
        episodeNo: Int,
        dramaItem: DramaItem,
        errorCallback: ((String) -> Unit)?,
        successCallback: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        // Without the data object, errorCallback gets the StringDecoder text on the main thread.
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data == null) {
            MainThreadHelper.post { notifyDone(errorCallback) }
            return
        }
        // Fallbacks keep current values: stage defaults to episodeNo, the tickets to pageCount and
        // maxCount, and the level to -1, which updateUserLevel ignores.
        val stage = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeNo)
        savePaging(
            data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageCount),
            data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), maxCount)
        )
        updateUserLevel(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
        // The balance and the view records share one try, so a failure while parsing the balance
        // also skips the view records.
        try {
            saveBalanceInfo(
                JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    PlaybackInfo.BalanceInfo::class.java
                ),
                data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            saveEpisodeList(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    PlaybackInfo.DramaViewRecord::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        } catch (e: Exception) {
            // Malformed parts are ignored.
        }
        // updateLastView false keeps the player's current episode while copying the rest of the
        // new view record.
        applyFilter(dramaItem, false)
        MainThreadHelper.post { successCallback?.invoke(stage) }
    }

    /**
     * Each read parses the cache again, and on a new day it may start a reload through
     * getDramaIndexByCache.
     */
    @get:JvmName("dramaIndexByCacheValue")
    val dramaIndexByCache: PlaybackInfo?
        get() = getDramaIndexByCache()
    val dramaIndexCache: PlaybackInfo?
        get() = getDramaIndexByCache()
}
