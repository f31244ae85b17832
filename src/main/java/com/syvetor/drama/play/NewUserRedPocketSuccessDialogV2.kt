/*
 * Shows a dialog confirming a new-user red pocket reward. Its onStart puts awardNumber into the
 * amount view, then asks DataCenter for balance info to fill the total balance and, when the
 * balance is still short of the withdraw minimum, the remaining gap. The caller sets awardNumber
 * and the three callbacks before the dialog starts. The close and go buttons both read the red
 * pocket's window bounds, dismiss the dialog, then pass those bounds to their callback.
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

class NewUserRedPocketSuccessDialogV2(context: Context) :
        NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    // 奖励金额
    var awardNumber: String? = null

    // 关闭按钮逻辑
    var closeRunnable: ((bounds: IntArray?) -> Unit)? = null

    // 前往按钮逻辑
    var goRunnable: ((bounds: IntArray?) -> Unit)? = null

    // 返回键逻辑
    var backPressedRunnable: (() -> Unit)? = null

    /**
     * Each view is looked up on first access and then cached. A missing id gives null, and every
     * later ?. call skips that view.
     */
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById(R.id.iv_go) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_left) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v2
    }

    override fun init() {
        super.init()

        // The back key can cancel the dialog, but touching outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss(), while the red pocket view is still attached to
            // the window.
            val windowBounds = ivRedPocket?.let { ViewBounds.getWindowBounds(it) }
            dismiss()
            closeRunnable?.invoke(windowBounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val windowBounds = ivRedPocket?.let { ViewBounds.getWindowBounds(it) }
            dismiss()
            goRunnable?.invoke(windowBounds)
        }
    }

    /**
     * After the default back handling, the caller's backPressedRunnable runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        StringDecoder.decode(byteArrayOf(),
            byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        backPressedRunnable?.invoke()
    }

    @SuppressLint
    override fun onStart() {
        super.onStart()
        awardNumber?.let {
            tvBalanceNum?.text = it
        }
        // The balance views are written inside this callback, so they keep their layout text until
        // the result arrives.
        DataCenter.getInstance().getBalanceInfo { result ->
            tvTotalBalanceNum?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()) + result.showBalance + ""

            // This is withdrawMinMoney minus showBalance, computed by DecimalMath.subtractDecimal.
            // For example, a result of 0.7 shows the formatted gap between the two decoded
            // strings.
            val differenceValue = DecimalMath.subtractDecimal("${result.withdrawMinMoney}", result.showBalance).toDouble()
            if (differenceValue > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()) +
                        DecimalMath.formatDouble(differenceValue) +
                        StringDecoder.decode(byteArrayOf(),
                                byteArrayOf())
            } else {
                // When the balance is at or above the minimum, no gap remains to show, so the
                // description is cleared.
                tvTotalBalanceDesc?.text = ""
            }
        }

    }

}
