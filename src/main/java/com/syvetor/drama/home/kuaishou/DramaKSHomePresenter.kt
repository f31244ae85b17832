/*
 * Fetches balance info from DataCenter and hands it to the attached view; setView must run first,
 * and once destroy clears the view, results are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaHomeView

class DramaKSHomePresenter : BasePresenter {
    private var view: DramaHomeView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    fun setView(view: DramaHomeView?) {
        this.view = view
    }

    fun getView(): DramaHomeView? {
        return view
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            getView()?.balanceInfoCallback(it)
        }
    }
}
