package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppActionUtils
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

// Members declared in other parts of this class and used here:
//   val dramaListInfo: PlaybackInfo.ConfigInfo?
//   private fun copyList(list: List<DramaInfo>): List<DramaInfo>
//   private fun checkAccess(time: Long, callback: (Boolean) -> Unit)
//   fun applyFilter(item: DramaItem, flag: Boolean)
class DataCenter {

    private val isInitialized = AtomicBoolean()
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>)->Unit>()
    private var userInfo: PlaybackInfo.UserStatistics? = null
    private var cachedTotal: Int? = null
    private var balanceInfo: PlaybackInfo.BalanceInfo? = null
    private var loaded = false
    private var awardStatus = 0
    private var episodeList: List<PlaybackInfo.DramaViewRecord>? = null
    private var maxCount: Int = 0
    private var accessToken: String? = null
    private lateinit var activeFlag: AtomicBoolean
    private lateinit var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit>

    // Builds items for the dramas not excluded by the type configs and puts the existing items in front.
    private fun createItemMerger(time: Long): (List<DramaInfo>, Boolean, List<DramaItem>) -> List<DramaItem> {
        return { list, flag, existing ->
            val items = ArrayList<DramaItem>()
            if (flag){
                val excludeIds = arrayListOf<String>()
                dramaListInfo?.let {
                    it.dramaTypeConfigs?.forEach {
                        it?.let { excludeIds.addAll(it.excludeIds!!) }
                    }
                }
                for (element in list){
                    if (!excludeIds.contains(element.dramaId.toString())){
                        val dramaItem = DramaItem()
                        dramaItem.gzdpDrama = element
                        items.add(dramaItem)
                        applyFilter(dramaItem,true)

                        dramaListInfo?.let {
                            var fff = false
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
                items.addAll(0,existing)
            }
            items
        }

    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30000L
        private const val CACHE_DURATION_MS = 10 * 60 * 1000L
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L

        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3

        @JvmField
        val SHARED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val INTERNAL_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy {
            DataCenter()
        }

        const val MIN_LONG_VALUE = Long.MIN_VALUE

        fun getInstance(): DataCenter = dataCenter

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

        private fun notifyPendingWithOne(center: DataCenter) {
            center.pendingCallbacks.forEach { callback ->
                callback.invoke(1)
            }
            center.pendingCallbacks.clear()
            center.activeFlag.set(false)
        }
    }
}
