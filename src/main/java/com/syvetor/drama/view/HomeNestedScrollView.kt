/*
 * Wraps a header and a drama list in a ScrollView that shares vertical nested scrolls with the
 * list's scrolling child. Upward drags scroll this view first until it reaches its end, and only
 * then reach the child. Downward leftovers return to this view once the child is at its top.
 * Crossing either limit flips a shared flag that shows or clears the tab strip's background. Touch
 * interception takes over vertical drags that start above the list. onMeasure sizes the list to
 * exactly one viewport. The two views it works with are found once, after inflation.
 */
package com.syvetor.drama.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R

import kotlin.math.abs
import kotlin.math.max

import unnamed.DimenUtil
import unnamed.StringDecoder

@SuppressLint("RestrictedApi")
class HomeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3{

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Tracks which background the tab strip has, so it is changed only when the state actually
     * flips.
     */
    private var isTabOnTheTop = false
    /**
     * Reused for every window-location lookup, so no array is allocated per call.
     */
    private val tabOutLocation = IntArray(2)

    /**
     * Created lazily on first use by getScrollingParentHelper.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    /**
     * Distance from the window top, in pixels, at which the tab counts as docked.
     */
    private var mTopMargin = DimenUtil.getDimen(R.dimen.gz_dp_88)


    private var scaledTouchSlop = 0

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * Both stay null if the layout lacks these ids; the list being null disables pre-scroll
     * handling entirely.
     */
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    /**
     * Accepts every nested scroll on either axis and of either type, so all child drags are routed
     * through this parent.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * Example of the dy > 0 case, a finger moving up. With dy = 30 and room left, scrollY goes
     * from 100 to 130 and consumed[1] becomes 30, so the child does not move. At the end of the
     * range scrollBy moves nothing, the result is 0, the tab is marked docked and the child gets
     * the full 30.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) return

        //当tab滑动到最顶部时，ScrollView不再消耗尺寸
        if (isScrollUp(dy)) {
            val ret = onNestedScrollInternal(dy, consumed)
            if (ret <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    /**
     * Flings are never consumed here, so each fling stays with the child.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        //子View滑到顶部后，由ScrollView消耗剩余的下滑距离
        if (isScrollDown(dyUnconsumed)) {
            // Only once the target cannot scroll further toward its top does the leftover downward
            // distance move this view, which also undocks the tab.
            if (!viewCanScrollDown(target)) {
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    /**
     * scrollBy clamps to the scroll range, so the real movement is measured from scrollY before
     * and after. Only that amount is added to consumed[1].
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldY
        consumed?.let { consumed[1] += myConsumed }
        return myConsumed
    }

    private fun isScrollUp(dy: Int) = dy > 0

    private fun isScrollDown(dy: Int) = dy < 0

    /**
     * Returns the list's y position in window coordinates, or 0 when there is no list.
     */
    private fun getTabTopToWindow(): Int {
        return dramaTotalListLl?.let { tab ->
            tab.getLocationInWindow(tabOutLocation)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            tabOutLocation[1]
        } ?: 0
    }

    private fun getTabCanScrollY(): Int {
        val top = getTabTopToWindow() - mTopMargin
        return max(top, 0)
    }

    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl?.let {
            val tabTop = getTabTopToWindow()
            return tabTop <= mTopMargin
        } ?: false
    }

    private fun setTabOnTheTop(onTop: Boolean) {
        if (isTabOnTheTop != onTop) {
            isTabOnTheTop = onTop
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (isTabOnTheTop) {
                //set top bg
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                //clear bg
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * The return value is decided only on the first MOVE after a DOWN. For a mostly vertical move
     * it intercepts when the down point, in content coordinates, lies above the list. Example:
     * with scrollY 200, y 100 and list top 400, 300 < 400, so this view takes the drag. The call
     * to super on DOWN only primes ScrollView's own drag state; its result is ignored.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        var consume = false
        event?.let {
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    isInSameEvent = false
                    super.onInterceptTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val dy = y - mDownY
                        val dx = x - mDownX
                        if (abs(dy) > abs(dx)) {
                            dramaTotalListLl?.let {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top
                                consume = scrollY + y < it.top
                            }
                        }
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        return consume
    }

    private var mDownX = 0
    private var mDownY = 0
    private var isInSameEvent = false

    private fun viewCanScrollDown(view: View) = view.canScrollVertically(-1)

    private fun viewCanScrollUp(view: View) = view.canScrollVertically(1)

    /**
     * Resizes the list to this view's own measured height, so that when the view is fully scrolled
     * the list fills the viewport. Layout params are reassigned only when the height differs,
     * which avoids a repeated layout request on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    private var dramaTabLayoutHeight = 0
}
