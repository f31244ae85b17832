/*
 * A vertical ScrollView that shares vertical nested scrolling with a scrolling child inside a list
 * section, which it looks up by id after inflation. When the child scrolls its content upward,
 * this view scrolls itself first and passes on only what is left. Once it cannot move any further,
 * it gives the tab row a background. When the child has leftover downward scroll and is already at
 * its own top, this view takes that remainder and clears the background. onMeasure makes the list
 * section as tall as this view, and onInterceptTouchEvent takes vertical drags that start above
 * the section, deciding once per gesture.
 */
package com.syvetor.drama.view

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

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Created on first read through scrollingParentHelper.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    /**
     * Pixel value of a dimension resource, read once, used as the window-y threshold by
     * tabCanScrollY and isTabScrolledTop.
     */
    private var mTopMargin = DimenUtil.getDimenPixels(R.dimen.gz_dp_88)

    private var dramaTabLayout: TabLayout? = null
    private var dramaTotalListLl: View? = null
    private var dramaTabLl: View? = null
    //缓存的左侧tab位置
    private val tabOutLocation = IntArray(2)
    /**
     * Lets setTabOnTheTop touch the background only when the state actually changes.
     */
    private var isTabOnTheTop = false

    private var mDownX = 0
    private var mDownY = 0
    /**
     * Set after the first MOVE so the intercept decision is made once per gesture; cleared again
     * on DOWN and UP.
     */
    private var isInSameEvent = false
    /**
     * Copied from the tab layout's measured height on every onMeasure.
     */
    private var dramaTabLayoutHeight = 0 //剧集列表tab高度
    private val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val scrollingParentHelper: NestedScrollingParentHelper?
        get() {
            if (mScrollingParentHelper == null) {
                mScrollingParentHelper = NestedScrollingParentHelper(this)
            }
            return mScrollingParentHelper
        }

    /**
     * 左侧tab从配置位置滑动到顶部的高度（包括在顶部的高度和滑动到顶部过程中的高度）
     * @return Int
     */
    private val tabCanScrollY: Int
        get() = max(tabTopToWindow - mTopMargin, 0)

    /**
     * Window y of the list section's top edge, or 0 when the section was not found.
     */
    private val tabTopToWindow: Int
        get() {
            dramaTotalListLl?.run {
                getLocationInWindow(tabOutLocation)
                val tabTopToWindow = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
                return tabOutLocation[1]
            }
            return 0
        }

    /**
     * tab己经滑动到配置位置
     * 若局部区域滑动到配置位置，整个tab即一块大布局，看作成整体
     * @return Boolean
     */
    private val isTabScrolledTop: Boolean
        get() = dramaTotalListLl?.run {
            // For example, with mTopMargin at 100 px, a section top at window y 80 gives true and
            // one at 120 gives false.
            tabTopToWindow <= mTopMargin
        } ?: false

    /**
     * 自身滚动dy，返回实际滚动的距离并累加到consumed[1]
     * @param dy Int
     * @param consumed IntArray?
     * @return Int
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        // Works from the change in scrollY because ScrollView clamps to its range; at scrollY 490
        // with a maximum of 500, dy 30 moves only 10, and 10 is added to consumed[1].
        val scrollY = scrollY
        scrollBy(0, dy)
        val selfConsumed = this.scrollY - scrollY
        consumed?.run {
            consumed[1] += selfConsumed
        }
        return selfConsumed
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

    /**
     * Direction -1 asks whether v still has content above, meaning it can scroll back toward its
     * start.
     */
    private fun viewCanScrollDown(v: View): Boolean {
        return v.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(v: View): Boolean {
        return v.canScrollVertically(1)
    }

    /**
     * If an id is absent, its field stays null: nested pre-scroll returns early and the position
     * getters yield 0 or false.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.run {
            val x = x.toInt()
            val y = y.toInt()
            var intercept = false
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    isInSameEvent = false
                    // Lets ScrollView record the down state it needs for its own dragging; its
                    // result is ignored, so DOWN is never intercepted.
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isInSameEvent) {
                        // Only the first MOVE of a gesture is judged; every later MOVE is left to
                        // the children.
                        return false
                    }
                    val yGap = y - mDownY
                    val xGap = x - mDownX
                    if (abs(yGap) > abs(xGap)) {//上下优先滑动
                        dramaTotalListLl?.run {
                            val s =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.scrollY + StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top
                            // scrollY + y turns the touch point into content coordinates; at
                            // scrollY 100 and y 50, the value 150 is below a section top of 400,
                            // so the drag is taken.
                            if (this@HomeNestedScrollViewB.scrollY + y < top) {
                                intercept = true
                            }
                        }
                    }
                    isInSameEvent = true
                }

                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
            return intercept
        }
        return false
    }

    /**
     * Changing layoutParams requests another layout pass, so the inequality check keeps it from
     * repeating once the heights match.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.layoutParams?.run {
            if (height != measuredHeight) {
                height = measuredHeight
                dramaTotalListLl?.layoutParams = this
                val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }
        dramaTabLayout?.run {
            dramaTabLayoutHeight = measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Accepts every nested scroll, whatever its axes or type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) = true

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        dramaTotalListLl ?: return
        // Positive dy means the child's content moves up, and this view consumes first. The local
        // Int shadows the array, which onNestedScrollInternal has already updated.
        if (isScrollUp(dy)) {//子view向上滑动
            val consumed = onNestedScrollInternal(dy, consumed)
            // At the end of this view's range, a dy of 20 consumes 0, so the tab gets its
            // background and the child receives all 20.
            if (consumed <= 0) {//此时父类刚好滑到顶部，则显示滑动tab到顶部，hidden左侧
                setTabOnTheTop(true)
            }
        }
    }

    /**
     * 父类向下滑动，取消isTabOnTheTop模式
     * @param target View
     * @param dxConsumed Int
     * @param dyConsumed Int
     * @param dxUnconsumed Int
     * @param dyUnconsumed Int
     * @param type Int
     * @param consumed IntArray
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Reacts only to leftover downward scroll the child could not use.
        if (isScrollDown(dyUnconsumed)) {
            if (!viewCanScrollDown(target)) { //整体向下移动
                onNestedScrollInternal(dyUnconsumed, consumed)
                // Clears the background even when this view itself moved 0.
                setTabOnTheTop(false)
            }
        }
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        type: Int
        // 接受嵌套滑动，交给scrollingParentHelper处理
    ) {
        // The helper records the accepted axes for this parent.
        scrollingParentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // 停止滑动，交给scrollingParentHelper处理
        scrollingParentHelper?.onStopNestedScroll(target, type)
    }

    private fun isScrollDown(dy: Int) = dy < 0

    private fun isScrollUp(dy: Int) = dy > 0

    /**
     * Returning false leaves every fling to the child.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ) = false

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) = false

    /**
     * Only the seven-argument overload with the consumed array moves this view; this one does
     * nothing.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

}
