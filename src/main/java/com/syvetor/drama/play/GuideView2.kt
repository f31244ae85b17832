/*
 * A full-size overlay that paints a mask with a pill-shaped hole over a target view and hides
 * itself on any tap. Hosts set the target, optionally with padding, and then call show. The hole
 * is recomputed on every draw from both views' window positions.
 */
package com.syvetor.drama.play

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 余额控件的新手引导：半透明遮罩上挖出目标控件的区域，点击后隐藏
 */
class GuideView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var target: View? = null
    private var targetPadding: IntArray? = null
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val holeRect = RectF()

    init {
        // FrameLayout skips onDraw by default, so without this no mask would be drawn.
        setWillNotDraw(false)
        setOnClickListener { visibility = GONE }
    }

    /**
     * Keeps any padding set by an earlier holder.
     */
    fun setTarget(view: View?) {
        target = view
    }

    /** The target with the space (left, top, right, bottom) the hole leaves around it. */
    fun setTarget(holder: unnamed.RewardHolder?) {
        // A null holder clears both the target and the padding.
        target = holder?.view
        targetPadding = holder?.padding
    }

    fun show() {
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // EVEN_ODD leaves points covered by both shapes unpainted, which turns the inner rectangle
        // into a hole.
        val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        target?.let {
            val targetLocation = IntArray(2)
            val selfLocation = IntArray(2)
            it.getLocationInWindow(targetLocation)
            getLocationInWindow(selfLocation)
            // The target's window position minus this view's own gives local coordinates. For
            // example, a target at (100, 200) with the overlay at (0, 50) gives (100, 150).
            val left = (targetLocation[0] - selfLocation[0]).toFloat()
            val top = (targetLocation[1] - selfLocation[1]).toFloat()
            holeRect.set(left, top, left + it.width, top + it.height)
            // Padding grows the hole in left, top, right, bottom order. Arrays shorter than 4 are
            // ignored.
            targetPadding?.takeIf { p -> p.size >= 4 }?.let { p ->
                holeRect.set(holeRect.left - p[0], holeRect.top - p[1], holeRect.right + p[2], holeRect.bottom + p[3])
            }
            // A corner radius of half the height fully rounds the ends, so a 40 px tall hole gets
            // 20 px corners.
            path.addRoundRect(holeRect, holeRect.height() / 2, holeRect.height() / 2, Path.Direction.CW)
        }
        canvas.drawPath(path, maskPaint)
    }
}
