/*
 * A FrameLayout decides whether to steal touch gestures from its children. It classifies gestures
 * by comparing horizontal and vertical movement against the system touch slop, with horizontal
 * distance halved before every comparison. During a drag, each MOVE step only updates
 * horizontalSwipe and never intercepts. On UP, the total displacement from the down point decides
 * the result: tiny movement counts as a click, mostly horizontal movement is taken, and long
 * vertical movement is left to the children. For shorter vertical movement, the last MOVE
 * classification decides.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs
import unnamed.StringDecoder

class CsjPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var touchSlop: Int = 0
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * This starts as a quarter of the screen height and becomes a quarter of the view's own height
     * after each layout.
     */
    private var quarterScreenHeight: Int = ScreenUtils.getScreenHeight() / 4
    private var horizontalSwipe = false
    /**
     * The setter is renamed because the explicit setClickAction below would otherwise clash with
     * the property's generated JVM setter.
     */
    @set:JvmName("assignClickAction") var clickAction: Runnable? = null
    fun setClickAction(action: Runnable?) { clickAction = action }

    private var downX: Float = 0f       // 记录按下瞬间的X坐标
    private var downY: Float = 0f       // 记录按下瞬间的Y坐标

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
    }


    /**
     * Returning true steals the gesture: children receive ACTION_CANCEL and later events go to
     * this view's onTouchEvent. Returning false lets the event continue to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 解码出的日志文本未被使用
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each gesture starts unclassified, so a classification from the previous gesture
                // cannot leak into this one.
                horizontalSwipe = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // These distances measure only the step since the previous event, not the whole
                // drag, because lastX and lastY are updated on every MOVE.
                val distanceX = ev.x - lastX
                val distanceY = ev.y - lastY
                val absDistanceX = abs(distanceX)
                val absDistanceY = abs(distanceY)
                val v1 = 0.5F
                val eventX = absDistanceX * v1
                val eventY = absDistanceY * 1F
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + distanceX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + distanceY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventY
                lastX = ev.x
                lastY = ev.y
                // With touchSlop 8, a step of dx 20 and dy 4 gives eventX 10 and eventY 4. 10
                // exceeds the slop, 4 is not above 50 but is below 30, so the step is horizontal.
                if (eventX > touchSlop || eventY > touchSlop) {
                    if (eventY > 5 * eventX) {//偏上下
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    } else if (eventY < 3 * eventX) {//偏左右
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    } else if (eventY < eventX) {//左右
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    } else {
                        //上下
                        if (eventX < touchSlop) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = false
                        } else if (eventX > touchSlop * 1.5) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = true
                        } else {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = false
                        }
                    }
                } else {
                    // Steps where both values stay within the slop are marked horizontal.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    horizontalSwipe = true
                }
            }

            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // UP measures the whole gesture from the down point, not the last step.
                val distanceX = ev.x - downX
                val distanceY = ev.y - downY
                val absDistanceX = abs(distanceX)
                val absDistanceY = abs(distanceY)

                val v1 = 0.5F
                val eventX = absDistanceX * v1
                val eventY = absDistanceY * 1F
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + distanceX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + distanceY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventY

                // With touchSlop 8 and a view 2000 tall, the threshold is 500. Moving dx 6 and dy
                // 5 gives 3 and 5, a click. dx 100 and dy 30 gives 50 over 30, taken as
                // horizontal. dy 600 exceeds 500, so it is released.
                if (eventX > touchSlop || eventY > touchSlop) {
                    if (eventY > eventX) { //上下滑动
                        if (eventY > quarterScreenHeight) { //距离大于高度的1/4
                            return false
                        } else {
                            return horizontalSwipe
                        }
                    } else {//左右滑动
                        return true
                    }
                } else {
                    // The click action runs inside the intercept and true is returned, so children
                    // see a cancel instead of the up.
                    clickAction?.run()
                    return true
                }
            }
        }

        // This is reached for MOVE, for a null event and for any other action, so those events are
        // never intercepted.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs after the parent's layout so the vertical release threshold follows the view's
        // actual height.
        quarterScreenHeight = height / 4
    }
}
