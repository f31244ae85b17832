/*
 * Shows a reward result dialog that can't be cancelled by the back key or an outside tap. It
 * reports earned experience and, when the award balance is positive, a balance amount too, then
 * passes the on-screen positions of its reward images to a result callback. onInitView binds the
 * views and click handlers. onStart picks the title, button text and visible reward views from
 * helper's flags and DataCenter data, and may start a three-second auto-close countdown. onBind
 * measures the reward images and may start the balance animation. The close button, go button and
 * countdown each set resultCallback before dismissing, and onDismiss measures the images again and
 * invokes it.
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
import com.syvetor.drama.util.UserUtil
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

class SuccessMovieTicketDramaDialog5(activity: Activity) : PermissionDialog(activity) {


    private var container: ViewGroup? = null
    private var overTitle: ImageView? = null
    private var title: ImageView? = null
    private var moveTicket: ImageView? = null
    private var moveTicket2: ImageView? = null
    private var redPocket: ImageView? = null
    private var expNum: TextView? = null
    private var expUnit: TextView? = null
    private var expUnit2: TextView? = null
    private var expNum2: TextView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var ticketTitle: TextView? = null
    private var balanceDesc: TextView? = null
    private var autoCloseTime: TextView? = null
    private var goButton: TextView? = null
    private var countdown: Disposable? = null
    /**
     * Window-relative [x, y, width, height] of the ticket image, or null when that image had zero
     * size when measured; when either group is visible, moveTicket2's bounds replace moveTicket's.
     */
    private var ticketBounds: IntArray? = null
    private var redPocketBounds: IntArray? = null
    /**
     * Set only by the go button (denyCallback) or by closeWithResult (grantCallback); while it is
     * null, onDismiss invokes nothing.
     */
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null
    private var balanceView: DramaBalanceView? = null
    private var ani_container: ViewGroup? = null

    /**
     * Found on first read rather than in onInitView; its visibility decides which images onBind
     * and onDismiss measure and is switched by the getBalanceInfo callback.
     */
    private val expBalanceGroupLazy = lazy<Group?> { findViewById(R.id.g_exp_balance) }
    private val expBalanceGroup by expBalanceGroupLazy

    private val expGroupLazy = lazy<Group?> { findViewById(R.id.g_exp) }
    private val expGroup by expGroupLazy

    override fun layoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog5

    override fun onInitView() {
        super.onInitView()
        // Back key and outside taps can't dismiss, so in this class the dialog ends through close,
        // go or the countdown, and each of these sets resultCallback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        overTitle = findViewById(R.id.iv_success_over_title)
        title = findViewById<ImageView>(R.id.iv_title)
        moveTicket = findViewById<ImageView>(R.id.iv_move_tickect)
        moveTicket2 = findViewById<ImageView>(R.id.iv_move_tickect2)
        redPocket = findViewById<ImageView>(R.id.iv_red_pocket)
        expNum = findViewById<TextView>(R.id.tv_exp_num)
        expUnit = findViewById<TextView>(R.id.tv_exp_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expUnit2 = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNum2 = findViewById<TextView>(R.id.tv_exp_num2)
        balanceNum = findViewById<TextView>(R.id.tv_balance_num)
        balanceUnit = findViewById<TextView>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        ticketTitle = findViewById<TextView>(R.id.tv_tickect_title)
        balanceDesc = findViewById<TextView>(R.id.tv_balance_desc)
        autoCloseTime = findViewById<TextView>(R.id.auto_close_time_tv)
            ?.apply { text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)?.apply {
            setAnimationEnabled(false)
        }
        ani_container = findViewById(R.id.fl_ani)
        goButton = findViewById<TextView>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        goButton?.setOnClickListener(this::onGoClick)
        findViewById<View>(R.id.iv_close)?.setOnClickListener(this::onCloseClick)
        // moveTicket2 and redPocket share one drawable; the exp-only layout shows moveTicket2 in
        // place of the moveTicket and redPocket pair.
        moveTicket2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        balanceView?.visibility = View.INVISIBLE
        closeWithResult()

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onGoClick(v: View) {
        // Choosing denyCallback here, against grantCallback in closeWithResult, is the only thing
        // that tells the two exits apart in onDismiss.
        resultCallback = denyCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onBind() {
        super.onBind()
        // Order matters: moveTicket is measured first, then moveTicket2 overwrites ticketBounds
        // whenever either group is visible, so with expBalanceGroup visible ticketBounds ends as
        // moveTicket2's bounds. With neither group visible, both arrays keep their earlier values,
        // null at first.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicket?.let { ticketBounds = getViewBounds(it) }
            redPocket?.let { redPocketBounds = getViewBounds(it) }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2?.let {
                ticketBounds = getViewBounds(it)
            }
        }
        // Without helper data the animation is skipped, but the bounds above are still recorded.
        val userInfo = helper ?: return
        if (userInfo.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val container = ani_container
            val balanceView = balanceView
            if (container != null && balanceView != null) {
                balanceView.playAnimation(container, ticketBounds, redPocketBounds, userInfo)
            }
        }


    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val userInfo = helper ?: return
        // When flag4 is false the countdown label is GONE and no timer starts, so the dialog stays
        // open until a button is pressed.
        if (userInfo.flag4) {
            autoCloseTime?.apply {
                visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTime?.apply {
                visibility = View.GONE
            }
        }
        // toInt drops any fractional part of rate times the episode balance before the number is
        // appended to the decoded prefix.
        DataCenter.getInstance().getEpisodeBalance {
            balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (userInfo.memberInfo.rate * it).toInt() + ""
        }

        // flag2 is checked before flag3, so when both are set the flag2 branch wins; the flag2 and
        // final branches set the same 205 by 40 title image and differ only in button text.
        if (userInfo.flag2) {
            title?.apply {
                layoutParams.width = DimenUtil.getPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtil.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            val redPocketCount = DataCenter.getInstance().redPocketCount
            // Button text depends on whether redPocketCount passes any of the three guide-code
            // checks in UserUtil.
            if (UserUtil.isGuideCode12(redPocketCount) || UserUtil.isGuideCode13(redPocketCount) || UserUtil.isGuideCode14(redPocketCount)) {
                goButton?.text =  StringDecoder.decode(byteArrayOf(), byteArrayOf())

            } else {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            }

            // INVISIBLE rather than GONE keeps the over-title's space in the layout.
            overTitle?.visibility = View.INVISIBLE
        } else if (userInfo.flag3) {
            title?.apply {
                layoutParams.width = DimenUtil.getPixelSize(R.dimen.gz_dp_175)
                layoutParams.height = DimenUtil.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            overTitle?.visibility = View.VISIBLE
        } else {
            title?.apply {
                layoutParams.width = DimenUtil.getPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtil.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            overTitle?.visibility = View.INVISIBLE
        }

        DataCenter.getInstance().getBalanceInfo {
            // Zero or negative awardBalance picks the exp-only layout: for example, 0.0 shows
            // expGroup, moveTicket2, expNum2 and expUnit2, while 2.5 shows expBalanceGroup with
            // the ticket and red pocket pair. Both branches set every toggled view, so a repeated
            // callback switches layouts cleanly.
            if (userInfo.awardBalance <= 0.0) {
                moveTicket?.visibility = View.INVISIBLE
                redPocket?.visibility = View.INVISIBLE
                balanceNum?.visibility = View.INVISIBLE
                balanceUnit?.visibility = View.INVISIBLE
                ticketTitle?.visibility = View.INVISIBLE
                expBalanceGroup?.visibility = View.INVISIBLE
                expUnit?.visibility = View.INVISIBLE
                expNum?.visibility = View.INVISIBLE
                expGroup?.visibility = View.VISIBLE
                moveTicket2?.visibility = View.VISIBLE
                expNum2?.visibility = View.VISIBLE
                expUnit2?.visibility = View.VISIBLE
            } else {
                ticketTitle?.visibility = View.INVISIBLE
                moveTicket2?.visibility = View.INVISIBLE
                expGroup?.visibility = View.INVISIBLE
                expNum2?.visibility = View.INVISIBLE
                expUnit2?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.VISIBLE
                moveTicket?.visibility = View.VISIBLE
                redPocket?.visibility = View.VISIBLE
                balanceNum?.visibility = View.VISIBLE
                balanceUnit?.visibility = View.VISIBLE
                expUnit?.visibility = View.VISIBLE
                expNum?.visibility = View.VISIBLE
            }
            // Texts for both layouts are filled whichever layout is visible; for example, awardExp
            // 10 puts "+10" in both expNum and expNum2.
            expNum2?.text = "+" + userInfo.awardExp
            expNum?.text = "+" + userInfo.awardExp
            expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            balanceNum?.text = "+" + userInfo.avatarUrl
            balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any earlier timer keeps a second onStart from running two countdowns that
        // would each call closeWithResult.
        countdown?.dispose()
        // Emits 0, 1, 2, 3 and so on, one per second with no first delay; the timer runs on the io
        // scheduler and ticks arrive on the main thread, so the label is updated on the UI thread.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCountdownTick)
    }

    private fun onCountdownTick(time: Long) {
        // Tick 0 shows 3, tick 1 shows 2 and tick 3 shows 0 and closes, about three seconds after
        // the start.
        autoCloseTime?.text = "${3 - time}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (time >= 3) {
            // Disposed before closing so no later tick calls closeWithResult again; disposing once
            // more in onDismiss has no further effect.
            countdown?.dispose()
            closeWithResult()
        }
    }

    /**
     * 获取视图在窗口中的位置和大小, 视图宽或高为0时返回 null
     * @return IntArray [x, y, w, h]
     */
    private fun getViewBounds(view: View): IntArray? {
        val loc = IntArray(2)
        // A view of zero width or height, for example one not yet laid out or GONE, gives null; a
        // 200 by 100 view at window point (40, 300) gives [40, 300, 200, 100].
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(loc)
            intArrayOf(loc[0], loc[1], view.width, view.height)
        } else {
            null
        }
    }

    override fun onDismiss() {
        // Stops the countdown so no tick runs against a dismissed dialog.
        countdown?.dispose()
        // Repeats the onBind measurement so the callback gets the positions as they stand at
        // dismissal.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicket?.let { ticketBounds = getViewBounds(it) }
            redPocket?.let { redPocketBounds = getViewBounds(it) }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2?.let {
                ticketBounds = getViewBounds(it)
            }
        }
        // The red pocket bounds come first and the ticket bounds second; either may be null.
        resultCallback?.invoke(redPocketBounds, ticketBounds)
        super.onDismiss()
    }

    private fun closeWithResult() {
        // Shared by the close button and the countdown, so both report through grantCallback.
        resultCallback = grantCallback
        dismiss()
    }
}
