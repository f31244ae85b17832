/*
 * Shows a full-screen new-user reward overlay with a balance, a looping Lottie animation and a
 * countdown that ends by triggering the go action. The init block inflates the layout into this
 * view and wires the go and close buttons to callbacks the caller supplies. Attaching to a window
 * starts the animation and, through the main service, asks DataCenter for the ad config to start
 * the countdown. The countdown and the animation are released together by stopTimerAndAnimation,
 * which dismiss also uses before it removes the view. The buttons only call the callbacks and
 * never hide the view themselves.
 */
package com.syvetor.drama.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DecimalMath
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the running countdown subscription so that restarting, finishing, stopping or
     * dismissing can dispose it.
     */
    private var disposable: Disposable? = null

    var closeListener: (() -> Unit)? = null
    /**
     * Called by the go button and also when the countdown reaches its end, so it can fire without
     * a tap.
     */
    var goListener: (() -> Unit)? = null
    /**
     * Assigned in init before any lazy view below is first read, because those lookups resolve
     * against it.
     */
    private lateinit var rootView: View
    private val animationView by lazy { rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private val ivGo by lazy { rootView.findViewById<RegularTextView>(R.id.iv_go) }
    private val ivClose by lazy { rootView.findViewById<ImageView>(R.id.iv_close) }
    private val tvBalanceNumDesc by lazy { rootView.findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val tvBalanceNumUnitRight by lazy { rootView.findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft by lazy { rootView.findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val autoCloseTimeTv by lazy { findViewById<TextView>(R.id.auto_close_time_tv) }

    /**
     * Uses the context directly when it is an Activity, otherwise lets ActivityUtils resolve one,
     * so the result may be null.
     */
    private fun getActivity(): Activity? {
        if (context is Activity) {
            return context as Activity
        }
        return ActivityUtils.getActivityByContext(context)
    }


    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    init {
        // With attachToRoot true, inflate returns the root it was given, so rootView is this view
        // and the layout becomes its child.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_success_dialog_v2, this, true)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        autoCloseTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Consumes clicks so they do not reach the views underneath
        rootView.setOnClickListener {
        }

        ivGo?.setOnClickListener {
            goListener?.invoke()
        }

        ivClose?.setOnClickListener {
            closeListener?.invoke()
        }
    }

    /**
     * 开启定时器
     */
    @SuppressLint("")
    private fun startCloseTimber() {

        // A null config or a non-positive seconds value leaves the countdown label unchanged and
        // starts no timer.
        DataCenter.getInstance().fetchAdConfig { config ->
            if (config == null) {
                return@fetchAdConfig
            }

            val redPacketAutoOpenSec = config.redPacketAutoOpenSec
            if (redPacketAutoOpenSec <= 0) {
                return@fetchAdConfig
            }

            // Disposes any earlier countdown first, so attaching again never leaves two timers
            // updating the label.
            disposable?.dispose()
            // The interval emits 0 at once, then 1, 2 and so on each second; with 5 seconds the
            // label shows 5, 4, 3, 2, 1, 0 and at tick 5 the timer stops and goListener runs.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    autoCloseTimeTv?.text = DecimalMath.formatNumber(redPacketAutoOpenSec - it) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    if (it >= redPacketAutoOpenSec) {
                        disposable?.dispose()
                        goListener?.invoke()
                    }
                }
        }
    }

    fun startAnimation() {
        animationView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // A repeat count of -1 loops the animation until it is cancelled, and each loop starts
        // again from the beginning.
        animationView?.repeatCount = -1
        animationView?.repeatMode = LottieDrawable.RESTART
        animationView?.playAnimation()
    }

    /**
     * 停止定时器及动画效果
     */
    fun stopTimerAndAnimation() {
        disposable?.dispose()
        animationView?.cancelAnimation()
    }

    fun dismiss() {
        stopTimerAndAnimation()
        // Stopping comes first, so the timer cannot call goListener after the view has been
        // detached.
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
    }


    fun setBalanceNum(text: String) {
        tvBalanceNum?.text = text
    }

    /**
     * Each attach restarts the animation and fetches the config again, and the countdown is
     * started from the main service.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
        ComponentManager.getInstance()
            .getMainService()
            .execute {
                startCloseTimber()
            }
    }
}
