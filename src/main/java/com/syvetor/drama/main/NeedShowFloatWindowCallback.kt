package com.syvetor.drama.main

/** The float window is shown only in operate modes 4 and 5 (DramaMainPresenter.checkShowFloatWindow, the guide's close), so page changes go to it there. */
class NeedShowFloatWindowCallback(private val callback: (result: Boolean) -> Unit) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        callback.invoke(mode == 4 || mode == 5)
    }
}
