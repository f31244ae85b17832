/*
 * Shows a dialog that cannot be cancelled, with the user's level and, once withdraw info is
 * supplied, the withdraw amount, the first condition's target level, and whether the user has
 * reached it. Callers pass the info through refreshWithdrawInfo and set the two callbacks; onStart
 * reads these each time the dialog starts. Tapping close or the confirm text picks which callback
 * to use and then dismisses. callDismiss invokes the chosen callback with gotoWithdrawPage.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.HtmlGradientText
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var ivClose: View? = null
    private var tvTargetQian: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvDesc: TextView? = null
    private var tvLevel: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    private var tvISee: TextView? = null

    /**
     * Holds the public callback chosen by the last button tap; while it is null, callDismiss
     * invokes nothing. It is never cleared.
     */
    private var runnable: ((Boolean) -> Unit)? = null
    /**
     * The generated setter is renamed so the explicit setISeeRunnable below can share its JVM
     * signature; both write the same field.
     */
    @set:JvmName("assignISeeRunnable") var iSeeRunnable: ((Boolean) -> Unit)? = null
    fun setISeeRunnable(r: ((Boolean) -> Unit)?) { iSeeRunnable = r }
    @set:JvmName("assignCloseRunnable") var closeRunnable: ((Boolean) -> Unit)? = null
    fun setCloseRunnable(r: ((Boolean) -> Unit)?) { closeRunnable = r }

    private var withdrawInfo: PlaybackInfo.WithdrawInfo? = null

    /**
     * Sent to the chosen callback; it becomes true only when the level reaches the first
     * condition's targetNum.
     */
    private var gotoWithdrawPage = false

    override fun callDismiss() {
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        // Back presses cannot cancel the dialog, so the two click handlers below are its own ways
        // to close.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        HtmlGradientText.applyGradient(
            tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            // Set before dismiss() so that callDismiss invokes this callback.
            runnable = closeRunnable
            dismiss()
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Reset on each start so the previous showing's result does not remain if the level check
        // below never runs.
        gotoWithdrawPage = false

        DataCenter.getInstance().getUserExpAndLevel { exp, level ->
            tvLevel?.text = level.toString()
        }

        // Without a prior refreshWithdrawInfo call, only the level text is filled.
        withdrawInfo?.let {
            tvTargetQian?.text = it.amount.toString()

            DataCenter.getInstance().getUserExpAndLevel { exp, level ->
                level ?: return@getUserExpAndLevel
                it.withdrawConditions?.let { conditions ->
                    if (conditions.isNotEmpty()) {
                        // Only the first condition is checked; an empty list leaves the fields
                        // unchanged.
                        val first = conditions[0]
                        tvTargetLevel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + first.targetNum
                        // For example, with targetNum 5, level 5 counts as reached and sets
                        // gotoWithdrawPage true; level 3 takes the else branch, and its
                        // description includes 5 - 3 = 2.
                        if (level >= first.targetNum) {
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.amount + ""
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            gotoWithdrawPage = true
                        } else {
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = false

                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    (first.targetNum - level) +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.amount + ""
                        }

                    }
                }
            }
        }

    }

    fun refreshWithdrawInfo(withdrawInfo: PlaybackInfo.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
