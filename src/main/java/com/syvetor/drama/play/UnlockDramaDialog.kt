/*
 * A modal dialog that offers to unlock a drama episode and maps its open, close, member and back
 * actions to Runnables supplied by the caller. Callers set those Runnables, then call
 * show(dramaItem, episode, style). The style picks the layout and the title texts, and onStart
 * fills in the drama name, the episode and an optional balance line. Each exit path stores its
 * callback in the shared runnable field, and callDismiss runs it after the dialog dismisses. When
 * enabled, an ad-config countdown ticks once a second and dismisses the dialog with
 * openTimeOutRunnable when it reaches zero.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaItem
import unnamed.StringDecoder

class UnlockDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Holds the callback chosen by the path that ended the dialog, and callDismiss runs it after
     * dismissal. The member button clears it and runs gotoMemberRunnable directly, without
     * dismissing.
     */
    private var runnable: Runnable? = null
    /**
     * The setters are renamed on the JVM so the generated property setters do not clash with the
     * explicit setXxx functions below, which share their signatures.
     */
    @set:JvmName("assignGotoMemberRunnable") var gotoMemberRunnable: Runnable? = null
    @set:JvmName("assignOpenRunnable") var openRunnable: Runnable? = null
    @set:JvmName("assignCloseRunnable") var closeRunnable: Runnable? = null
    fun setGotoMemberRunnable(r: Runnable?) { gotoMemberRunnable = r }
    fun setOpenRunnable(r: Runnable?) { openRunnable = r }
    fun setCloseRunnable(r: Runnable?) { closeRunnable = r }
    var backPressedRunnable: Runnable? = null
    /**
     * Read only in init, so it takes effect only if set before init runs.
     */
    var enableBackPressedCancel: Boolean = false

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvSubTitle by lazy { findViewById<TextView>(R.id.tv_sub_title) }
    private val tvUnlockitle by lazy { findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent by lazy { findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }
    private val timberTv by lazy { findViewById<TextView>(R.id.timber_tv) }
    private val canGetMoneyTv by lazy { findViewById<TextView>(R.id.tv_can_get_money) }
    private val tvUnlockTitle1 by lazy { findViewById<TextView>(R.id.tv_unlock_title1) }
    private val tvUnlockTitle2 by lazy { findViewById<TextView>(R.id.tv_unlock_title2) }
    private val ivOpen by lazy { findViewById<ImageView>(R.id.iv_open) }
    private var openTimberDisposable: Disposable? = null
    /**
     * countDownSecond counts elapsed unpaused ticks. countDownTotalSecond comes from the ad
     * config's redPacketAutoOpenSec.
     */
    private var countDownSecond = 0.0
    private var countDownTotalSecond = 0.0
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * Read by getLayoutResource and init. show(...) assigns it before calling show(), so both see
     * the requested value.
     */
    private var style: Int = 1
    var addBalance: String? = null
    val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * When true, ticks still arrive but are ignored, which freezes the displayed seconds.
     */
    private var pauseOpenCountDown = false
    private var isEnableStartOpenTimber = false

    var openTimeOutRunnable: Runnable? = null

    private fun startOpenTimber() {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + countDownTotalSecond + ""
        // Resetting here makes a restarted timer count down from the full total again.
        countDownSecond = 0.0
        pauseOpenCountDown = false
        // The interval emits its first tick after one second, and observeOn puts every tick on the
        // main thread, where the view update and dismiss happen.
        openTimberDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!pauseOpenCountDown) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + countDownSecond
                    // With a total of 5, the first tick shows 4 (5-1-0), then 3, 2 and 1. The
                    // fifth tick gives 0 and dismisses, about five seconds after start, while
                    // checkStartOpenTimber displayed 5 at the start.
                    val showSeconds =
                        (countDownTotalSecond - 1 - countDownSecond).toInt()
                    timberTv?.text = showSeconds
                        .toString()+StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    // The disposal stops further ticks before dismiss, and storing the timeout
                    // callback makes callDismiss run it.
                    if (showSeconds <= 0) {
                        openTimberDisposable?.dispose()
                        runnable = openTimeOutRunnable
                        dismiss()
                        return@subscribe
                    }
                    // Only unpaused ticks advance the count, so each paused tick adds a second to
                    // the remaining time.
                    countDownSecond++
                }
            }
    }

    /**
     * Disposes the timer and then runs whichever callback the exit path stored.
     */
    override fun callDismiss() {
        super.callDismiss()
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    /**
     * If the ad config is null, countDownTotalSecond keeps its previous value (0 at first), so no
     * timer starts and the label is hidden.
     */
    fun checkStartOpenTimber() {
        if (isEnableStartOpenTimber) {
            DataCenter.instance().fetchAdConfig { adConfig ->
                adConfig?.let {
                    countDownTotalSecond = it.redPacketAutoOpenSec
                }
                if (countDownTotalSecond > 0) {
                    timberTv?.run {
                        visibility = View.VISIBLE
                        text = countDownTotalSecond.toInt()
                            .toString()+StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        // This call sits inside timberTv?.run, so no countdown runs when the
                        // layout has no timber_tv view.
                        startOpenTimber()
                    }
                } else {
                    timberTv?.visibility = View.GONE
                }
            }
        } else {
            timberTv?.visibility = View.GONE
        }
    }

    /**
     * Must be called before show(...), because checkStartOpenTimber runs immediately after show().
     */
    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    /**
     * Styles 2, 3, 4 and 7 have their own layouts, and any other value falls back to the default
     * layout.
     */
    override fun getLayoutResource(): Int {
        return if (style == 2) {
            R.layout.gz_drama_un_lock_drama_dialog2
        } else if (style == 3) {
            R.layout.gz_drama_un_lock_drama_dialog3
        } else if (style == 4) {
            R.layout.gz_drama_un_lock_drama_dialog4
        } else if (style == 7) {
            R.layout.gz_drama_un_lock_drama_dialog7
        } else {
            R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    /**
     * The views are looked up lazily and may be null, so the ?. calls skip any view the chosen
     * layout lacks.
     */
    override fun init() {
        super.init()
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)

        if (style == 2) {
            tvUnlockTitle1?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvUnlockTitle2?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvSubTitle?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        } else if (style == 3) {
            tvUnlockTitle1?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvUnlockTitle2?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        } else if (style == 4) {
            tvTitle?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvSubTitle?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        } else if (style == 8) {
            tvUnlockTitle1?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvUnlockTitle2?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvSubTitle?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            ivOpen?.setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
        } else {
            tvUnlockTitle1?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvUnlockTitle2?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            tvSubTitle?.setText(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
        }
        // Open and close only record their callback and dismiss, and callDismiss then runs the
        // callback.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        // Clearing runnable keeps an earlier recorded callback from firing if the dialog is
        // dismissed later.
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            runnable = null
            gotoMemberRunnable?.run()
        }
        // Shows the global ad award ticket value from DataCenter in tv_unlock_title.
        DataCenter.instance().getGlobalAdAwardTicket {
            tvUnlockitle?.text = it.toString()
        }
    }

    /**
     * The back callback is recorded before super.onBackPressed(), which cancels the dialog only
     * when it is cancelable. Otherwise the dialog stays open and the value waits to be overwritten
     * by another exit.
     */
    override fun onBackPressed() {
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Titles longer than 8 characters are cut to their first 7 plus a suffix. For example, a
        // 10-character title becomes 7 characters plus the suffix, while an 8-character title
        // stays whole.
        var clipDramaName = dramaItem?.title
        if (clipDramaName != null && clipDramaName.length > 8) {
            clipDramaName =
                clipDramaName.substring(0, 7) +StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
        }
        // A null addBalance leaves the money view untouched. An empty one shows a fixed text, and
        // any other value is wrapped between two text pieces and parsed as HTML.
        addBalance?.run {
            val textMoney = if (equals("")) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + this + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            canGetMoneyTv?.text = Html.fromHtml(textMoney)
            canGetMoneyTv?.visibility = View.VISIBLE
        }
        // Kotlin's nullable string concatenation renders a missing title or episode name as the
        // text "null".
        tvTitleContent?.text =
            clipDramaName +" "+ episode?.episodeName
    }

    /**
     * Only sets the flag, and the interval subscription keeps running.
     */
    fun pauseOpenTimber() {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + countDownTotalSecond + ""
        pauseOpenCountDown = true
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + countDownTotalSecond + ""
    }

    /**
     * Clears the flag, and counting continues from the current countDownSecond.
     */
    fun resumeOpenTimber() {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + countDownTotalSecond + ""
        pauseOpenCountDown = false
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + countDownTotalSecond + ""
    }

    /**
     * The fields are assigned before show() so layout selection, init and onStart use them, and
     * the timer check comes after the dialog is shown.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
        checkStartOpenTimber()
    }
}
