package com.syvetor.drama.main

/** The float window shows in every operate mode but the lottery-and-level-withdraw one (4), where the new-user guide decides. */
class NeedShowFloatWindowCallback(private val callback: (result: Boolean) -> Unit) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        callback.invoke(mode != 4)
    }
}
