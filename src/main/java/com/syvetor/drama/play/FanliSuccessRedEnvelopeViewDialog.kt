/*
 * Shows a non-cancelable dialog with a just-earned award amount, the user's total balance and,
 * while that balance is below the withdrawal minimum, how much is still missing. Callers set
 * awardNumber and the close and go callbacks. init wires the labels and buttons, and onStart fills
 * in the amounts on each start from an asynchronous DataCenter balance fetch. Either button
 * dismisses the dialog first, then passes the red pocket view's window bounds to its callback, or
 * null if that view is absent.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.ViewBounds

class FanliSuccessRedEnvelopeViewDialog constructor(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Lazy lookups resolve only once the layout is set, and each result is nullable, so every use
     * goes through the safe-call operator.
     */
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }
    private val tvBalanceNumDesc by lazy {
        findViewById<TextView>(R.id.tv_balance_num_desc)
    }
    private val ivGo by lazy {
        findViewById<TextView>(R.id.iv_go)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumUnitLeft by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_left)
    }


    /**
     * Read only in onStart, so a value assigned while the dialog is already showing appears on its
     * next start.
     */
    var awardNumber: String? = null
    var goRunnable: ((r: IntArray?) -> Unit)? = null
    var closeRunnable: ((r: IntArray?) -> Unit)? = null
    /**
     * These setters wrap a plain Runnable so Java callers can use them, and the wrapped Runnable
     * ignores the bounds argument.
     */
    fun setGoRunnable(r: Runnable) { goRunnable = { r.run() } }
    fun setCloseRunnable(r: Runnable) { closeRunnable = { r.run() } }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }


    override fun init() {
        super.init()
        // Back presses and outside taps are ignored, so from user input only the close and go
        // buttons dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        ivGo?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        // Both buttons hand the red pocket's on-screen position to their callback
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            val result = ivRedPocket?.let {
                ViewBounds.getWindowBounds(it)
            }
            // The bounds are read before dismiss(), while the pocket view is still in the shown
            // window.
            dismiss()
            closeRunnable?.invoke(result)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val result = ivRedPocket?.let {
                ViewBounds.getWindowBounds(it)
            }
            dismiss()
            goRunnable?.invoke(result)
        }


    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        awardNumber?.let {
            tvBalanceNum?.text=it
        }
        DataCenter.getInstance().getBalanceInfo { it ->
            tvTotalBalanceNum?.text =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + it.showBalance +""
            // Remaining amount until the minimum withdrawal is reached
            val subtractDecimal =
                DecimalMath.subtractDecimal("${it.withdrawMinMoney}", it.showBalance).toDouble()
            if (subtractDecimal > 0.0) {
                tvTotalBalanceDesc?.text =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + DecimalMath.formatDouble(subtractDecimal) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
