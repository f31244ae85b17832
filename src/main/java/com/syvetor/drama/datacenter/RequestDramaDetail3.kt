/*
 * Builds the episode list of each requested drama from the loaded items and hands the updated
 * items back. When invoked with the loaded list, it moves the work to a background executor. There
 * each id is looked up through the center, and its episodes are marked locked, unlocked or
 * finished. The item is then written back with updateDramaItem, and the collected items reach the
 * callback on the main thread.
 */
package com.syvetor.drama.datacenter

import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import unnamed.DramaItem
import unnamed.DramaItem.Episode
import unnamed.MainThreadHelper
import unnamed.BackgroundExecutor

class RequestDramaDetail3(
    val dramaId: List<String>,
    val center: DataCenter,
    val successCallback: (List<DramaItem>) -> Unit,
) : Lambda<Unit>(1), Function1<List<DramaItem>, Unit> {

    override fun invoke(list: List<DramaItem>) {
        BackgroundExecutor.getInstance().execute {
            val result = ArrayList<DramaItem>()
            for (id in dramaId) {
                // Ids with no matching item, or whose item has no gzdpDrama, are skipped, so the
                // result can be shorter than dramaId; it keeps dramaId's order.
                val findItem = center.findItem(id, list)
                val gzdpDrama = findItem?.gzdpDrama
                if (findItem != null && gzdpDrama != null) {
                    // Starts with every episode 1..totalEpisodes created with the flag true; a
                    // total of 0 or less leaves the set empty.
                    val allEpisodes = sortedSetOf<Episode>()
                    var i = 1
                    for (episodeNo in 1..gzdpDrama.totalEpisodes) {
                        allEpisodes.add(Episode.create(episodeNo, true))
                    }
                    val unlockedSet =
                        sortedSetOf<Episode>()
                    val unlockedEpisodes = findItem.unlockedEpisodes
                    if (unlockedEpisodes != null) {
                        for (range in unlockedEpisodes) {
                            // Each entry is parsed as a start and end number or as a single
                            // number; a part that is not an integer throws, and the catch drops
                            // only that entry.
                            val parts: List<String> =
                                range.split(*emptyArray<String>())
                            if (!parts.isEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        for (episodeNo in parts[0].toInt()
                                            ..parts[1].toInt()) {
                                            unlockedSet.add(Episode.create(episodeNo, false))
                                        }
                                    } else {
                                        unlockedSet.add(Episode.create(parts[0].toInt(), false))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    val unlockIndex = findItem.unlockIndex
                    // Episodes 1 through unlockIndex are unlocked as well: with unlockIndex 3 the
                    // loop adds 1, 2 and 3 and stops at i == 3, while an unlockIndex below 1 adds
                    // none.
                    if (i <= unlockIndex) {
                        while (true) {
                            unlockedSet.add(Episode.create(i, false))
                            if (i == unlockIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // replace the matching entries with their unlocked versions
                    allEpisodes.removeAll(unlockedSet)
                    // A sorted set keeps its existing element when an equal one is added, so
                    // removing first is what lets the flag-false versions replace the flag-true
                    // ones.
                    allEpisodes.addAll(unlockedSet)
                    val episodeList = ArrayList<Episode>()
                    episodeList.addAll(allEpisodes)
                    findItem.episodes = episodeList
                    val finishedEpisodes = findItem.finishedEpisodes
                    if (finishedEpisodes != null) {
                        for (range in finishedEpisodes) {
                            val parts: List<String> =
                                range.split(*emptyArray<String>())
                            if (!parts.isEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        for (episodeNo in parts[0].toInt()
                                            ..parts[1].toInt()) {
                                            // Marks by list position, so episode n must sit at
                                            // index n - 1; a number outside the list throws, and
                                            // the catch abandons the rest of that entry.
                                            findItem.episodes.get(episodeNo - 1).finished = true
                                        }
                                    } else {
                                        findItem.episodes.get(parts[0].toInt() - 1).finished =
                                            true
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // Written back before collecting, so the center already holds the rebuilt
                    // episodes when the callback runs.
                    center.updateDramaItem(findItem)
                    result.add(findItem)
                }
            }
            MainThreadHelper.runOnMainThread {
                successCallback.invoke(result)
            }
        }
    }
}
