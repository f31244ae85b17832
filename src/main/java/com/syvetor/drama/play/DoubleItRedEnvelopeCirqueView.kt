/*
 * Draws a filled disc with a stroked arc on top. The arc grows clockwise from the top, from 0 to
 * 360 degrees, driven by a ValueAnimator. onLayout works out the center, radius and arc rectangle.
 * playAnimation builds and starts the animator; each update sets sweepAngle and invalidates, so
 * onDraw repaints. The pause, resume, start, cancel and repeat-count methods act on the animator
 * from the latest playAnimation call and do nothing before one. A shared cancelled flag silences
 * the end and repeat callbacks after cancelAnimation.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import unnamed.DimenUtil
import unnamed.StringDecoder

/**
 * 加倍小提示圆形进度的view
 *
 */
class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : View(mContext, attrs, defStyleAttr) {

    private val circlePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private val strokeWidth = DimenUtil.getDimension(R.dimen.gz_dp_3)

    private val gradientColors = intArrayOf()

    /**
     * Built lazily on the first onDraw, so the gradient takes centerX and centerY from the layout
     * done before that draw; a later layout does not move it.
     */
    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            // Qualified so it reads the view's pixel width, not the Paint property being assigned.
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

//环绕的起始角度：SweepGradient默认以0度作为起始角度，而在onDraw方法中，弧绘制默认也是0度为起始角度，
//所以为了使弧绘制的起始角度与渐变的起始角度保持一致，这里需要对SweepGradient进行旋转，旋转角度为-90度

        // 创建SweepGradient
            val sweepGradient = SweepGradient(
                centerX,
                centerY,
                gradientColors,null
            )

        // 创建Matrix并设置旋转，让渐变起点从顶部开始（默认是从0度开始，也就是水平方向）
            val matrix = Matrix().apply {
                setRotate(-90f, centerX, centerY) // 关键步骤！
            }
            sweepGradient.setLocalMatrix(matrix)
            // Once a shader is set, the stroke takes its colors from the gradient instead of from
            // color.
            shader = sweepGradient
        }
    }

    private var sweepAngle = 0f
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var arcRect: RectF? = null
    private var animator: ValueAnimator? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        // The radius comes from the width alone, while arcRect uses both width and height.
        radius = width / 2f
        // Inset by half the stroke, so the whole stroke stays inside the bounds: a stroke width of
        // 3 is centered 1.5 from each edge.
        arcRect = RectF(
            strokeWidth / 2f,
            strokeWidth / 2f,
            width - strokeWidth / 2f,
            height - strokeWidth / 2f
        )
    }

    /**
     * A negative repeatCount keeps the animator's default of no repeats and a 300 ms duration.
     * Otherwise each sweep lasts seconds*1000 ms and runs repeatCount+1 times: seconds=5 and
     * repeatCount=2 give three 5 s sweeps, onRepeat twice and onEnd once.
     */
    fun playAnimation(seconds: Int,repeatCount:Int,onRepeat:()->Unit,onEnd: () -> Unit) {
        cancelled=false
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                // Scales the fraction, not the animated value; with the linear interpolator a
                // fraction of 0.25 gives 90 degrees.
                sweepAngle = it.animatedFraction * 360
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // cancel() also dispatches onAnimationEnd, so this check keeps onEnd from
                    // firing after cancelAnimation.
                    if (cancelled) {
                        return
                    }
                    onEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) {
                        return
                    }
                    onRepeat.invoke()
                }
            })

            if(repeatCount>=0){
                setRepeatCount(repeatCount)
            }

        }.setDuration(if(repeatCount<0) 300L else seconds*1000L).apply {
            start()
        }
    }

    fun pauseAnimation() {
        animator?.pause();
    }

    fun increaseRepeatCount() {
        animator?.apply {
            // Changing the count on a running animator changes how many sweeps remain.
            setRepeatCount(this.repeatCount + 1);

        }
    }

    fun startAnimation() {
        animator?.apply {
            start();
        }
    }

    fun resumeAnimation() {
        animator?.apply {
            resume()
        }
    }

    fun decreaseRepeatCount() {
        animator?.apply {
            // Clamped at 0 so the count never reaches -1, which ValueAnimator treats as INFINITE.
            val i = this.repeatCount - 1;
            setRepeatCount(if(i<0)0 else i);
        }
    }

    /**
     * Set before cancel() because cancel dispatches the end callback while it runs.
     */
    private var cancelled=false;
    fun cancelAnimation(){
        cancelled=true;
        animator?.cancel()

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            drawCircle(centerX, centerY, radius, circlePaint)
            arcRect?.let {
                // Starts at -90 degrees, the top. Before the first layout arcRect is null, so only
                // the disc is drawn.
                drawArc(it, -90f, sweepAngle, false, arcPaint)
            }
        }
    }
}
