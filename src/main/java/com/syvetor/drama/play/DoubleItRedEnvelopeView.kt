/*
 * A view that shows a red-envelope amount and runs a cirque animation. When the animation ends, or
 * when the view is tapped, it opens a double-it dialog whose buttons call host callbacks.
 * setRedEnvelopeInfo starts a round and reset ends it; a non-null redEnvelopeInfo is the flag the
 * other methods check. The host must call onActivityPause and onActivityResume from its lifecycle
 * so the cirque pauses with the page. Register callbacks through the setters before starting a
 * round, because each event fires as it happens and any unset callback is skipped.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvetor.drama.R
import unnamed.DecimalMath
import unnamed.ProgressRedPacketBean

/**
 * 进度红包（可翻倍）：圆环转满一圈后弹出翻倍弹窗，看视频翻倍或放弃
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Nullable because findViewById returns null when the layout lacks the id, so every use goes
     * through a safe call.
     */
    private val cirqueView: DoubleItRedEnvelopeCirqueView?
    private val amountText: TextView?
    private val doubleItDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }

    /**
     * Non-null while a round is active. It gates the dialog and the resume path.
     */
    private var redEnvelopeInfo: ProgressRedPacketBean? = null
    /**
     * True between onActivityPause and onActivityResume. An animation end reached while paused
     * opens nothing, and resume does not open the dialog later.
     */
    private var activityPaused = false

    private var onDoubleSuccess: (() -> Unit)? = null
    private var onDoubleItConfirmed: (() -> Unit)? = null
    private var onRewardReady: (() -> Unit)? = null
    private var onRedEnvelopeShown: (() -> Unit)? = null
    private var onDoubleItCancelled: (() -> Unit)? = null
    private var onWatchVideoRequested: (() -> Unit)? = null
    private var onRewardShown: (() -> Unit)? = null
    private var onBalanceNumShown: (() -> Unit)? = null
    private var onBalanceUpdated: (() -> Unit)? = null
    private var onBalanceRefreshed: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.gz_drama_double_it_red_envelope_view, this, true)
        cirqueView = findViewById(R.id.double_it_cirque_view)
        amountText = findViewById(R.id.tv_double_it_amount)
        visibility = GONE
        // Taps also open the dialog, but showDoubleItDialog ignores them when no round is active.
        setOnClickListener { showDoubleItDialog() }
    }

    fun setOnDoubleSuccess(callback: () -> Unit) { onDoubleSuccess = callback }
    fun setOnDoubleItConfirmed(callback: () -> Unit) { onDoubleItConfirmed = callback }
    fun setOnRewardReady(callback: () -> Unit) { onRewardReady = callback }
    fun setOnRedEnvelopeShown(callback: () -> Unit) { onRedEnvelopeShown = callback }
    fun setOnDoubleItCancelled(callback: () -> Unit) { onDoubleItCancelled = callback }
    fun setOnWatchVideoRequested(callback: () -> Unit) { onWatchVideoRequested = callback }
    fun setOnRewardShown(callback: () -> Unit) { onRewardShown = callback }
    fun setOnBalanceNumShown(callback: () -> Unit) { onBalanceNumShown = callback }
    fun setOnBalanceUpdated(callback: () -> Unit) { onBalanceUpdated = callback }
    fun setOnBalanceRefreshed(callback: () -> Unit) { onBalanceRefreshed = callback }

    /**
     * 领取成功：显示本次到账金额 [amount]（领取前余额 [balanceBefore]），从红包位置 [from] 放大到 [scale] 弹出
     */
    fun showRewardAnimation(balanceBefore: String, amount: String, from: IntArray, scale: Float) {
        amountText?.text = amount
        visibility = VISIBLE
        // Starts from scale 0 so the view grows to the target scale over 300 ms, for example from
        // 0 to 1.2.
        scaleX = 0f
        scaleY = 0f
        animate().scaleX(scale).scaleY(scale).setDuration(300L).start()
    }

    /**
     * 设置红包信息并开始转圈，转满后弹出翻倍弹窗
     */
    fun setRedEnvelopeInfo(bean: ProgressRedPacketBean?) {
        redEnvelopeInfo = bean
        // A null bean clears the round through reset, which also hides the view and dismisses an
        // open dialog.
        if (bean == null) {
            reset()
            return
        }
        visibility = VISIBLE
        amountText?.text = DecimalMath.formatNumber(bean.watchVideoAmount)
        onBalanceNumShown?.invoke()
        // Cancelling before playing means a repeated call starts the cirque afresh.
        cirqueView?.cancelAnimation()
        cirqueView?.playAnimation(10, 0, {}, {
            // Checked when the second callback runs, not when the animation starts, so pausing
            // mid-round suppresses the dialog.
            if (!activityPaused) {
                showDoubleItDialog()
            }
        })
        onRewardReady?.invoke()
    }

    private fun showDoubleItDialog() {
        // Ignores taps when no round is active, and does not reopen or rebind a dialog that is
        // already showing.
        if (redEnvelopeInfo == null || doubleItDialog.isShowing) {
            return
        }
        // The runnables are rebound on every showing, so they call whatever callbacks are
        // registered at that moment.
        doubleItDialog.watchVideoRunnable = object : Function0<Unit> {
            override fun invoke() {
                onWatchVideoRequested?.invoke()
                onDoubleItConfirmed?.invoke()
            }
        }
        doubleItDialog.closeRunnable = object : Function0<Unit> {
            override fun invoke() {
                onDoubleItCancelled?.invoke()
            }
        }
        // Giving up counts as a cancel and then reports a balance update. The bounds argument is
        // not read.
        doubleItDialog.giveUpRunnable = object : Function1<IntArray?, Unit> {
            override fun invoke(bounds: IntArray?) {
                onDoubleItCancelled?.invoke()
                onBalanceUpdated?.invoke()
            }
        }
        // onRedEnvelopeShown fires before show() and onRewardShown after it, so a host can act on
        // either side of the dialog appearing.
        onRedEnvelopeShown?.invoke()
        doubleItDialog.show()
        onRewardShown?.invoke()
    }

    fun onActivityPause() {
        activityPaused = true
        cirqueView?.pauseAnimation()
    }

    fun onActivityResume() {
        activityPaused = false
        // Only an active round resumes. After reset there is no cirque resume and no balance
        // refresh.
        if (redEnvelopeInfo != null) {
            cirqueView?.resumeAnimation()
            onBalanceRefreshed?.invoke()
        }
    }

    fun reset() {
        redEnvelopeInfo = null
        cirqueView?.cancelAnimation()
        // Dismisses only when showing, so reset can be called repeatedly.
        if (doubleItDialog.isShowing) {
            doubleItDialog.dismiss()
        }
        visibility = GONE
    }
}
