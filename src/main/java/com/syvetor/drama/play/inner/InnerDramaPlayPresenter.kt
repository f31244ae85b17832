/*
 * Asks DataCenter for one drama's detail and passes the result, which may be null, to the view.
 * After destroy clears view, the safe call drops any late result; resume and pause do nothing.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaDetailView
import unnamed.DramaItem

class InnerDramaPlayPresenter(
    var view: DramaDetailView?
) : BasePresenter {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    fun requestDramaDetail(params: String) {
        DataCenter.instance.requestSingleDramaDetail(params) { ii: DramaItem? ->
            view?.requestDramaDetailResult(
                ii
            )
        }
    }
}
