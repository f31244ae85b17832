package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

/**
 * Non-cancelable dialog with an open and a close button; the runnable chosen by
 * the clicked button is run once the dialog has been dismissed.
 */
class DramaOverDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    @set:JvmName("assignOpenRunnable") var openRunnable: Runnable? = null
        set
    fun setOpenRunnable(r: Runnable?) { openRunnable = r }

    @set:JvmName("assignCloseRunnable") var closeRunnable: Runnable? = null
        set
    fun setCloseRunnable(r: Runnable?) { closeRunnable = r }

    private var runnable: Runnable? = null

    /** Shown after the last episode's tickets were added; the title is fixed, the bean is not shown. */
    fun show(balanceBean: unnamed.UserInfo5?) = show()
    private var title: TextView? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun callDismiss() {
        super.callDismiss()

        runnable?.run {
            this.run()
        }
    }

    override fun init() {
        super.init()

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        title = findViewById(R.id.tv_title)
        title?.let {
            it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        findViewById<View>(R.id.iv_open)?.let {
            it.setOnClickListener { view ->
                runnable = openRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        findViewById<View>(R.id.iv_close)?.let {
            it.setOnClickListener { view ->
                runnable = closeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }



}
