/*
 * Provides shared helpers for drama lists. It hands a single (DramaItem, String) pair to callbacks
 * registered before or after that pair arrives, and it turns recommend-drama config entries into
 * DramaItem wrappers. It also tops up lists with heat-ranked dramas fetched through DataCenter and
 * styles badge views. setPendingPair, whenPairReady and flushPendingCallbacks share pendingPair,
 * pendingCallbacks and pairLock. The two fetch helpers return nothing and deliver their list only
 * through the callback, either at once or from DataCenter's response lambda. The badge helpers
 * apply background, colour and visibility inside MainThreadHelper.post blocks.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppActionUtils
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaRequest
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

object DramaUtil {

    var sourceTag: String = ""

    /**
     * Holds the first non-null pair passed to setPendingPair; once it is set, that method ignores
     * later pairs, and only this object can assign it.
     */
    var pendingPair: Pair<DramaItem, String>? = null
        private set

    /**
     * Queued callbacks wait here until a pair is set; flushPendingCallbacks clears the list after
     * running them, so each queued callback runs once.
     */
    private val pendingCallbacks: CopyOnWriteArrayList<(DramaItem, String) -> Unit> = CopyOnWriteArrayList()
    /**
     * Both the assignment plus flush and the check-or-enqueue in whenPairReady take this lock, so
     * a callback cannot be queued after the flush and then be left waiting.
     */
    private val pairLock = Any()


    fun setPendingPair(pair: Pair<DramaItem, String>?) {

        // Null pairs are ignored, and so is any pair after the first.
        if (pendingPair != null || pair == null) return

        // Queued callbacks run here, on the thread that calls setPendingPair, while the lock is
        // held.
        synchronized(pairLock) {
            pendingPair = pair
            flushPendingCallbacks()
        }
    }

    /**
     * 注册就绪回调：pair 已就绪时立即执行，否则排队等待
     */
    fun whenPairReady(callback: (DramaItem, String) -> Unit) {
        synchronized(pairLock) {
            val current = pendingPair
            // If the pair is already present, the callback runs at once on the caller's thread,
            // still inside the lock.
            if (current != null) {
                callback(current.first, current.second)
            } else {
                pendingCallbacks.add(callback)
            }
        }
    }

    /**
     * 私有方法：在持有锁的前提下批量执行等待中的回调
     */
    private fun flushPendingCallbacks() {
        if (pendingCallbacks.isEmpty()) return
        for (fn in pendingCallbacks) {
            // This is reached only from setPendingPair after assignment, so pendingPair is
            // non-null. The lock is reentrant, so a callback that calls whenPairReady sees the
            // pair and runs immediately instead of being queued and then cleared.
            fn(pendingPair!!.first, pendingPair!!.second)
        }
        pendingCallbacks.clear()
    }



    /**
     * 将配置列表中的推荐剧映射为统一的 DramaItem
     * @param dramaType 1: 转换为 DramaInfo, 3: 不转换, 其他: 转换为 DramaRequest
     */
    fun createDramaItems(dramaType: Int, configs: List<PlaybackInfo.ConfigInfo.RecommendDrama>): MutableList<DramaItem> {
        // The output has one item per config entry, in the same order.
        val out = mutableListOf<DramaItem>()
        for (it in configs) {
            out.add(createDramaItem(dramaType,it))
        }
        return out
    }

    /**
     * dramaType 1 fills gzdpDrama with a DramaInfo and sets sourceType 1. Type 3 returns a bare
     * DramaItem. Any other value fills ksDrama with a DramaRequest and sets sourceType 2.
     */
    fun createDramaItem(dramaType: Int, it:PlaybackInfo.ConfigInfo.RecommendDrama) : DramaItem{
        val dramaItem = DramaItem()
        when (dramaType) {
            1 -> {
                val dramaInfo = DramaInfo()
                dramaInfo.dramaId = it.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                dramaInfo.coverImage = it.coverUrl
                dramaInfo.title = it.dramaName
                dramaInfo.description = it.recommendation
                dramaItem.sourceType = 1
                dramaItem.gzdpDrama = dramaInfo
                // A non-zero heatNum is kept as is (5200 stays 5200). A heatNum of 0 is replaced
                // by normalizeId applied to the hash of the drama name.
                dramaItem.heatNum = it.heatNum.takeIf { h -> h != 0L } ?: DramaItem.normalizeId(it.dramaName.hashCode())
            }
            // For type 3, the item keeps its defaults and no source object is attached.
            3 -> {

            }
            else -> {
                val builder = DramaRequest.Builder()
                try {
                    // toLong throws NumberFormatException for a non-numeric id such as "abc"; the
                    // catch lets builder.id keep its default.
                    builder.id = (it.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                    // id 不是数字时保留默认值
                }
                builder.coverUrl = it.coverUrl
                builder.dramaName = it.dramaName
                builder.recommendation = it.recommendation
                val ks = DramaRequest()
                ks.builder = builder
                dramaItem.sourceType = 2
                dramaItem.ksDrama = ks
                dramaItem.heatNum = it.heatNum.takeIf { h -> h != 0L } ?: DramaItem.normalizeId(builder.dramaName.hashCode())
            }
        }


        return dramaItem
    }


    /**
     * Appends up to diff fetched dramas whose ids are not in sourceList. upDpType 1 takes odd
     * response positions, 2 even positions and 3 every position; any other value appends nothing.
     * For example, 5 source ids and 3 current items give diff 2; type 2 then considers response
     * positions 0, 2, 4 and so on, and appends the first two that pass the id filter.
     */
    fun fetchUpDpDramaAtTheEnd(
        sourceList: List<String>,
        currentList: List<DramaItem>,
        upDpType:Int = 3,
        callback: ((List<DramaItem>) -> Unit)?
    ) {
        val diff = sourceList.size - currentList.size
        // When currentList is already as long as sourceList or longer, the callback receives
        // currentList unchanged, on the calling thread.
        if(diff.coerceAtLeast(0)>0){

            // The callback then runs wherever DataCenter invokes this lambda. The copy into
            // finalList leaves the caller's list untouched.
            DataCenter.getInstance().loadAllDramaListByHeatType { response ->
                val finalList = currentList.toMutableList()
                // Only the first response group is read; an empty response or null dramas leaves
                // finalList as the plain copy.
                val dramaList = response.firstOrNull()?.dramas ?: emptyList()
                if (dramaList.isNotEmpty()) {
                    if (upDpType == 1){
                        // dramaId is converted with toString before it is compared with the string
                        // ids in sourceList.
                        dramaList.filterIndexed { index, item ->  index % 2 != 0  && !sourceList.contains(item.dramaId.toString()) }.let { newList ->
                            for (newItem in newList.take(diff)) {
                                finalList.add(newItem)
                            }
                        }
                    }
                    else if (upDpType == 2){
                        dramaList.filterIndexed { index, item -> index % 2 == 0 && !sourceList.contains(item.dramaId.toString()) }.let { newList ->
                            for (newItem in newList.take(diff)) {
                                finalList.add(newItem)
                            }
                        }
                    }
                    else if (upDpType == 3){
                        dramaList.filter { !sourceList.contains(it.dramaId.toString()) }.let { newList ->
                            for (newItem in newList.take(diff)) {
                                finalList.add(newItem)
                            }
                        }
                    }


                }
                // The callback is invoked even when nothing was appended.
                callback?.invoke(finalList)
            }
        }else{
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(currentList)
        }
    }
    /**
     * 根据 sourceList 的 indexFilter 插入新的 DramaItem
     */
    fun fetchUpDpDramaByIndex(
        sourceList: List<String>,
        currentList: List<DramaItem>,
        callback: ((List<DramaItem>) -> Unit)?
    ) {
        // Fills the positions in sourceList that no current item matches by dramaId with fetched
        // dramas not already in sourceList, taking them in response order.
        val diff = sourceList.size - currentList.size
        if(diff.coerceAtLeast(0)>0){
            val finalList = currentList.toMutableList()
            val indexFilter = mutableListOf<Int>()
            // Example: sourceList [a,b,c,d] with current ids [a,c] gives indexFilter [1,3].
            sourceList.forEachIndexed{ index, item ->
                if(finalList.any { it.dramaId.equals(item) }){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }else{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    indexFilter.add(index)
                }
            }

            DataCenter.getInstance().loadAllDramaListByHeatType { response ->
                val dramaList = response.firstOrNull()?.dramas ?: emptyList()
                if (dramaList.isNotEmpty() && indexFilter.isNotEmpty()) {
                    // Inserts run left to right, so each one shifts the items after it. With [a,c]
                    // and indexFilter [1,3], X goes in at 1 to give [a,X,c], then Y goes in at 3
                    // to give [a,X,c,Y]. Fetched items beyond indexFilter.size are dropped.
                    dramaList.filter { newItem -> !sourceList.contains(newItem.dramaId) }.forEachIndexed { idx, dp ->
                        if (idx < indexFilter.size) {
                            val insertIndex = indexFilter[idx]
                            finalList.add(insertIndex, dp)
                        }
                    }
                }
                // The callback fires even when nothing was inserted, for example when every source
                // id is already present.
                callback?.invoke(finalList)
            }
        }else{
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(currentList)
        }
    }

    /**
     * 统一绑定类型角标样式
     * @param dramaType 0绑定 非0隐藏
     */
    fun bindTypeTip(typeTip: TextView, dramaType:Int, tip: String) {

        // The text is set at once on the calling thread, while background, colour and visibility
        // are posted to the main thread.
        if(dramaType == 0){
            typeTip.text = tip
            // The branches are checked in order and the first label equal to tip wins; unmatched
            // tips get the default drawable.
            when (tip) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadHelper.post{
                        typeTip.background =
                            AppCompatResources.getDrawable(
                                AppActionUtils.getApplication(),
                                com.syvetor.drama.R.drawable.drama_type_tip_bg_4
                            )
                        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        typeTip.visibility = View.VISIBLE
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadHelper.post{
                        typeTip.background =
                            AppCompatResources.getDrawable(
                                AppActionUtils.getApplication(),
                                com.syvetor.drama.R.drawable.drama_type_tip_bg_1
                            )
                        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        typeTip.visibility = View.VISIBLE
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadHelper.post{
                        typeTip.background =
                            AppCompatResources.getDrawable(
                                AppActionUtils.getApplication(),
                                com.syvetor.drama.R.drawable.drama_type_tip_bg_2
                            )
                        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        typeTip.visibility = View.VISIBLE
                    }
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    MainThreadHelper.post{
                        typeTip.background =
                            AppCompatResources.getDrawable(
                                AppActionUtils.getApplication(),
                                com.syvetor.drama.R.drawable.drama_type_tip_bg_3
                            )
                        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        typeTip.visibility = View.VISIBLE
                    }
                }
                else -> {
                    MainThreadHelper.post{
                        typeTip.background =
                            AppCompatResources.getDrawable(
                                AppActionUtils.getApplication(),
                                com.syvetor.drama.R.drawable.drama_type_tip_bg_default
                            )
                        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        typeTip.visibility = View.VISIBLE
                    }
                }
            }
        }else{
            // Any non-zero dramaType hides the tip.
            MainThreadHelper.post{
                typeTip.visibility = View.GONE
            }
        }

    }

    fun applyRankBadge(
        rankTip: View, index: Int,
    ) {
        // Indexes 0, 1 and 2 show the first three rank drawables; every other index, negative ones
        // included, hides the badge.
        when(index){
            0-> MainThreadHelper.post{
                val no1_bg = com.syvetor.drama.R.drawable.drama_no1_bg
                rankTip.visibility = View.VISIBLE
                rankTip.background = AppCompatResources.getDrawable(AppActionUtils.getApplication(), no1_bg)
            }
            1-> MainThreadHelper.post{
                val no2_bg = com.syvetor.drama.R.drawable.drama_no2_bg
                rankTip.visibility = View.VISIBLE
                rankTip.background = AppCompatResources.getDrawable(AppActionUtils.getApplication(), no2_bg)
            }
            2-> MainThreadHelper.post{
                val no3_bg = com.syvetor.drama.R.drawable.drama_no3_bg
                rankTip.visibility = View.VISIBLE
                rankTip.background = AppCompatResources.getDrawable(AppActionUtils.getApplication(), no3_bg)
            }
            else -> {
                MainThreadHelper.post{ rankTip.visibility = View.GONE }
            }
        }
    }

    fun startsWithTag(source: String): Boolean {
        // String.startsWith is case-sensitive and checks only the prefix.
        return source.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

}
