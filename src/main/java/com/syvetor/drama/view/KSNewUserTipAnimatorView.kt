/*
 * Draws a rounded-rectangle outline, coloured by a bitmap, with a dash pattern that travels around
 * it without end. On the first layout the outline path is built, and its length and a four-part
 * dash pattern are worked out from the view size; then the animator starts. Each animator frame
 * puts a new DashPathEffect phase on the paint and redraws, and onDraw strokes the stored path
 * with that paint. The animator is cancelled when the view leaves the window.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import kotlin.math.PI

import unnamed.DimenUtil
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {

    /**
     * Built on the first onLayout and null until then, so onDraw draws nothing before layout.
     */
    private var path: Path? = null

    private val paint = Paint()
    /**
     * Full length of the stroked outline and the animator's end value, so one cycle moves the dash
     * phase through one lap; zero means not yet computed.
     */
    private var pathLength = 0f
    /**
     * Alternating dash and gap lengths (on, off, on, off) passed to DashPathEffect.
     */
    private var dashIntervals: FloatArray? = null
    private var animator: ValueAnimator? = null

    private val cornerRadius = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_20) // 圆角半径
    /**
     * Half of this is used as an inset on every side so the whole stroke stays inside the view
     * bounds.
     */
    val strokeWidth: Float = SizeUtils.dp2px(6f).toFloat()
    val tipLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    init {


        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        // CLAMP draws the bitmap at its own size from the view origin and stretches its edge
        // pixels beyond it; the stroke takes the bitmap colour at each point it covers.
        val shader: BitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    /**
     * Takes height before width. Traces the outline counter-clockwise on screen: down the left
     * side, along the bottom, up the right side, back along the top, then through the top-left arc
     * to the start point. Each arc sits in a 2r square in its corner, and a -90 sweep turns
     * counter-clockwise.
     */
    private fun buildPath(height: Int, width: Int) {


        path?.let {
            val decode = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom
            it.moveTo(strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            it.lineTo(strokeWidth / 2, height - cornerRadius - strokeWidth / 2) // 左侧

            // Bottom-left corner, from 180° (left of the oval) to 90° (its bottom), where the
            // bottom edge begins.
            it.arcTo(
                RectF(
                    strokeWidth / 2,
                    height - strokeWidth / 2 - 2 * cornerRadius,
                    strokeWidth / 2 + 2 * cornerRadius,
                    height - strokeWidth / 2
                )
                , 180f, -90f
            )

            it.lineTo(width - strokeWidth / 2 - cornerRadius, height - strokeWidth / 2)
            it.arcTo(
                RectF(
                    width - strokeWidth / 2 - 2 * cornerRadius,
                    height - strokeWidth / 2 - 2 * cornerRadius,
                    width - strokeWidth / 2,
                    height - strokeWidth / 2,
                ), 90f, -90f
            )
            // Right side runs upward, ending where the top-right arc starts at 0°.
            it.lineTo(width - strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            it.arcTo(
                RectF(
                    width - strokeWidth / 2 - 2 * cornerRadius,
                    strokeWidth / 2,
                    width - strokeWidth / 2,
                    strokeWidth / 2 + 2 * cornerRadius,
                ), 0f, -90f
            )

            it.lineTo(
                strokeWidth / 2 + cornerRadius,
                strokeWidth / 2
            )
            // Top-left corner, from 270° (top) to 180° (left), which ends at the moveTo point and
            // closes the loop.
            it.arcTo(
                RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    strokeWidth / 2 + 2 * cornerRadius,
                    strokeWidth / 2 + 2 * cornerRadius
                ), 270f, -90f
            )
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only on the first layout pass; later passes reuse it.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // Each straight side is its length minus the stroke inset and two radii, and the four
            // quarter arcs make one full circle. Example: a 200×100 px view with stroke 6 and
            // radius 20 gives 2×((100−6−40)+(200−6−40)) + 2π·20 = 416 + 125.7 ≈ 541.7.
            pathLength =
                (2 * ((bottom - top - strokeWidth - cornerRadius * 2) + (right - left - strokeWidth - cornerRadius * 2)) +
                        2 * PI * cornerRadius).toFloat()
            // Length of one straight horizontal edge; cornerArc is one quarter circle.
            val widthC = (right - left - strokeWidth - cornerRadius * 2)
            val cornerArc = 2 * PI * cornerRadius / 4
            // Each entry mixes fractions of the edge lengths with one corner arc. With the example
            // above (widthC 154, vertical 54, arc 31.4): on 115.5+31.4+40.5 ≈ 187.4, off
            // 38.5+31.4+27 ≈ 96.9, on 27+31.4+51.3 ≈ 109.7, off 77+31.4+13.5 ≈ 121.9.
            dashIntervals = floatArrayOf(
                (3 * widthC / 4 + cornerArc + 3 * (bottom - top - strokeWidth - cornerRadius * 2) / 4).toFloat(),
                (widthC / 4 + cornerArc + (bottom - top - strokeWidth - cornerRadius * 2) / 2).toFloat(),
                ((bottom - top - strokeWidth - cornerRadius * 2) / 2 + cornerArc + widthC / 3).toFloat(),
                (widthC * 2 / 4 + cornerArc + (bottom - top - strokeWidth - cornerRadius * 2) / 4).toFloat()
            )
            // Started here because the phase range depends on pathLength.
            startDashAnimation()
        }
    }

    private fun startDashAnimation() {
        // Created once and reused; start() runs it again from 0.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, pathLength)
            animator?.duration = 3000 // 动画持续时间
            animator?.interpolator = LinearInterpolator()
            animator?.repeatCount = ValueAnimator.INFINITE // 循环动画
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.addUpdateListener { this.updateDashEffect(this, it) }
        }
        animator?.start()
    }

    private fun stopDashAnimation() {
        animator?.cancel()
    }

    /**
     * 更新虚线效果
     */
    private fun updateDashEffect(view: KSNewUserTipAnimatorView, animator: ValueAnimator) {

        if (view.dashIntervals != null) {
            // DashPathEffect cannot be changed, so each frame makes a new one with the animated
            // value as the phase into the pattern, and invalidate makes onDraw stroke with it. The
            // cast holds because the animator was built with ofFloat.
            view.paint.pathEffect =
                DashPathEffect(view.dashIntervals, animator.animatedValue as Float)
            view.invalidate() // 触发重绘
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling ends the update callbacks, so frames stop invalidating a detached view.
        stopDashAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        path?.let {
            // Skipped while path is null, that is, before the first layout.
            canvas?.drawPath(it, paint)
        }
    }

}
