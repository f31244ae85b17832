/*
 * A dialog that cannot be cancelled and shows an added balance, with an image rotating endlessly
 * behind it. init wires the views and builds a 10 s rotation animator that repeats forever.
 * onStart fills in the texts when addBalance is set and starts the rotation; onStop cancels it.
 * Tapping the bottom button or the close icon dismisses the dialog, then calls watchVideoRunnable
 * or closeRunnable. Callers set addBalance and the callbacks before showing.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.StringDecoder

/**
 * 加个悬浮红包2
 */
class DoubleItRedEnvelopeView2Dialog(mContext: Context) :
    NavBarColor000000Dialog(mContext, R.style.drama_common_animation_dialog2) {

    /**
     * Lookups resolve on first access, which must come after the layout is set; a view the layout
     * lacks gives null.
     */
    private val ivRedPack: View? by lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }

    private var animator: ValueAnimator? = null
    /**
     * Read in onStart, so it must be set before show() to appear.
     */
    var addBalance: String? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope2_dialog

    override fun init() {
        super.init()
        // Back presses and outside taps cannot dismiss, so the dialog is left only through the two
        // buttons and their callbacks.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // 旋转动画
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            this.addUpdateListener {
                // One full turn every 10 s: a fraction of 0.5 gives 180 degrees.
                ivRedPack?.rotation = it.animatedFraction * 360
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            // Dismisses first, then runs the callback if one is set.
            dismiss()
            watchVideoRunnable?.invoke()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // When addBalance is null, the texts keep their layout values; "5" shows as "+5".
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvBalanceNum?.text = "+$it"
        }
        // 启动动画
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the endless animator while the dialog is hidden; onStart starts it again from 0.
        animator?.cancel()
    }

    // 回调接口
    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null
}
