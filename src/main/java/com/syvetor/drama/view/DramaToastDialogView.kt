/*
 * Shows a centred, rounded, translucent text tip by adding this view over the whole decor view of
 * an activity after a delay, then removes it after a duration. Both pending steps are posted on
 * one main-thread handler, so dismiss() cancels a show that has not started yet as well as the
 * timed removal.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils

/**
 * A toast-like tip laid over the current screen: it appears after a delay and goes after its duration.
 */
class DramaToastDialogView(context: Context) : FrameLayout(context) {

    private val handler = Handler(Looper.getMainLooper())
    private val tipView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        // 12 dp converted to pixels; the horizontal padding is twice this value.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad * 2, pad, pad * 2, pad)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = 8 * resources.displayMetrics.density
        }
    }

    init {
        addView(tipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows [tip] after [delayMillis] for [durationMillis]. */
    fun showWithTip(tip: String, delayMillis: Long, durationMillis: Long) {
        tipView.text = tip
        handler.postDelayed({
            // Uses the view's own context if it is an activity, else the top activity. With
            // neither, or with a finishing activity, nothing is shown.
            val activity = (context as? Activity) ?: ActivityUtils.getTopActivity() ?: return@postDelayed
            if (activity.isFinishing) return@postDelayed
            val decor = activity.window?.decorView as? ViewGroup ?: return@postDelayed
            (parent as? ViewGroup)?.removeView(this)
            decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The duration is counted from the moment the tip is added, not from the call.
            handler.postDelayed({ dismiss() }, durationMillis)
        }, delayMillis)
    }

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        (parent as? ViewGroup)?.removeView(this)
    }
}
