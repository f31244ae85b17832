/*
 * A non-cancelable dialog that shows a balance amount and offers two exits. In onStart the root
 * scales in with a small overshoot, growing from a pivot taken from the array passed to xy(), and
 * the go view pops in and then pulses without end. Close shrinks the root, then dismisses and
 * calls closeRunnable; go dismisses at once and calls goRunnable. Each exit first records the
 * red-pocket view's window bounds and passes them to its callback. Set addBalance and call xy()
 * before the dialog starts, because onStart reads both only then.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlin.math.abs

import unnamed.StringDecoder
import unnamed.ViewBounds

class RadarRedPacketsBigViewDialog : NavBarColor000000Dialog {
    private val clRoot by lazy { findViewById<View>(R.id.cl_root) }
    private val ivGo by lazy { findViewById<View>(R.id.iv_go) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc by lazy { findViewById<TextView>(R.id.tv_balance_bottom_desc) }

    /**
     * The callback receives the red-pocket bounds recorded on click, or null if that view is
     * missing; setGoRunnable wraps a Runnable that ignores them.
     */
    var goRunnable: ((originPosition: IntArray?) -> Unit)? = null
    fun setGoRunnable(r: Runnable) { goRunnable = { r.run() } }

    var closeRunnable: ((originPosition: IntArray?) -> Unit)? = null
    fun setCloseRunnable(r: Runnable) { closeRunnable = { r.run() } }

    var addBalance: String? = null

    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null
    private var xy: IntArray? = null
    private var ivRedPocketPosition: IntArray? = null

    constructor(context: Context) : super(context, R.style.drama_common_animation_dialog)

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    /**
     * Returns null because the dialog runs its own scale animations in onStart and in the close
     * handler.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun init() {
        super.init()
        // With back and outside touches blocked, the close and go handlers are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        findViewById<View>(R.id.iv_close)?.let {
            it.setOnClickListener { v ->
                ivRedPocket?.let {
                    // Bounds are read before the shrink starts, so they reflect the full-size
                    // layout.
                    ivRedPocketPosition = ViewBounds.getWindowBounds(it)
                }
                clRoot?.apply {
                    animate()
                        .setDuration(300)
                        .scaleX(0f)
                        .scaleY(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                dismissNoAnimation()
                                // Clearing the listener keeps later animations on clRoot from
                                // dismissing the dialog or firing the callback again.
                                animate().setListener(null)
                                closeRunnable?.invoke(ivRedPocketPosition)
                            }
                        })
                        .start()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        findViewById<View>(R.id.iv_go)?.let {
            it.setOnClickListener { v ->
                ivRedPocket?.let {
                    ivRedPocketPosition = ViewBounds.getWindowBounds(it)
                }
                // Unlike close, go dismisses with no exit animation.
                dismissNoAnimation()
                goRunnable?.invoke(ivRedPocketPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }
        clRoot?.apply {
            // Scale starts at zero so the root stays hidden until the animator's first frame.
            scaleX = 0f
            scaleY = 0f
            xy?.let {
                // Reads xy as x, y, width, height and takes the centre; [100, 200, 60, -40] gives
                // pivot (130, 220). It needs at least four entries.
                pivotX = it[0] + abs(it[2].toFloat()) / 2
                pivotY = it[1] + abs(it[3].toFloat()) / 2
            }
            // Cancelling first stops a second start from leaving two animators writing the same
            // scale.
            clRootAni?.cancel()
            clRootAni = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            clRoot?.scaleX = value
                            clRoot?.scaleY = value

                        }
                    }, // 进入

                )
                start()
            }
        }

        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        ivGo?.scaleX = value
                        ivGo?.scaleY = value

                    }
                }, // 进入
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    duration = 880
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        ivGo?.scaleX = value
                        ivGo?.scaleY = value

                    }
                },
            )
            start()
        }

    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops the infinite pulse once the dialog stops.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * Stores the bounds that onStart uses for the pivot; a call after the dialog starts takes
     * effect only on the next onStart.
     */
    fun xy(it: IntArray) {
        xy = it
    }

}
