/*
 * Shows a non-cancelable result dialog that fills a title, balance text and reward amount from a
 * balance bean and closes itself after a three-second countdown. applyNavBarColor finds the views
 * and wires the two buttons, refreshContent measures the red-pocket icon and binds the balance
 * view, and onStart starts the timer and fills the text. The go button stores the grant callback,
 * and the close button and the countdown store the deny callback. onRelease stops the timer,
 * measures the icon again and passes both positions to whichever callback was stored last.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog3(activity: Activity) : PermissionDialog(activity) {
    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var successOverTitle: ImageView? = null
    private var balanceView: DramaBalanceView? = null
    private var goButton: TextView? = null
    private var redPocketImage: ImageView? = null
    private var expUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var autoCloseText: TextView? = null
    private var balanceDescText: TextView? = null
    override fun getLayoutId() = R.layout.gz_drama_success_movie_ticket_drama_dialog3
    override fun applyNavBarColor() {
        super.applyNavBarColor()
        // Back presses and outside touches do not close the dialog; the shown code closes it only
        // from the two buttons or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_move_tickect2)
        expUnitText = findViewById(R.id.tv_exp_unit2)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumText = findViewById(R.id.tv_exp_num2)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseText = findViewById(R.id.auto_close_time_tv)
        autoCloseText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setAnimationEnabled(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // The callback is stored before dismiss() runs, so onRelease later reports to the
                // grant path rather than the deny path.
                onDismissCallback = getGrantCallback()
                balanceView?.visibility = View.INVISIBLE
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        findViewById<View>(R.id.iv_close)?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                balanceView?.visibility = View.INVISIBLE
                dismissWithCallback()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * 计时器 Disposable
     */
    private var countdownDisposable: Disposable? = null

    /**
     * 开始倒计时
     */
    @SuppressLint("")
    private fun startCountdown() {
        // Any running timer is disposed first, so calling this twice never leaves two timers
        // updating the same text.
        countdownDisposable?.dispose()
        // The zero initial delay makes the first tick, 0, arrive at once, so the text shows 3
        // right away instead of one second later.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateCountdown(it) }
    }

    /**
     * 获取控件在窗口中的位置
     * @param view 控件
     * @return 位置信息，为空：控件宽高为0
     */
    private fun getViewRect(view: View): IntArray? {
        // The result is [x, y, width, height]; for example, a 60x60 view at (40, 120) gives [40,
        // 120, 60, 60].
        val location = IntArray(2)
        // A view with zero width or height, such as one not yet laid out, gives null instead of a
        // position.
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            intArrayOf(location[0], location[1], view.width, view.height)
        } else null
    }

    /**
     * 更新倒计时文本
     * @param seconds 已经过的时间
     */
    private fun updateCountdown(seconds: Long) {
        // The remaining time is 3 minus the tick, so ticks 0, 1, 2, 3 show 3, 2, 1, 0.
        autoCloseText?.text = "${3 - seconds}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // At tick 3 the timer is disposed and the dialog closes with the deny callback, about
        // three seconds after start.
        if (seconds >= 3) {
            countdownDisposable?.dispose()
            dismissWithCallback()
        }
    }

    private fun dismissWithCallback() {
        onDismissCallback = getDenyCallback()
        dismiss()
    }

    private var startPosition: IntArray? = null

    /** 红包图标在窗口中的位置 */
    private var endPosition: IntArray? = null
    override fun refreshContent() {
        super.refreshContent()
        // endPosition stays null if the icon has no size yet; onRelease measures it again before
        // using it.
        redPocketImage?.let { endPosition = getViewRect(it) }
        // Without a balance bean no binding happens, but endPosition has already been measured.
        val balanceBean = getBalanceBean() ?: return
        if (balanceBean.flag1) {
            aniContainer?.let {
                balanceView?.bindBalance(it, null, endPosition, balanceBean)
            }
        }
        // Binding can also happen from this second test against a decoded string, independent of
        // flag1.
        if (balanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            aniContainer?.let {
                balanceView?.bindBalance(it, null, endPosition, balanceBean)
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // The countdown starts before the bean check, so the dialog closes on its own even when no
        // bean exists.
        startCountdown()
        val balanceBean = getBalanceBean() ?: return
        DataCenter.instance.getEpisodeBalance { episodeBalance ->
            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (balanceBean.memberInfo.getExpRate() * episodeBalance).toInt()
        }
        // flag3 picks the 175 by 40 dp title and shows the overlay title; otherwise the 205 by 40
        // dp title is used, the overlay is hidden and flag1 chooses the button text.
        if (balanceBean.flag3) {
            titleImage?.let {
                it.layoutParams.width = DimenUtil.toPx(R.dimen.gz_dp_175)
                it.layoutParams.height = DimenUtil.toPx(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                // requestLayout is needed so the changed width and height take effect.
                it.requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.VISIBLE
        } else {
            titleImage?.let {
                it.layoutParams.width = DimenUtil.toPx(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenUtil.toPx(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            if (balanceBean.flag1) {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            successOverTitle?.visibility = View.INVISIBLE
        }
        // The reward views are made visible only when the balance info callback runs.
        DataCenter.instance.getBalanceInfo {
            redPocketImage?.visibility = View.VISIBLE
            expNumText?.visibility = View.VISIBLE
            expUnitText?.visibility = View.VISIBLE
            expNumText?.text = "+" + balanceBean.avatarUrl
            expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun onRelease() {
        countdownDisposable?.dispose()
        redPocketImage?.let { endPosition = getViewRect(it) }
        // Nothing is reported if no button or countdown has stored a callback.
        onDismissCallback?.invoke(startPosition, endPosition)
        super.onRelease()
    }

    /**
     * Receives the start and end window rectangles from getViewRect; either may be null.
     */
    private var onDismissCallback: ((startPosition: IntArray?, endPosition: IntArray?) -> Unit)? = null
}
