/*
 * Shows a reward dialog that the user can't cancel by Back or by tapping outside. Its title,
 * button text and balance hint follow the reward from getHelper and the balance fetched from
 * DataCenter. initViews binds the views and wires the go and close buttons. onStart picks the
 * title layout, starts a three-second auto-close countdown and requests the balance. onShow
 * measures the ticket image and may start the balance animation. Each exit path first stores a
 * callback in resultCallback, and onClose then passes the start and end bounds to it.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.StringDecoder
import unnamed.PermissionDialog

class SuccessMovieTicketDramaDialog6(activity: Activity) : PermissionDialog(activity) {

    private var containerView: ViewGroup? = null
    private var successOverTitle: ImageView? = null
    private var titleImage: ImageView? = null
    private var ivMoveTicket: ImageView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var balanceDesc: TextView? = null
    private var countdownText: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    private var countdownDisposable: Disposable? = null
    private var goButton: TextView? = null
    /**
     * Bounds arrays hold x, y, width and height in window coordinates, as built by getViewBounds.
     */
    private var startBounds: IntArray? = null
    private var endBounds: IntArray? = null
    /**
     * Set by the go button, the close button or the countdown just before dismiss(), so onClose
     * knows which callback to run.
     */
    private var resultCallback: ((startRect: IntArray?, endRect: IntArray?) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog6
    }

    override fun onShow() {
        super.onShow()
        // Measured here because the view only has a nonzero size once the dialog is shown; before
        // layout this stores null.
        ivMoveTicket?.let { endBounds = getViewBounds(it) }
        val rewardInfo = getHelper() ?: return
        if (rewardInfo.flag1) {
            aniContainer?.let {
                // The animation gets the measured ticket bounds as its end point and a null start.
                balanceView?.playAnimation(it, null, endBounds, rewardInfo)
            }
        }
        if (rewardInfo.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            aniContainer?.let {
                balanceView?.playAnimation(it, null, endBounds, rewardInfo)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setCancelable(false)
        //设置外部不可点击
        setCanceledOnTouchOutside(false)
        containerView = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ivMoveTicket = findViewById(R.id.iv_move_tickect2)
        // findViewById may return null, so the text is only set when the view exists.
        expUnitText = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumText = findViewById(R.id.tv_exp_num2)
        balanceDesc = findViewById(R.id.tv_balance_desc)
        countdownText = findViewById<TextView>(R.id.auto_close_time_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The safe call inside apply covers a missing view, since the nullable result is stored
        // directly.
        balanceView = findViewById<DramaBalanceView?>(R.id.drama_balance_view).apply {
            this?.setAnimationEnabled(false)
        }
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById<TextView>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The go button stores denyCallback and the close button stores grantCallback; both hide
        // the balance view before leaving.
        goButton?.setOnClickListener {
            resultCallback = denyCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            onCloseClicked()
        }
        ivMoveTicket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * Also the countdown's exit, so a timeout behaves like pressing close.
     */
    private fun onCloseClicked() {
        resultCallback = grantCallback
        dismiss()
    }

    override fun onClose() {
        // Disposing first stops a pending tick from calling onCloseClicked again after the dialog
        // is closing.
        countdownDisposable?.dispose()
        // Re-measured at close so the callback gets the ticket's current position rather than the
        // one from onShow.
        ivMoveTicket?.let { endBounds = getViewBounds(it) }
        resultCallback?.invoke(startBounds, endBounds)
        super.onClose()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Started on every onStart; startCountdown disposes any earlier timer, so only one runs.
        startCountdown()
        val rewardInfo = getHelper() ?: return
        if (rewardInfo.isOver) {
            titleImage?.run {
                // The over state uses a 175dp-wide title and the normal state a 205dp-wide one,
                // both 40dp high; requestLayout applies the changed params.
                layoutParams.width = DimenUtil.getDimen(R.dimen.gz_dp_175)
                layoutParams.height = DimenUtil.getDimen(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.VISIBLE
        } else {
            titleImage?.run {
                layoutParams.width = DimenUtil.getDimen(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtil.getDimen(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            if (rewardInfo.flag1) {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            successOverTitle?.visibility = View.INVISIBLE
        }
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            ivMoveTicket?.visibility = View.VISIBLE
            expUnitText?.visibility = View.VISIBLE
            balanceDesc?.visibility = View.VISIBLE
            expUnitText?.text = "+${rewardInfo.avatarUrl}"
            balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Remaining amount to the withdrawal minimum, e.g. withdrawMinMoney 30.0 minus balance
            // 12.5 gives 17.5, which is shown; a result of 0 or less hides the text.
            val result = DecimalMath.subtractDouble(balanceInfo.withdrawMinMoney, rewardInfo.balance)
            if (result > 0) {
                expNumText?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalMath.formatDouble(result)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                expNumText?.visibility = View.VISIBLE
            } else {
                expNumText?.text = ""
                // INVISIBLE rather than GONE keeps the layout space, so nearby views don't shift.
                expNumText?.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        // interval(0, 1s) ticks at once and then every second; the work runs on io and the text
        // updates on the main thread.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { index ->
                countdownText?.text = "${(3 - index)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                // At index 3, about three seconds in, the timer is disposed and the dialog closes
                // through the close path.
                if (index >= 3) {
                    countdownDisposable?.dispose()
                    onCloseClicked()
                }
            }
    }

    /**
     * Returns the view's window position and size, or null before it has been laid out.
     */
    private fun getViewBounds(view: View): IntArray? {
        val rect = IntArray(2)
        // A zero width or height means the view isn't laid out, and the method then returns null.
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(rect)
            // For example, a view at window point (40, 300) that is 200 by 120 gives [40, 300,
            // 200, 120].
            intArrayOf(rect[0], rect[1], view.width, view.height)
        } else {
            null
        }
    }

}
