/*
 * Turns a fetched drama list into a result with at most one group, built from the first type
 * config in DataCenter's list info. The grouping and filtering run on BackgroundExecutor, and the
 * result goes back to callback through MainThreadHelper. If the config or its type list is missing
 * or empty, callback gets an empty list.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.MainThreadHelper
import unnamed.BackgroundExecutor

class RequestAllDramaListCallback(
    private val startElapsedRealtime: Long,
    val center: DataCenter,
    private val cacheTime: Long,
    val callback: (List<DramaItem2>)->Unit
) : Function1<List<DramaItem>, Unit> {

    override fun invoke(dramaList: List<DramaItem>) {
        val elapsed = SystemClock.elapsedRealtime() - startElapsedRealtime
        BackgroundExecutor.getInstance().execute {
            val result = ArrayList<DramaItem2>()
            val config = DataCenter.getDramaListInfo(center)
            val dramaTypeConfigs = config?.dramaTypeConfigs
            // Only index 0 is used, and any further type configs are ignored.
            if(!dramaTypeConfigs.isNullOrEmpty()) {
                val dramaTypeConfig = dramaTypeConfigs[0]
                var dramaItem2 = DramaItem2()
                dramaItem2.type = dramaTypeConfig.type
                dramaItem2.typeName = dramaTypeConfig.typeName
                val excludeIds = dramaTypeConfig.excludeIds
                val type = dramaTypeConfig.type
                val typeName = dramaTypeConfig.typeName
                val specialIdxConfigs = dramaTypeConfig.specialIdxConfigs
                // filterList receives the incoming list together with cacheTime and the config's
                // exclusions and special index settings.
                dramaItem2.dramaList = center.filterList(
                    cacheTime, excludeIds, type, typeName, specialIdxConfigs, dramaList
                )
                result.add(dramaItem2)
            }
            MainThreadHelper.post {
                val totalElapsed = SystemClock.elapsedRealtime() - startElapsedRealtime
                callback.invoke(result)
            }
        }
    }
}
