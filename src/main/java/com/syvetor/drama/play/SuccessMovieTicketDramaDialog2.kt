/*
 * Shows a non-cancelable reward dialog and reports where its reward icons sit on screen when it
 * closes. onStart reads the helper from getHelper() to choose the title, the button text and an
 * optional three-second auto-close countdown. It then uses DataCenter callbacks to fill in the
 * balance text and to choose between an exp-only layout (group g_exp) and an exp-plus-balance
 * layout (group g_exp_balance). Whichever group is visible decides which icons onPrepareAnimation
 * and onDismiss measure into ticketBounds and balanceBounds. The close button and the countdown
 * take the grant callback, the go button takes the deny callback, and onDismiss invokes that
 * callback with the measured bounds.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2(activity: Activity) : PermissionDialog(activity) {
    private var titleImage: ImageView? = null
    private var successOverTitleImage: ImageView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null

    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null

    private var expNum2Text: TextView? = null
    private var expUnit2Text: TextView? = null

    private var balanceDescText: TextView? = null
    private var autoCloseTimeText: TextView? = null

    private var ticketTitleText: TextView? = null

    /**
     * Resolved on first access, so it must not be read before the layout is inflated; its
     * visibility is how onPrepareAnimation and onDismiss tell which layout onStart picked.
     */
    private val expBalanceLazy: Group? by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }

    private val expGroupLazy: Group? by lazy {
        findViewById<Group>(R.id.g_exp)
    }

    private var moveTicketImage: ImageView? = null
    private var moveTicketImage2: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null

    /**
     * Each holds [x, y, width, height] in window coordinates from getViewBounds, or null if the
     * measured view had no size at that moment.
     */
    private var ticketBounds: IntArray? = null
    private var balanceBounds: IntArray? = null

    private var goText: TextView? = null

    /**
     * Set only just before dismiss() and read in onDismiss, so a dismissal that sets neither
     * callback first invokes nothing.
     */
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null
    private var balanceView: DramaBalanceView? = null

    /**
     * Kept so that both a restarted countdown and onDismiss can stop the running timer.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun onInitViews() {
        super.onInitViews()
        // Back presses and outside touches cannot cancel the dialog, so it closes through the go
        // button, the close button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)

        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expUnit2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2Text = findViewById(R.id.tv_exp_num2)

        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ticketTitleText = findViewById(R.id.tv_tickect_title)

        balanceDescText = findViewById(R.id.tv_balance_desc)

        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)

        autoCloseTimeText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        // The balance view starts idle; onPrepareAnimation starts its animation only when
        // helper.flag2 is set.
        balanceView?.setAnimating(false)
        aniContainer = findViewById(R.id.fl_ani)

        goText = findViewById(R.id.iv_go)
        goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goText?.setOnClickListener {
            onGoClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }

        moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SensorsDataInstrumented
    private fun onGoClick(p0: View?) {
        // The callback must be assigned before dismiss(), because onDismiss invokes whatever
        // resultCallback holds at that moment.
        resultCallback = getDenyCallback()
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(p0)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(p0: View?) {
        // Hidden before closing, matching the go path, so the balance view is not visible while
        // the dialog is dismissed.
        balanceView?.visibility = View.INVISIBLE
        closeWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(p0)
    }

    override fun onDismiss() {
        // Stops the timer so a late tick cannot call closeWithResult, and dismiss again, after the
        // dialog is gone.
        countdownDisposable?.dispose() // 取消订阅
        if (expBalanceLazy?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketBounds = getViewBounds(it)
            }
            redPocketImage?.let {
                balanceBounds = getViewBounds(it)
            }
        }
        // This block also runs when g_exp_balance is visible, so in that layout ticketBounds ends
        // up with moveTicketImage2's bounds, the later assignment overwriting moveTicketImage's.
        if (expGroupLazy?.visibility == View.VISIBLE || expBalanceLazy?.visibility == View.VISIBLE) {
            moveTicketImage2?.let {
                ticketBounds = getViewBounds(it)
            }
        }

        // Bounds are measured just before the callback so the receiver gets positions from the
        // layout being dismissed; the argument order is balance first, then ticket.
        resultCallback?.invoke(balanceBounds, ticketBounds)
        super.onDismiss()
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // If there is no helper, the countdown, texts and layout choice are all skipped, and the
        // dialog keeps the defaults set in onInitViews.
        val helper = getHelper() ?: return
        // The countdown runs only when flag4 is set; otherwise the countdown label is removed from
        // the layout with GONE.
        if (helper.flag4) {
            autoCloseTimeText?.let {
                it.visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTimeText?.let {
                it.visibility = View.GONE
            }
        }
        DataCenter.getInstance().getEpisodeBalance {
            val amount = it
            // The amount is scaled by the multiplier and then truncated by toInt(); for example, 7
            // with a multiplier of 1.5 gives 10.5, which is shown as 10.
            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (amount * helper.memberInfo.multiplier).toInt() + ""
        }

        // The flag2 branch and the fallback branch give the same 205x40 title and hide the
        // overlay; only flag3 switches to a 175x40 title and shows successOverTitleImage.
        if (helper.flag2) {
            titleImage?.let {
                // The layout params are changed in place, so requestLayout() is needed before the
                // new size takes effect.
                it.layoutParams.width = DimenUtil.toPx(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenUtil.toPx(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleImage?.visibility = View.INVISIBLE;
        } else if (helper.flag3) {
            titleImage?.let {
                it.layoutParams.width = DimenUtil.toPx(R.dimen.gz_dp_175)
                it.layoutParams.height = DimenUtil.toPx(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                it.requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleImage?.visibility = View.VISIBLE;
        } else {
            titleImage?.let {
                it.layoutParams.width = DimenUtil.toPx(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenUtil.toPx(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleImage?.visibility = View.INVISIBLE;
        }

        DataCenter.getInstance().getBalanceInfo {
            // A zero or negative awardBalance picks the exp-only layout; any positive value picks
            // the exp-plus-balance layout, and each branch hides the views of the other group.
            if (helper.awardBalance <= 0) {
                moveTicketImage?.visibility = View.INVISIBLE
                redPocketImage?.visibility = View.INVISIBLE
                balanceNumText?.visibility = View.INVISIBLE
                balanceUnitText?.visibility = View.INVISIBLE
                ticketTitleText?.visibility = View.INVISIBLE

                expBalanceLazy?.visibility = View.INVISIBLE
                expUnitText?.visibility = View.INVISIBLE
                expNumText?.visibility = View.INVISIBLE

                expGroupLazy?.visibility = View.VISIBLE
                moveTicketImage2?.visibility = View.VISIBLE
                expNum2Text?.visibility = View.VISIBLE
                expUnit2Text?.visibility = View.VISIBLE

            } else {
                ticketTitleText?.visibility = View.INVISIBLE
                moveTicketImage2?.visibility = View.INVISIBLE

                expGroupLazy?.visibility = View.INVISIBLE
                expNum2Text?.visibility = View.INVISIBLE
                expUnit2Text?.visibility = View.INVISIBLE

                expBalanceLazy?.visibility = View.VISIBLE
                moveTicketImage?.visibility = View.VISIBLE
                redPocketImage?.visibility = View.VISIBLE
                balanceNumText?.visibility = View.VISIBLE
                balanceUnitText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
            }


            // These texts are set in both branches, so switching layouts only changes visibility,
            // never content.
            expNum2Text?.text = "+" + helper.awardExp
            expNumText?.text = "+" + helper.awardExp
            expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            balanceNumText?.text = "+" + helper.avatarUrl
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    @SuppressLint("UnsafeObservableSubscribeOverload")
    private fun startCountdown() {
        // Disposing first means a second onStart does not leave two timers ticking and closing the
        // dialog.
        countdownDisposable?.dispose() // 先取消之前的订阅

        // interval(0, 1s) emits 0 at once and then 1, 2, 3… once per second; ticks are delivered
        // on the main thread because they update views.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)// 每秒发射一次
            .subscribeOn(Schedulers.io())// 在IO线程执行任务
            .observeOn(AndroidSchedulers.mainThread())// 在主线程中处理结果
            .subscribe(::onCountdownTick)
    }

    private fun onCountdownTick(tick: Long) {
        // Ticks 0, 1, 2 and 3 show 3, 2, 1 and 0 in turn, so the dialog closes about three seconds
        // after the countdown starts.
        val countdown = 3 - tick
        autoCloseTimeText?.text = "$countdown" + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The subscription is disposed before closing so that tick 4 never arrives and
        // closeWithResult runs only once.
        if (tick >= 3) {
            countdownDisposable?.dispose() // 取消订阅
            closeWithResult() // 超时操作
        }
    }


    /**
     * The bounds are captured in the same way as in onDismiss, so the animation starts from the
     * icons that are currently laid out; the animation itself runs only for flag2.
     */
    override fun onPrepareAnimation() {
        super.onPrepareAnimation()
        if (expBalanceLazy?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketBounds = getViewBounds(it)
            }
            redPocketImage?.let {
                balanceBounds = getViewBounds(it)
            }
        }
        if (expGroupLazy?.visibility == View.VISIBLE || expBalanceLazy?.visibility == View.VISIBLE) {
            moveTicketImage2?.let {
                ticketBounds = getViewBounds(it)
            }
        }

        val helper = getHelper() ?: return
        if (helper.flag2) {
            aniContainer?.let {
                balanceView?.showBalanceAnimation(it, ticketBounds, balanceBounds, helper)
            }
        }
    }

    /**
     * 获取指定 View 在窗口中的 X Y位置及宽高
     *
     * @param view    View
     * @return 坐标数组 [x, y, w, h]，宽或高为 0 时返回 null
     */
    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        // A view that has not been measured yet, or one that is GONE, has zero size, so callers
        // receive null instead of a zero-sized rectangle.
        if (view.width <= 0 || view.height <= 0) {
            return null
        } else {
            // Window coordinates, not screen coordinates, so the receiver has to use the same
            // frame of reference.
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
    }

    /**
     * Used by both the close button and countdown expiry; the grant callback is set before
     * dismiss() so that onDismiss can invoke it.
     */
    private fun closeWithResult() {
        resultCallback = getGrantCallback()
        dismiss()
    }
}
