/*
 * Keeps the drama items whose title contains dramaName, case-sensitively, and gives the
 * accumulated list to callback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainThreadHelper

class SearchDramaCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem>,
    private val callback: (List<DramaItem>) -> Unit
) : (List<DramaItem>) -> Unit {
    override fun invoke(result: List<DramaItem>) {
        fun childWithDramaItem(dramaName: String, items: List<DramaItem>, matched: MutableList<DramaItem>) {
            items.forEach(fun(dramaItem) {
                if (dramaItem.title.contains(dramaName)) {
                    matched.add(dramaItem)
                }
            })
        }

        // Matches are appended, not swapped in, so earlier entries in dramaItemResult remain and
        // are passed on too.
        childWithDramaItem(dramaName, result, dramaItemResult)
        MainThreadHelper.runOnMain {
            callback(dramaItemResult)
        }
    }


}
