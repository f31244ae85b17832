/*
 * A RecyclerView subclass that overrides nested-scroll dispatch, fling dispatch, nested-scrolling
 * start and enable, and touch interception. Every override passes its arguments unchanged to the
 * RecyclerView implementation and returns that result as is, so scrolling and interception behave
 * exactly as in the base class. Around each base call the override builds a string from its
 * arguments and the returned value. The overrides share no state of their own. Only the base class
 * links them, for example a scroll started by startNestedScroll before pre-scroll and scroll
 * dispatches.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.StringDecoder
import unnamed.toPixels

class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    val TAG = StringDecoder.decode(byteArrayOf(-126, -116, -71, 85), byteArrayOf(104, -48, 65, -89, 38, -45, 40, 85))
    /**
     * Resolved from a dimension resource once, when the view is constructed.
     */
    private var minTop = R.dimen.gz_dp_84.toPixels() // 最小top值

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * The consumed array may be null, and then only the argument string is built. When it is
     * present, its x and y slots are read before the base call, so the string shows their values
     * before the parent acts.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        var s = StringDecoder.decode(byteArrayOf(-67, 66, -13, 61, 60, 105, -51), byteArrayOf(74, -2, 120, -2, 2, -24, -28, -17))+ dx + StringDecoder.decode(byteArrayOf(-39, 10, -90, 46, -83), byteArrayOf(-83, 33, 53, -64, -29, 81, 88, -34)) + dy + StringDecoder.decode(byteArrayOf(54, 66, -4, 44, 5, -24, 121, 17), byteArrayOf(111, -14, -49, 77, 101, -94, -56, -67)) + type
 
        consumed?.let { s = StringDecoder.decode(byteArrayOf(101, -19, -69, -38, 29, 68), byteArrayOf(-114, 117, 116, 86, -125, 100, -61, -85)) + consumed[0] + StringDecoder.decode(byteArrayOf(-42, -101, -122, 91, -57, -59), byteArrayOf(-24, 20, 25, 60, -120, 28, 28, 108)) + consumed[1] }
        // The base call offers dx and dy to the nested-scrolling parent, which writes what it
        // takes into consumed. It returns true if the parent consumed any of the distance.
        val result = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        s = StringDecoder.decode(byteArrayOf(-25, 78, 94, 76, -85, 72, 95, -42), byteArrayOf(61, -62, 8, 104, -33, 118, -88, 79)) + result
 
        return result
    }

    /**
     * This five-argument form carries no scroll type. The six-argument overload below covers touch
     * and non-touch (fling) scrolling separately.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        var s = StringDecoder.decode(byteArrayOf(-87, -65, 98, -125, -83, -3, 91, -13), byteArrayOf(-49, -42, 11, -9, -62, -113, 57, -65))+ dxConsumed + StringDecoder.decode(byteArrayOf(-85, 8, 92, 24, 60, 55), byteArrayOf(10, 115, -66, -24, -59, 22, -26, 45)) + dyConsumed + StringDecoder.decode(byteArrayOf(-51, 117, -120, -71, -48, 4, 115, -46, 70), byteArrayOf(-89, 30, -39, -42, -68, 112, 29, -67)) + dxUnconsumed + StringDecoder.decode(byteArrayOf(-44, -84, -47, -91, 21, 16, 121, -91), byteArrayOf(-96, -57, -80, -59, 96, 101, 28, -48)) + dyUnconsumed
 
        // The base call reports the distance this list used and the leftover distance to the
        // parent. The parent may shift the view, which is then reported through offsetInWindow.
        val result = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        s = StringDecoder.decode(byteArrayOf(-47, -106, 42, -75, -5, 70, -72, -45), byteArrayOf(-69, -5, 102, -37, -106, 40, -44, -70)) + result
 
        return result
    }

    /**
     * Only reads the flag kept by the base class; the override adds no condition of its own.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val result = super.isNestedScrollingEnabled()
        val s = StringDecoder.decode(byteArrayOf(-5, 115, -75, -7, 58, 73, -12, -90), byteArrayOf(109, 36, 35, 84, -87, -51, -109, 68)) + result
 
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The base class decides interception before the action is examined, so the branches below
        // can never change the returned value.
        val result = super.onInterceptTouchEvent(ev)
        ev?.apply {
            // Only DOWN, MOVE and UP have branches. Other actions, such as CANCEL or pointer
            // changes, and a null event fall through untouched.
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val s = StringDecoder.decode(byteArrayOf(-62, 5, -122, 101, -32, -78, 19, 110, -70, 89, -20, -33, -43, -42, -118, 54, -68, 65), byteArrayOf(44, 68, -24, 6, -113, -85, 90, 1)) + result
                }
                MotionEvent.ACTION_MOVE -> {
                    val s = StringDecoder.decode(byteArrayOf(-13, -4, -80, 112, -81, 82, -73, -91, 116, -78, 57, 81, -11, -69, 71, -11, -94, 116), byteArrayOf(-103, -67, -11, -70, -126, 107, -66, -47)) + result
                }
                MotionEvent.ACTION_UP -> {
                    val s = StringDecoder.decode(byteArrayOf(84, 18, -126, -20, -73, 62, 9, 53, -111, 33, -34, -85, -105, 21, -22, 66, -53, 100), byteArrayOf(3, 101, 46, 104, 29, 0, -23, 69)) + result
                }
            }
        }
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // The string is built before the base call, so it records the requested value.
        val s = StringDecoder.decode(byteArrayOf(0, 56, -116, -106, 116, 35, 73, -100, 0, 40, -123, -121, 54, 28), byteArrayOf(109, 87, -17, -25, 19, 118, 44, -15)) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // The axes argument is a bitmask of scroll axes. The result is true when a parent that
        // accepts nested scrolling on those axes was found.
        val result = super.startNestedScroll(axes, type)
        val s = StringDecoder.decode(byteArrayOf(78, -78, -69, -91, 3, 3, 24, 64, 79, -77, -100, -91, 21), byteArrayOf(97, -38, -22, -44, 44, 115, 86, 100)) + axes + StringDecoder.decode(byteArrayOf(-72, 124, 51, -120, 19, -23, 66, -127), byteArrayOf(-57, 106, 13, -9, 45, -106, 34, -12)) + type + StringDecoder.decode(byteArrayOf(-57, -98, -36, -34, 20, 116, 101, -25), byteArrayOf(-77, -1, -56, -89, 93, 1, 17, -98)) + result
 
        return result
    }

    /**
     * The type argument separates touch-driven scrolling from non-touch (fling) scrolling. Apart
     * from that, this overload handles scroll distances the same way as the five-argument form.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        val s = StringDecoder.decode(byteArrayOf(-41, -111, 122, -50, -112, 56, -34, -97), byteArrayOf(64, -88, -14, 68, 59, -36, 99, -41)) + dxConsumed + StringDecoder.decode(byteArrayOf(4, -9, -117, -88, -38, -96), byteArrayOf(-92, 5, 31, 61, -94, -56, 74, -44)) + dyConsumed + StringDecoder.decode(byteArrayOf(-121, -58, 49, 40, -82, 42, 2, -54, 78), byteArrayOf(-48, -102, 91, 75, -42, 0, 88, -14)) + dxUnconsumed + StringDecoder.decode(byteArrayOf(83, 38, -51, -101, -27, 58, -81, -49), byteArrayOf(-101, 118, -2, -50, -120, 47, -60, 5)) + dyUnconsumed + StringDecoder.decode(byteArrayOf(13, 60, -43, -63, -24, -65, -55, -100, -22), byteArrayOf(117, 89, -21, 117, -87, 103, -94, 92)) + type
 
        val result = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        val s1 = StringDecoder.decode(byteArrayOf(-14, 70, 15, -13, 84, -47, -42, 27), byteArrayOf(-90, 92, -58, 28, -127, -119, -22, -115)) + result
 
        return result
    }
}
