/*
 * Drives a radar-style ring image with two linear animators started together by start(): one times
 * cycles of `second` seconds and invokes the caller's callback on each repeat, the other spins the
 * view a full turn every sixth of that cycle. pause, resume, addCircle and subCircle act on
 * whichever animators exist and do nothing before start. destory cancels both and stops the
 * callback.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var sweepAngle: Float = 0f
    private var animator: ValueAnimator? = null
    private var onlyRotation: ValueAnimator? = null
    /**
     * Set once by destory; the repeat listener checks it so the callback never fires afterwards.
     */
    private var isDestory: Boolean = false

    init {
        this.scaleType = ImageView.ScaleType.FIT_XY

        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private fun startScanMode(second: Int){
        // Cancelling the previous spin keeps repeated start calls from stacking rotation
        // animators.
        onlyRotation?.cancel()

        rotation = 0f
        setVisibility(VISIBLE)

        // 创建 ValueAnimator，范围从0到360度
        onlyRotation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                // 更新扫描角度
                sweepAngle = 360 * animation.animatedFraction
                rotation = sweepAngle
            }
            interpolator = LinearInterpolator() // 线性动画效果
            // For example, second=10 gives 10000/6 = 1666 ms per turn by integer division, about
            // six turns per main cycle.
            duration = (second *1000 / 6).toLong()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun addCircle() {
        animator?.apply {
            //increase循环次数
            if (repeatCount != ValueAnimator.INFINITE) repeatCount++
            start()
        }
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }

    fun pause(){
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume(){
        onlyRotation?.resume()
        animator?.resume()
    }

    fun start(second: Int, loopDuration: Int, repeat: () -> Unit) {
        //valueAnimator的对象
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) {
                        return
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory) {
                        return
                    }
                    // Runs once per completed cycle of `second` seconds.
                    repeat.invoke()
                }
            })
            repeatCount = ValueAnimator.INFINITE
            this@RadarRedPacketsCirqueView.visibility = VISIBLE
            duration = (second * 1000L) // 动画持续时间（毫秒）
            start()
        }

        startScanMode(second)
    }

    fun subCircle() {
        animator?.apply {
            //decrease循环次数
            repeatCount--
            if (repeatCount < 0) {
                repeatCount = 0
            }
        }
    }
}
