/*
 * Base RecyclerView view holder that reports a one-time exposure event for its bound item once the
 * item view is fully on screen. onBind, onResume and onScrollStop all go through trackModuleShow,
 * which posts the check to the view's queue. The check needs an assigned recyclerView with a
 * LinearLayoutManager and a visible rect covering the full measured height. Once it passes, a flag
 * stops further reports from this holder.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    var moduleName: String? = null
    var moduleOrder: Int = 0
    /**
     * Once cleared, later binds, resumes and scroll stops no longer report anything.
     */
    private var callOnBindTrackModuleShow = true
    var dramaItem: DramaItem? = null

    /**
     * The owner must assign this; while it is null every visibility check returns false and
     * nothing is tracked.
     */
    var recyclerView: RecyclerView? = null

    fun onScrollStop() {
        trackModuleShow()
    }

    fun checkViewInListVisible(): Boolean {

        if (recyclerView == null) return false
        val layoutManager = recyclerView?.layoutManager

        if (layoutManager is LinearLayoutManager) {

            //当前屏幕可见的第一个Item的position
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            val lastPos = layoutManager.findLastVisibleItemPosition()

            val position = layoutPosition
            // A position of -1 means the holder has no laid-out position yet.
            if (position == -1) return false
            // Example with first 3 and last 8: position 5 passes, position 9 fails both branches.
            if (lastPos > position) {
                return true
            } else if (position in firstPos..lastPos) {
                return true
            }
            return false
        }
        return false
    }

    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) return false
        val bound = Rect()
        // Returns false when no part of the item view is on screen.
        val viewVisible: Boolean = this.itemView.getLocalVisibleRect(bound)

        if (viewVisible) {
            // the item counts as fully visible when its whole height is on screen
            if (itemView.measuredHeight > 0 && bound.bottom >= itemView.measuredHeight) {
                return true
            }
            return false
        }
        return false
    }

    open fun onBind(dramaItem: DramaItem, position: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    fun trackModuleShow() {
        // Posting lets the current layout pass finish first, so positions and rects match the
        // newly bound content.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaTracker.trackEventNoKeywords(dramaItem, moduleName, moduleOrder)
                }
                callOnBindTrackModuleShow = false
            }
        }
    }

    open fun onResume() {
        trackModuleShow()
    }
}
