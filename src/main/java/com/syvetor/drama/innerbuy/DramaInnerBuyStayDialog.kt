/*
 * A cancelable dialog that fills its labels from StringDecoder, shows an expiry time and a price,
 * and passes each button press to a Runnable the caller supplies. setExpireTime and
 * setOpenNowPrice store their value in a field and update a view only if it already exists. init
 * copies the stored values into the views, so calling the setters before or after init gives the
 * same display.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

import unnamed.StringDecoder

class DramaInnerBuyStayDialog(var activity: Activity) : AnimationDialog(activity, R.style
        .drama_common_animation_dialog2) {

    /**
     * Close and leave run their callbacks after dismiss(), while pay does not dismiss, so the
     * dialog stays open unless onPayCallback closes it.
     */
    var onCloseCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null
    var onShowCallback: Runnable? = null

    private var titleDescTv: TextView? = null
    private var freeDramaNumTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    /**
     * These fields keep the values from setters called before init so that init can apply them
     * once the views exist.
     */
    private var openNowPrice: String = ""
    private var expireTime: String = ""

    override fun callDismiss() {
        super.callDismiss()
    }
    
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.title_tv)?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }

        findViewById<TextView>(R.id.sure_tv)?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }

        findViewById<TextView>(R.id.open_now_text_tv)?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }

        findViewById<TextView>(R.id.free_drama_num_desc)?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }

        findViewById<TextView>(R.id.open_now_price_tv_unit)?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }
        expireTimeTv = findViewById(R.id.expire_time_tv)
        expireTimeTv?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }
        freeDramaNumTv = findViewById(R.id.free_drama_num_tv)
        freeDramaNumTv?.let { 
            var label = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
            it.setText(label)
        }
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        // If no expiry time is set, the expiry view keeps the decoded label from above, and the
        // title description is left untouched.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.setText(expireTime)
            // The title description is cleared when the expiry matches a decoded string, and
            // otherwise gets a different decoded text. setExpireTime repeats this check, so the
            // two must change together.
            if (StringDecoder.getMarkString(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.setText("")
            } else {
                titleDescTv?.setText(StringDecoder.getMarkString(byteArrayOf(), byteArrayOf()))
            }
        }
        openNowPriceTv?.setText(openNowPrice)
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
        }
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }

        // apply returns the TextView so that setOnClickListener can be chained. If the view is
        // missing, the safe call skips both the label and the listener.
        findViewById<TextView>(R.id.cancel_tv)?.apply { 
            text = StringDecoder.getMarkString(byteArrayOf(), byteArrayOf())
        }?.setOnClickListener { 
            dismiss()
            onLeaveCallback?.run()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        // titleDescTv is null until init runs, so this only changes the view after init.
        if (StringDecoder.getMarkString(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.setText("")
        } else {
            titleDescTv?.setText(StringDecoder.getMarkString(byteArrayOf(), byteArrayOf()))
        }
        expireTimeTv?.setText(expireTime)
    }

    fun setOpenNowPrice(price: String) {
        this.openNowPrice = price
        openNowPriceTv?.setText(price)
    }

    /**
     * onShowCallback runs after super.show() on every call, so a dialog shown twice notifies
     * twice.
     */
    override fun show() {
        super.show()
        onShowCallback?.run()
    }
}
