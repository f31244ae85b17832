/*
 * Reports onScrollStart on the first scroll change after a rest, and onScrollStop once the view
 * has gone STOP_CHECK_DELAY (100 ms) without a scroll change and scrollY still matches the last
 * recorded value.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView that tells its [ScrollListener] when scrolling starts and when it has come to rest. */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface ScrollListener {
        fun onScrollStart()

        fun onScrollStop()
    }

    private var scrollListener: ScrollListener? = null
    private var scrolling = false
    private var lastScrollY = 0

    /**
     * If scrollY moved since the last record, it stores the new value and checks again after
     * another delay; otherwise scrolling has ended.
     */
    private val stopCheck = object : Runnable {
        override fun run() {
            if (scrollY == lastScrollY) {
                scrolling = false
                scrollListener?.onScrollStop()
            } else {
                lastScrollY = scrollY
                postDelayed(this, STOP_CHECK_DELAY)
            }
        }
    }

    fun setOnScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The scrolling flag makes only the first change of a scroll report a start.
        if (!scrolling) {
            scrolling = true
            scrollListener?.onScrollStart()
        }
        lastScrollY = t
        // Every change restarts the wait, so stopCheck only runs after 100 ms without a change.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_CHECK_DELAY)
    }

    override fun onDetachedFromWindow() {
        // Removes the pending check so it does not run after the view leaves the window.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STOP_CHECK_DELAY = 100L
    }
}
