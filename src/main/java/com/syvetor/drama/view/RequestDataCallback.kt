/*
 * Fills a NewUserTipView's dataList with drama items matched to its itemList slots, then reports
 * the load to the view. For source type 1 it fires two DataCenter detail requests, one per id
 * list. Each callback stores its results and sets its own done flag. The shared checkDone step
 * proceeds only when both flags are set, so whichever callback finishes second builds the list.
 * Other source types build items synchronously through DramaUtil.createDramaItems and notify at
 * once.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.PlaybackInfo

class RequestDataCallback(
    private val recommendDramaConfigIds:MutableList<String>,
    private val zpRecommendDramaConfigIds:MutableList<String>,
    private val view: NewUserTipView
) : (Int) -> Unit {
    companion object {
        /**
         * Does nothing until both flags are true; the BooleanRef holders let the two request
         * lambdas in invoke share and update the same flags.
         */
        private fun checkDone(
            recommendRequestDone:Ref.BooleanRef,
            zpRecommendRequestDone:Ref.BooleanRef,
            view: NewUserTipView,
            guideCode: Int,
            zpDramaList: MutableList<DramaItem?>,
            dramaList: MutableList<DramaItem?>
        ) {
            if (recommendRequestDone.element
                && zpRecommendRequestDone.element
            ) {
                view.dataList.clear()
                val sortMap= hashMapOf<Int, DramaItem?>()
                //1. 固定位置显示固定的短剧
                view.itemList.forEachIndexed { index, item ->
                    val current = item as PlaybackInfo.ConfigInfo.RecommendDrama
                    // Ids for which DramaUtil.startsWithTag is true are looked up in the ZP
                    // results, all others in the main results; the first match is stored in
                    // sortMap under the slot index.
                    if (DramaUtil.startsWithTag(current.id)) {
                        for (drama in zpDramaList) {
                            if (drama != null && drama.dramaId == current.id) {
                                sortMap[index] = drama
                                // 移除掉指定的短剧
                                zpDramaList.remove(drama)
                                // Removing the match stops a later slot with the same id from
                                // reusing it, e.g. two slots with id A and one A item leave the
                                // second slot empty; break exits before the iterator advances past
                                // the removal.
                                break
                            }
                        }
                    }else{
                        for (drama in dramaList) {
                            if (drama != null && drama.dramaId == current.id) {
                                sortMap[index] = drama
                                // 移除掉指定的短剧
                                dramaList.remove(drama)
                                break
                            }
                        }
                    }
                }

                // dataList is rebuilt with one null per slot, then each slot takes its sortMap
                // entry, so unmatched slots stay null and the size always equals itemList's size.
                view.dataList.clear()
                view.itemList.forEach {
                    view.dataList.add(null)
                }
                // set keeps the list size unchanged, so replacing elements during this iteration
                // does not disturb the loop.
                view.dataList.forEachIndexed { index, dramaItem ->
                    view.dataList.set(index, sortMap[index])
                }
                view.onDataLoadedFrom(guideCode, view.itemList)
            }
        }
    }

    override fun invoke(sourceType: Int) {
        if (sourceType == 1) {
            // 获取短剧详情
            val csjDramaItemList = arrayListOf<DramaItem?>()
            val csjDramaItemDone = Ref.BooleanRef()
            val zpDramaItemList = arrayListOf<DramaItem?>()
            val zpDramaItemDone = Ref.BooleanRef()

            // Each callback replaces its list with the response and sets its flag before calling
            // checkDone, so both lists are filled when the second callback builds the result.
            DataCenter.instance.requestDramaDetail(recommendDramaConfigIds) {
                csjDramaItemList.clear()
                csjDramaItemList.addAll(it)

                csjDramaItemDone.element = true
                checkDone(
                    csjDramaItemDone,
                    zpDramaItemDone,
                    view,
                    sourceType,
                    zpDramaItemList,
                    csjDramaItemList
                )
            }

            DataCenter.instance.requestDramaDetailZP(zpRecommendDramaConfigIds){
                zpDramaItemList.clear()
                zpDramaItemList.addAll(it)

                zpDramaItemDone.element = true
                checkDone(
                    csjDramaItemDone,
                    zpDramaItemDone,
                    view,
                    sourceType,
                    zpDramaItemList,
                    csjDramaItemList
                )
            }

        } else {
            // An empty result leaves the previous dataList in place, but onDataLoadedFrom is still
            // called.
            val dataList = DramaUtil.createDramaItems(sourceType, view.itemList)
            if (dataList.isNotEmpty()) {
                view.dataList.clear()
                view.dataList.addAll(dataList)
            }
            view.onDataLoadedFrom(sourceType, view.itemList)
        }
    }
}
