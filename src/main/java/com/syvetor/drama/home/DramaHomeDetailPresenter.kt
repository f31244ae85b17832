/*
 * Forwards the list of all dramas ordered by heat type from DataCenter to its view. After destroy
 * clears the view, a late DataCenter callback is dropped by the safe call.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaHomeDetailView

class DramaHomeDetailPresenter: BasePresenter {

    var view: DramaHomeDetailView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().loadAllDramaListByHeatType {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }
}
