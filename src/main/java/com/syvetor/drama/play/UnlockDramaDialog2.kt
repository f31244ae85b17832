/*
 * Shows a non-cancelable unlock dialog with a reward amount and a doubled amount, and reports
 * which of its three buttons was pressed. Callers set addBalance, addBalanceHalf, kpEcpm, jlEcpm
 * and the three public runnables, then call show or show2, which differ only in the value given to
 * needIvNoWatchA. onStart reads that flag to pick what goes into tvBalanceNum and whether
 * ivNoWatchA is visible. Amounts come from the given balances, or from the ecpm fields once
 * DataCenter.requestMinEcpm answers when addBalance is empty. Each button stores its runnable and
 * dismisses, and callDismiss runs it.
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

class UnlockDramaDialog2 : NavBarColor000000Dialog {

    var activity: Activity

    /**
     * When null or zero-length, onStart ignores both balance fields and derives the amounts from
     * kpEcpm and jlEcpm instead.
     */
    var addBalance: String? = null

    /**
     * Read only when addBalance is non-empty and needIvNoWatchA is true; a null value leaves
     * tvBalanceNum unchanged on that path.
     */
    var addBalanceHalf: String? = null

    constructor(activity: Activity) : super(activity, R.style.drama_common_animation_dialog2) {
        this.activity = activity
    }

    override fun getLayoutResource() = R.layout.gz_drama_un_lock_drama_dialog5


    /**
     * onStart reads this flag, so it must be set before the dialog starts; show sets it to true
     * and show2 to false, each before calling show().
     */
    private var needIvNoWatchA = true
    override fun init() {
        super.init()

        // Back presses and outside taps do not close the dialog, so it closes through a button or
        // an explicit dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Each listener sets runnable first and dismisses second, because callDismiss runs
        // whatever runnable holds at that moment.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        HtmlGradientText.applyGradient(tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        HtmlGradientText.applyGradient(tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // TextUtils.isEmpty is true for both null and zero-length text, so either one sends
        // onStart down the ecpm path.
        if (TextUtils.isEmpty(addBalance)) {
            //未传入余额时，按ecpm计算展示金额
            DataCenter.getInstance().requestMinEcpm {
                // With show, tvBalanceNum gets the amount built from kpEcpm; when kpEcpm is 0.0 or
                // negative, it is built from the value requestMinEcpm passed in instead.
                if (needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    var kpAdIncome = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    if (kpEcpm <= 0) {
                        DataCenter.getInstance()
                            .dealShowFanli(DecimalMath.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                                tvBalanceNum?.text = it
                            }
                    } else {
                        DataCenter.getInstance()
                            .dealShowFanli(DecimalMath.divideDouble(kpEcpm, 1000.0).toString()) {
                                tvBalanceNum?.text = it
                            }
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                //激励视频ecpm
                var jlValue = jlEcpm
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                var jlAdIncome = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlValue
                // Example: after show2 with jlEcpm 0.0, tvDouble gets fixed text and tvBalanceNum
                // is filled from the requested value; after show, tvBalanceNum was already set in
                // the branch above.
                if (jlEcpm <= 0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!needIvNoWatchA) {
                        DataCenter.getInstance()
                            .dealShowFanli(DecimalMath.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                                tvBalanceNum?.text = it
                            }
                    }
                } else {
                    // A positive jlEcpm feeds both texts from one dealShowFanli result: tvDouble
                    // every time, and tvBalanceNum only after show2, as that result passed through
                    // divideString with 4 as its last argument and then formatNumberString.
                    DataCenter.getInstance()
                        .dealShowFanli(DecimalMath.divideDouble(jlEcpm, 1000.0).toString()) {
                            if (!needIvNoWatchA) {
                                tvBalanceNum?.text =
                                    DecimalMath.formatNumberString(DecimalMath.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))
                            }
                            tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                        }
                }
            }
        } else {
            // With show, tvBalanceNum takes addBalanceHalf; with show2, it is filled from
            // addBalance below instead.
            if (needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                var addBalanceValue = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
                addBalanceHalf?.let {
                    DataCenter.getInstance()
                        .dealShowFanli(it) {
                            tvBalanceNum?.text = it
                        }
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var addBalanceValue = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // This branch is reached only when addBalance is non-empty, so the let body runs
            // whenever it is reached.
            addBalance?.let {
                DataCenter.getInstance()
                    .dealShowFanli(it) {
                        if (!needIvNoWatchA) {
                            tvBalanceNum?.text =
                                DecimalMath.formatNumberString(DecimalMath.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))
                        }
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                    }
            }
        }

        // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift between
        // show and show2.
        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = View.VISIBLE
        } else {
            ivNoWatchA?.visibility = View.INVISIBLE
        }
    }

    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * lazy keeps the first lookup result, null included, so these views must not be read before
     * the dialog's layout is in place; init is where they are first touched.
     */
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvDouble by lazy {
        findViewById<TextView>(R.id.tv_double)
    }

    var closeRunnable: Runnable? = null

    /**
     * Runs the chosen button's runnable after the base class's own handling; if runnable is still
     * null, nothing extra runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    var openRunnable: Runnable? = null
    /**
     * Written only by the three button listeners and read only by callDismiss.
     */
    private var runnable: Runnable? = null

    var doubleRunnable: Runnable? = null

    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvTitleDesc by lazy {
        findViewById<TextView>(R.id.tv_title_desc)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }

    private val ivNoWatchA by lazy {
        findViewById<ImageView>(R.id.iv_no_watch_a)
    }

    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * Both are read in onStart; values at or below zero select the fallback branches there, so set
     * them before show or show2.
     */
    var kpEcpm: Double = 0.00
    var jlEcpm: Double = 0.00


    /**
     * The shown code only stores dramaItem and episode; the flag it sets makes the following
     * onStart show the half amount and ivNoWatchA.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    /**
     * Same as show, except the flag is false, so tvBalanceNum takes the value derived from the
     * doubled amount and ivNoWatchA is hidden but keeps its space.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }
}
