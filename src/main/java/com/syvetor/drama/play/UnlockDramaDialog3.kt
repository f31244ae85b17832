/*
 * Shows a non-cancelable unlock dialog whose balance and double-reward texts come either from
 * caller-supplied amounts or from ecpm values, and which runs one caller-supplied action once it
 * closes. Callers set the runnables and the amount or ecpm fields, then call show or show2, which
 * differ only in how the double-reward text is formatted. Each button stores its runnable before
 * dismissing, and callDismiss runs whichever one was stored. onStart fills the texts each time the
 * dialog starts.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.HtmlGradientText
import unnamed.StringDecoder

class UnlockDramaDialog3(var activity: Activity): NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * Set by the caller before showing; each button click copies one of these into runnable.
     */
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * When non-empty, onStart shows this and addBalanceHalf directly and skips the ecpm request.
     */
    public var addBalance: String? = null
    public var addBalanceHalf: String? = null
    /**
     * Values above zero are divided by 1000 before display; zero or below selects the fallback
     * texts in onStart.
     */
    public var kpEcpm: Double = 0.0
    public var jlEcpm: Double = 0.0

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * True after show and false after show2; decides how the positive-kpEcpm double text is built.
     */
    private var needIvNoWatchA = true

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvDouble by lazy {
        findViewById<TextView>(R.id.tv_double)
    }

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvTitleDesc by lazy { findViewById<TextView>(R.id.tv_title_desc) }
    /**
     * Runs the action stored by the last button click after the base handling; if no button set
     * one, nothing extra runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }

    private val ivNoWatchA by lazy { findViewById<ImageView>(R.id.iv_no_watch_a) }

    private val ivClose by lazy { findViewById<View>(R.id.iv_close) }

    /**
     * Holds the action chosen by the last click until callDismiss consumes it.
     */
    private var runnable :Runnable?=null


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()

        // With back-press and outside-touch cancelling blocked, the buttons are the intended way
        // to close and pick an action.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The action is stored before dismiss() so that callDismiss already sees it when it runs.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable =openRunnable
            dismiss()
        }

        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable =doubleRunnable
            dismiss()
        }

        ivClose?.setOnClickListener {
            runnable =closeRunnable
            dismiss()
        }
        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        HtmlGradientText.applyGradient(tvBalanceNum, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        HtmlGradientText.applyGradient(tvBalanceNumUnitRight, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Resets the flag on every call, so a previous show2 does not carry over.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.needIvNoWatchA = true
        this.show()
    }

    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.needIvNoWatchA = false
        this.show()
    }
    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty treats both null and a zero-length addBalance as missing.
        if (TextUtils.isEmpty(addBalance)){
            // The texts are filled in the callback, so they may appear after the dialog is already
            // visible.
            DataCenter.instance.requestMinEcpm { ecpm ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val es = StringDecoder.decode(byteArrayOf(), byteArrayOf())+jlEcpm

                // For example, jlEcpm = 2500.0 gives 2500 / 1000 = 2.5, so "2.5" goes to
                // dealShowFanli and its result becomes the balance text; jlEcpm ≤ 0 uses the
                // requested ecpm divided by a decoded divisor instead.
                if (jlEcpm<=0){
                    DataCenter.instance.dealShowFanli(DecimalMath.divideStringDefault(ecpm, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                        tvBalanceNum?.setText(it)
                    }
                }else{
                    DataCenter.instance.dealShowFanli(DecimalMath.divideDouble(jlEcpm,1000.0).toString()) {
                        tvBalanceNum?.setText(it)
                    }
                }



                if (!needIvNoWatchA){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val tv2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())+kpEcpm
                // A non-positive kpEcpm sets a fixed text instead of an amount.
                if (kpEcpm<=0){
                    tvDouble?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }else{
                    DataCenter.instance.dealShowFanli(DecimalMath.divideDouble(kpEcpm,1000.0).toString()) {
                        // show prefixes the computed value; show2 divides it again by a decoded
                        // divisor at scale 4 and formats the result.
                        if (needIvNoWatchA){
                            tvDouble?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf())+it+"")
                        }else{
                            tvDouble?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf())+DecimalMath.formatNumberString(DecimalMath.divideString(it,StringDecoder.decode(byteArrayOf(), byteArrayOf()),4))+"")
                        }
                    }
                }
            }
        }else{
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tv1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())+addBalance

            // A null addBalance leaves the balance text unchanged.
            addBalance?.let { it2 ->
                DataCenter.instance.dealShowFanli(it2) {
                    tvBalanceNum?.setText(it)
                }
            }



            if (!needIvNoWatchA){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }


            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tv2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())+addBalanceHalf

            addBalanceHalf?.let { it2 ->
                DataCenter.instance.dealShowFanli(it2) {
                    tvDouble?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf())+it+"")
                }
            }

        }

        // Runs on every start in both branches, before the asynchronous callback finishes.
        ivNoWatchA?.visibility = View.INVISIBLE
    }
}
