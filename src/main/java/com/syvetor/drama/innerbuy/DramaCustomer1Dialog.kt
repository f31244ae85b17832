/*
 * A full-screen overlay view with two stacked panels, each showing a routed fragment inside its
 * own container. show() stores the activity and close callback and loads panel one's fragment;
 * bindDrama() loads panel two's fragment for the given goods item, slides panel one up into view
 * and records an entry event. Panel one's button swaps to panel two and starts a
 * one-second-per-tick countdown. Panel two's button only hides the overlay and runs the callback
 * once that countdown reaches zero. Call show() before bindDrama(), because bindDrama() needs the
 * stored activity to load panel two's fragment.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import unnamed.DimenUtil
import unnamed.SensorsTracker
import unnamed.StringDecoder
import unnamed.PlaybackInfo

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val viewOne: View by lazy { findViewById(R.id.view_one) }
    private val viewOneTitle: TextView by lazy { findViewById(R.id.view_one_title) }
    private val viewTwoTitle: TextView by lazy { findViewById(R.id.view_two_title) }
    private val viewOneButton: TextView by lazy { findViewById(R.id.view_one_button) }
    private val oneVClose: View by lazy { findViewById(R.id.one_v_close) }
    private val viewTwo: View by lazy { findViewById(R.id.view_two) }
    private val viewTwoButton: TextView by lazy { findViewById(R.id.view_two_button) }
    private val twoVClose: View by lazy { findViewById(R.id.two_v_close) }
    /**
     * Seconds left before panel two's button responds. It is reset to 3 on each click of panel
     * one's button, and 0 means the button is enabled.
     */
    private var countdown = 3
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread and can update views
     * directly.
     */
    private val countdownHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Null until show() is called. While null, bindDrama() skips loading panel two's fragment and
     * the navigation bar colour is left unchanged.
     */
    private var activity: FragmentActivity? = null

    private var dramaItem: PlaybackInfo.MemberInfo.MemberGoods? = null
    private var dramaCode: String? = null
    private var closeCallback: Runnable? = null

    init {
        // Inflation must come before initView(), because the lazy findViewById lookups resolve
        // only after the children exist.
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)

        initView()
    }

    private fun initView() {
        // Marking the overlay clickable makes it consume touches, so views underneath don't
        // receive them.
        isClickable = true

        oneVClose.setOnClickListener {
            dismissWithAnimation()
        }

        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewOneButton.setOnClickListener {
            viewOne.setVisibility(INVISIBLE)
            viewTwo.setVisibility(VISIBLE)
            SensorsTracker.trackGoodsEvent(dramaItem, dramaCode)

            // For example, countdown starts at 3 with the button dimmed to 0.5 alpha.
            // updateCountdownText() then ticks 3→2→1→0 one second apart, and at 0 the alpha
            // returns to 1.
            countdown = 3
            viewTwoButton.alpha = 0.5f
            updateCountdownText()
        }

        viewTwoButton.setOnClickListener {
            // Only reacts once the countdown has finished
            if (countdown == 0) {
                // Hides the overlay at once without the slide animation and without restoring the
                // navigation bar colour.
                visibility = INVISIBLE
                closeCallback?.run()
                SensorsTracker.trackPageEvent(dramaItem, dramaCode)
            }
        }

        twoVClose.setOnClickListener {
            dismissWithAnimation()
        }

        val appName = AppUtils.getAppName()
        viewOneTitle.text = appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The overlay starts hidden, and bindDrama() makes it visible.
        visibility = INVISIBLE
    }

    fun show(activity: FragmentActivity, closeCallback: Runnable) {
        this.closeCallback = closeCallback;
        this.activity = activity

        // 调用ARouter加载
        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getUserScopedBasePath())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, instead of throwing.
        activity.supportFragmentManager.beginTransaction().replace(R.id.view_one_webView, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Drives the countdown by posting a delayed runnable that decrements and calls this method
     * again. It stops posting once countdown is 0.
     */
    private fun updateCountdownText() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1.0f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 如果当前有未执行的倒计时任务，先移除
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                countdown--
                updateCountdownText()
            }, 1000)
        }
    }

    /**
     * A null item skips loading panel two's fragment, but the overlay is still shown and the entry
     * event is still recorded.
     */
    fun bindDrama(item: PlaybackInfo.MemberInfo.MemberGoods?, dramaCode: String) {
        this.dramaItem = item
        this.dramaCode = dramaCode

        item?.let {
            // 调用ARouter加载
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildMainPath(it.commodityId))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.view_two_webView, fragment)?.commitAllowingStateLoss()

        }

        visibility = VISIBLE

        // Panel one starts 400dp below its resting place and slides to 0 over 300 ms.
        viewOne.translationY = DimenUtil.dimenI(R.dimen.gz_dp_400)
        viewOne.visibility = VISIBLE
        // Resets panel two, which an earlier dismissal may have left translated down by its own
        // height.
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        // Cancelling and clearing the listener stops an unfinished dismissal's end callback from
        // hiding the overlay again right after it reopens.
        viewOne.animate().cancel()
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()

        SensorsTracker.trackEntryEvent(dramaItem, dramaCode)
    }

    /**
     * Returns true only when a slide-out animation was started. It returns false when the overlay
     * isn't visible or neither panel is visible.
     */
    fun dismissWithAnimation(): Boolean {
        if (visibility == VISIBLE) {
            // Panel two is checked first; in the normal flow, panel one is already INVISIBLE once
            // panel two is showing.
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate()
                    .translationY(viewTwo.height.toFloat())
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            // The container is hidden and the navigation bar colour restored only
                            // after the slide finishes, so the animation stays visible.
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                return true
            }
            if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate()
                    .translationY(DimenUtil.dimenI(R.dimen.gz_dp_400))
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                return true
            }
            return false
        }
        return false
    }
}
