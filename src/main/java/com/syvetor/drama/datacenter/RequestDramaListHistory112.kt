/*
 * Attaches saved viewing history to loaded dramas. On a background executor it walks the center's
 * dramaViewRecords in order and matches each record's id against the given list. For each match it
 * copies the last viewed episode, view time, unlocked and finished ranges and view order onto the
 * item, and the matched items reach the callback on the main thread.
 */
package com.syvetor.drama.datacenter

import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.BackgroundExecutor

class RequestDramaListHistory112(
    val thisRun:DataCenter,
    val callback: (List<DramaItem>) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaItem>, Unit> {

    override fun invoke(list: List<DramaItem>) {
        BackgroundExecutor.getInstance().execute {
            val result = ArrayList<DramaItem>()
            val cacheList = thisRun.dramaViewRecords
            if (cacheList != null) {
                for (dramaViewRecord in cacheList) {

                    val findItem = thisRun.findItem(
                        dramaViewRecord.id,
                        list
                    )
                    if (findItem != null) {
                        findItem.setCurrentEpisode(dramaViewRecord.lastViewNo)
                        findItem.lastViewNo = dramaViewRecord.lastViewNo
                        findItem.lastViewTime = dramaViewRecord.lastViewTime
                        findItem.unlockedEpisodes = dramaViewRecord.unLockEpisodes
                        findItem.finishedEpisodes = dramaViewRecord.finishEpisodes
                        findItem.viewOrder = dramaViewRecord.viewOrder
                        result.add(findItem)
                    }
                    // Checked after every record, matched or not, so at most 8 items are returned,
                    // and once 8 match the remaining records are not read.
                    if (result.size >= 8) {
                        break
                    }
                }
            }
            MainThreadHelper.runOnMainThread {
                callback?.invoke(result)
            }
        }
    }
}
