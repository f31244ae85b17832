/*
 * Supplies the pager controller that CSJVideoFragment hands to the draw service; every hook is
 * empty except createView, which returns a new blank FrameLayout in the parent's context.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.PagerController

class CSJVideoFragmentCallback : PagerController {
    override fun onInit(params: Map<String, Any>) {

    }

    override fun createView(parent: ViewGroup): View {
        // A fresh view is made on each call, with no layout params or content.
        return FrameLayout(parent.context)
    }

    override fun onBind(
        view: View,
        keys: List<String>,
        position: Int,
        totalCount: Int,
        pageListener: PagerController.PageListener,
        params: Map<String, Any>
    ) {

    }

    override fun onReset() {

    }

    override fun onShow(params: Map<String, Any>) {

    }

    override fun onChanged(position: Int, params: Map<String, Any>?) {

    }

    override fun onRelease(params: Map<String, Any>?) {

    }

}
