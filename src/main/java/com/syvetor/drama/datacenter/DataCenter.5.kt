package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.DramaItem
import unnamed.DramaResponse
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.PlaybackInfo
import unnamed.UserInfo5

class DataCenter {
    private var cachedDramaCards: List<DramaItem>? = null

    private var config: TubeInfo? = null
    private var carouselInfo: PlaybackInfo.MemberInfo? = null
    private var userInfo: PlaybackInfo.UserStatistics ? = null
    var balanceInfo: PlaybackInfo.BalanceInfo? = null
    var defaultLevel:Int = 0
    var awardStatus:Int = 0
    var currentDrama2:DramaItem? = null
    var cachedHistory: MutableList<PlaybackInfo.WithdrawInfo>? = null
    var cachedTotal: Int? = null
    private var cachedCode: Int? = null

    private var dramaCache=HashMap<Int, List<DramaItem>>()
    private var expireTime = 0L

    public var pageIndex = 0
    public var pageCount = 0

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30000L
        const val MODE_ONE: Int = 1
        const val MODE_TWO: Int = 2
        const val MIN_LONG_VALUE = Long.MIN_VALUE
        const val MAX_LONG_VALUE = Long.MAX_VALUE
        @JvmField
        val DEFAULT_TEXT: String =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        private val CACHE_KEY =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        private val instanceHolder: Lazy<DataCenter> = lazy { DataCenter() }
        private const val CACHE_EXPIRE_MS = 1800000L

        fun getInstance(): DataCenter {
            return loadInstance()
        }

        private fun loadInstance(): DataCenter {
            return instanceHolder.value
        }

        // Applies the balance data of an add-movie-ticket response, then reports success or failure on the main thread.
        private val onMovieTicketResponse : DataCenter.(drama: DramaItem, onSuccess: (UserInfo5) -> Unit, onFail: (String) -> Unit, response: JSONObject?) -> Unit = { drama, onSuccess, onFail, response ->
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val json = JSONObject(data)
                val movieTicketBalanceBean = JSON.parseObject(data, UserInfo5::class.java)
                pushProgress(movieTicketBalanceBean.balance, movieTicketBalanceBean.totalBalance, movieTicketBalanceBean.addTimes, movieTicketBalanceBean.adTimes)
                savePaging(movieTicketBalanceBean.currMovieTicket, movieTicketBalanceBean.totalMovieTicket)
                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    reportScore(json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
                }
                saveUserInfo(movieTicketBalanceBean.userStatistics,
                    json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                reportArray(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                saveDramaList(movieTicketBalanceBean.dramaList,
                    json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                movieTicketBalanceBean.defaultLevel = defaultLevel
                updateSyncState(movieTicketBalanceBean.userExp, movieTicketBalanceBean.userLevel)
                dealShowBalance(movieTicketBalanceBean.movieTicket.toString()) { showMovieTicket ->
                    movieTicketBalanceBean.showMovieTicket = showMovieTicket
                }
                dealShowBalance(movieTicketBalanceBean.balance.toString()) { showBalance ->
                    movieTicketBalanceBean.showBalance = showBalance
                }
                applyFilter(drama, false)
                getUserMode { mode ->
                    if (containsSubstring(mode)) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
                MainThreadHelper.runOnMainThread { invokeWithResult(onSuccess, movieTicketBalanceBean) }
            } else {
                MainThreadHelper.runOnMainThread { notifyDone(onFail) }
            }
        }
        private val deliverDramaList : ((List<DramaItem>) -> Unit, DataCenter, List<DramaItem>) -> Unit = { callback, center, list ->
            callback(center.copyList(list))
        }
        private val observeOperateMode : DataCenter.() -> Unit = {
            OperateModeUtil.getInstance().requestOperateMode { mode ->
                if (OperateModeUtil.getInstance().isOperateMode(mode)) {
                    invokePendingCallback { }
                }
            }
        }
        private val onRequestError : DataCenter.(error: VolleyError?) -> Unit = { _ ->
            MainThreadHelper.runOnMainThread { notifyPendingWithOne(this) }
        }
        private val deliverValue : ((PlaybackInfo.BalanceInfo) -> Unit, PlaybackInfo.BalanceInfo) -> Unit = {ie, info->
            ie(info)
        }
        private val invokeCallback : ((DramaResponse) -> Unit, DramaResponse) -> Unit = {ie,res->
            ie(res)
        }
    }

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
                this.showBalance = resolveDiscountCode(this, balance.toString())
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
        if (dramaCache.containsKey(type)&&null!=dramaCache[type]&&isCacheExpired(now,expireTime))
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
            dramaCache[type]=drama
            expireTime = SystemClock.elapsedRealtime()


            val target2 = arrayListOf<DramaItem>()
            for (ele in drama) {
                target2.add(DramaItem.copy(ele))
            }

            return target2
        }

    }

}
