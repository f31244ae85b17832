/*
 * Shows a non-cancelable dialog with the red-envelope amount just credited, the user's total
 * balance, and how much is still missing before the withdrawal minimum. The caller sets
 * progressRedpackBean, goTvText and the two callbacks before showing it, because onStart reads
 * them on every start. The balance text and gap come from DataCenter's balance callback. Both
 * buttons read the red pocket view's window bounds, dismiss, and then pass those bounds to
 * closeRunnable or goRunnable.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.DecimalMath
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.ViewBounds

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Runs after dismiss and gets the red pocket's window bounds, or null when that view is
     * missing from the layout.
     */
    var closeRunnable: ((windowBounds: IntArray?) -> Unit)? = null

    var goRunnable: ((windowBounds: IntArray?) -> Unit)? = null

    var progressRedpackBean: ProgressRedpackBean? = null

    /**
     * An empty value leaves the button text set in init; a non-empty value replaces it on each
     * onStart.
     */
    var goTvText = ""

    override fun getLayoutResource(): Int =
        R.layout.gz_drama_doubleit_red_envelope_double_success_dialog

    /**
     * 红包区域
     */
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    private val tvBalanceNumUnitLeft: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById(R.id.iv_go) }

    override fun init() {
        super.init()
        // Back presses and outside touches do not close the dialog, so only the close and go
        // buttons dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are taken before dismiss, while the red pocket view is still in the window.
            val windowBounds = ivRedPocket?.run { ViewBounds.getWindowBounds(this) }
            dismiss()
            closeRunnable?.invoke(windowBounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val windowBounds = ivRedPocket?.run { ViewBounds.getWindowBounds(this) }
            dismiss()
            goRunnable?.invoke(windowBounds)
        }
    }

    override fun onStart() {
        super.onStart()
        if(goTvText.isNotEmpty()) {
            findViewById<TextView>(R.id.iv_go)?.text = goTvText
        }
        progressRedpackBean?.run {
            // A null bean leaves the amount text as the layout has it.
            tvBalanceNum?.text = "${DecimalMath.formatDouble(amount)}"
        }

        DataCenter.getInstance().getBalanceInfo { userInfo ->

            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userInfo.showBalance + ""

            // The gap is withdrawMinMoney minus showBalance, using decimal subtraction. For
            // example, a minimum of 0.3 and a balance of 0.12 give 0.18, which is shown. A balance
            // of 0.5 gives -0.2, which clears the description.
            val notEnough = DecimalMath.subtractDecimal(userInfo.withdrawMinMoney.toString(), userInfo.showBalance).toDouble()
            if(notEnough > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatDouble(notEnough) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            else {
                tvTotalBalanceDesc?.text = ""
            }

        }

    }

}
