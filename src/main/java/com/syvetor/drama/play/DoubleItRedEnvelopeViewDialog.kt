/*
 * A non-cancelable dialog that shows a red-envelope reward amount over a spinning graphic and
 * hands each button press to a caller-supplied callback after dismissing itself. The caller sets
 * the callbacks and progressRedpackBean before showing the dialog. init wires the views and builds
 * the rotation animator, onStart fills in the amounts from the bean and starts the animation, and
 * onStop cancels it.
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

import unnamed.DecimalMath
import unnamed.LazyFactory
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import kotlin.Unit
import unnamed.ViewBounds

class DoubleItRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context,
    R.style.drama_common_animation_dialog2
) {
    /**
     * Receives the window bounds of the red pocket view, or null when that view is not found.
     */
    var giveUpRunnable: Function1<IntArray?, Unit>? = null
    var watchVideoRunnable: Function0<Unit>? = null
    var closeRunnable: Function0<Unit>? = null
    var progressRedpackBean: ProgressRedpackBean? = null

    private val ivRedPack by LazyFactory.lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val ivRedPocket by LazyFactory.lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by LazyFactory.lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom by LazyFactory.lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val tvGiveUup by LazyFactory.lazy { findViewById<TextView>(R.id.give_up) }
    private var animator: ValueAnimator? = null

    override fun getLayoutResource(): Int =
        R.layout.gz_drama_doubleit_red_envelope_dialog

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView?>(R.id.give_up)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Rotation is animatedFraction times 360 over 10 seconds, repeating forever; for example,
        // fraction 0.25 gives 90 degrees.
        animator = ValueAnimator.ofFloat(0F, 360F).apply {
            interpolator = LinearInterpolator()
            repeatCount =  ValueAnimator.INFINITE
            duration = 10000L
            addUpdateListener { valueAnimator ->
                ivRedPack?.rotation = valueAnimator.animatedFraction * 360F
            }
        }

        // Dismisses first, then runs the callback, so any follow-up UI opens with this dialog
        // already closing.
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }

        tvGiveUup?.setOnClickListener {
            // The bounds are read before dismiss() so the view's position is taken while the
            // dialog is still showing.
            val rectF = ivRedPocket?.let { ViewBounds.getWindowBounds(it) }
            dismiss()
            giveUpRunnable?.invoke(rectF)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            val amounts = it.detail.amountList
            // With a null or empty list, the balance and give-up labels keep their earlier text;
            // the last list entry is the one shown.
            if (!amounts.isNullOrEmpty()) {
                val amount = DecimalMath.formatDouble(amounts.last())
                tvBalanceNum?.text = "+${amount}"
                tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount + ""
            }
            // Set whenever a bean exists, whether or not the amount list has entries.
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                DecimalMath.formatDouble(it.watchVideoAmount) + ""
        }
        // Restarted on every onStart and cancelled in onStop, so the rotation runs only while the
        // dialog is started.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
