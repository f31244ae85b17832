/*
 * Shows a reward result as two counters, a ticket row and a balance row, that count up from the
 * value before the reward while copies of a reward icon fly into them. showSuccessMovieTicketAni
 * asks OperateModeUtil for the operate mode. It then fills each row's icon and text for that mode
 * and calls playRewardAnimation for each row whose award is above zero. It takes each flight's
 * target from a row icon's bounds and sets a target to null when its award is zero. Next it clears
 * flAni and calls startIvMoveTickectBalanceAni three times, 100 ms apart, so each flight is drawn
 * as three staggered copies. Row and tip animations are kept in animatorSets by view, so a new
 * call cancels the previous run for the same view, and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityEvent
import unnamed.BalanceCallback
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.UserInfo5
import unnamed.ViewBounds
import java.util.HashMap

class DramaBalanceView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceCallback {

    /**
     * 64 dp converted to pixels, the distance a tip slides up from; at density 3.0 it is 192 px.
     */
    private val dp64 by lazy { context.resources.displayMetrics.density * 64 }
    /**
     * Holds the current row or tip animation for each view. playRewardAnimation cancels a view's
     * entry before replacing it, and onDetachedFromWindow cancels all entries. Flight animations
     * are not stored here.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    /**
     * Row views are resolved lazily, so they can only be read after init has inflated the layout.
     * The ticket row and the balance row change what they show depending on the operate mode.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val tvTicketNumUnit by lazy { findViewById<TextView>(R.id.tv_ticket_num_unit) }

    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvExpAddUnit by lazy { findViewById<TextView>(R.id.tv_exp_add_unit) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val ivAniLeft by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val ivAniRight by lazy { findViewById<View>(R.id.iv_ani_right) }
    /**
     * Read in showSuccessMovieTicketAni as the start of the red pocket flight when flag5 is set.
     */
    private val ivAniCenter by lazy { findViewById<View>(R.id.iv_ani_center) }

    init {
        // Inflation must come first, because the lazy lookups used on the next lines search the
        // inflated children and would fail before it.
        inflate(context, R.layout.gz_drama_balance_1, this)
        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Plays one row's reward: the row fades in, its icon pulses, its number counts from originNum
     * to originNum plus addNum, and the row fades out. spaceView, when given, is a tip that slides
     * up beside the row. originUitCoin is appended to every number shown. Timeline: fade in 0–150
     * ms, count 0–200 ms, pulse 500–700 ms, fade out 1800–1950 ms.
     */
    private fun playRewardAnimation(
        ivMainAni: View,
        ivAniCenter: View,
        tvBalanceNum: TextView,
        originNum: String,
        addNum: String,
        spaceView: View?,
        originUitCoin: String
    ) {
        // Cancelling the previous set for this row stops its listeners from writing alpha and text
        // while the new set runs.
        animatorSets[ivMainAni]?.cancel()
        val animatorSet = AnimatorSet()
        ivMainAni.visibility = View.VISIBLE
        animatorSet.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150L
                addUpdateListener {
                    ivMainAni.alpha = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                // One repeat makes the 1 → 1.2 → 1 pulse play twice at 100 ms each, so after the
                // 500 ms delay it ends 700 ms after start.
                repeatCount = 1
                startDelay = 500L
                duration = 100L
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    ivAniCenter.scaleX = scale
                    ivAniCenter.scaleY = scale
                }
            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Writes the exact sum once the count ends, without the length clamping used
                    // during the count, so the final text may be longer or shorter than originNum.
                    override fun onAnimationEnd(animation: Animator) {
                        tvBalanceNum.text = DecimalMath.addFormatted(originNum, addNum) + originUitCoin
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                // Each frame shows originNum plus addNum times the animated fraction, forced to
                // originNum's length: a shorter result is padded with zeros and a longer one is
                // cut. With originNum "12.50", a frame result of "12.6" becomes "12.60" and
                // "12.655" becomes "12.65".
                addUpdateListener { value ->
                    var resultStr = DecimalMath.addFormatted(originNum, DecimalMath.multiplyDecimal(addNum, value.animatedValue.toString()).toString())
                    val diff = originNum.length - resultStr.length
                    if (diff > 0) {
                        // pad with zeros to keep the text width of the original number
                        for (i in 0 until diff) {
                            resultStr += "0"
                        }
                    } else {
                        // This branch runs only when the result is at least as long as originNum,
                        // so substring stays in range. An integer that gains a digit, such as "95"
                        // reaching "100", shows as "10" until onAnimationEnd writes the full
                        // value.
                        resultStr = resultStr.substring(0, originNum.length)
                    }
                    tvBalanceNum.text = resultStr + originUitCoin
                }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                // Fades the row out 1800 ms in, long after the 200 ms count has finished, so the
                // final number stays on screen for more than a second and a half.
                startDelay = 1800L
                duration = 150L
                addUpdateListener { value ->
                    ivMainAni.alpha = value.animatedValue as Float
                }
            }
        )
        animatorSets[ivMainAni] = animatorSet
        animatorSet.start()

        // The tip starts invisible and 64 dp low, so nothing shows during its 400 ms start delay.
        spaceView?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            translationY = dp64
            val animatorSetTail = animatorSets[spaceView]
            animatorSetTail?.cancel()
            val animatorSetTail1 = AnimatorSet()
            // Runs in sequence: 100 ms fade in, 1000 ms slide up to its layout position, then 100
            // ms fade out, ending 1600 ms after the call.
            animatorSetTail1.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener {
                        spaceView.alpha = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000L
                    addUpdateListener {
                        spaceView.translationY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener {
                        spaceView.alpha = it.animatedValue as Float
                    }
                }
            )
            animatorSetTail1.startDelay = 400L
            // Stored under the tip view, so the next call for the same tip cancels this set.
            animatorSets[spaceView] = animatorSetTail1
            animatorSetTail1.start()
        }
    }

    /**
     * Entry point for a reward result. redTicketReward and redTicketReward1 are the start bounds
     * of the ticket flight and the red pocket flight. data carries the new totals and the awards,
     * so each row's starting value is its total minus its award.
     */
    override fun showSuccessMovieTicketAni(
        flAni: ViewGroup?,
        redTicketReward: IntArray?,
        redTicketReward1: IntArray?,
        data: UserInfo5
    ) {
        // The event is posted before the mode lookup and does not depend on it.
        if (data.flag6) EventBus.getDefault().post(ActivityEvent())
        var ticketLocation: IntArray? = redTicketReward
        var balanceLocation: IntArray? = redTicketReward1
        // Every view update runs in the mode callback. The start bounds are held in vars because
        // the guide branch may replace the red pocket start.
        OperateModeUtil.getRealMode().getOperateMode {
            var ticketReward: IntArray? = null
            var balanceReward: IntArray? = null
            // Modes 4 and 5 turn the ticket row into the red pocket balance and the balance row
            // into experience, so the targets swap. The red pocket flight ends on ivTicketNum, and
            // the ticket flight, drawn as the experience icon, ends on ivBalanceNum.
            if (it == 4 || it == 5) {
                balanceReward = ViewBounds.getWindowBounds(ivTicketNum)
                ticketReward = ViewBounds.getWindowBounds(ivBalanceNum)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                tvTicketNum.text = data.balance.toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+" + data.awardBalance
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+" + data.awardExp
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // Shows experience before the award: userExp 150 with awardExp 30 starts at 120
                // and counts up to 150.
                tvBalanceNum.text = (data.userExp - data.awardExp).toString()
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""
                if (data.awardExp > 0) {
                    playRewardAnimation(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        (data.userExp - data.awardExp).toString(),
                        data.awardExp.toString(),
                        llBalanceAddTip,
                        ""
                    )
                } else {
                    // With no experience awarded there is no experience flight; a null target
                    // makes startIvMoveTickectBalanceAni leave it out.
                    ticketReward = null
                }
                if (data.awardBalance > 0.0) {
                    playRewardAnimation(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        DecimalMath.formatDouble(DecimalMath.subtractDouble(data.balance, data.awardBalance)),
                        data.awardBalance.toString(),
                        llExpAddTip,
                        ""
                    )
                } else {
                    balanceReward = null
                }
            } else {
                balanceReward = ViewBounds.getWindowBounds(ivTicketNum)
                ticketReward = ViewBounds.getWindowBounds(ivBalanceNum)
                // In these guide states only the red pocket balance is shown, in the ticket row.
                // The ticket flight is always dropped, and the red pocket flight targets the
                // ticket row icon.
                DataCenter.getInstance().redPocketCount.let { count ->
                    if (UserUtil.isGuideCode1102(count) || UserUtil.isGuideCode1103(count) || UserUtil.isGuideCode1107(count) || UserUtil.isGuideCode1106(count) || UserUtil.isGuideCode1104(count)) {
                        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        tvTicketNum.text = data.balance.toString()
                        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvExpAdd.text = "+" + data.awardBalance
                        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ticketReward = null
                        if (data.awardBalance > 0.0) {
                            playRewardAnimation(
                                llTicketNum,
                                ivTicketNum,
                                tvTicketNum,
                                DecimalMath.formatDouble(DecimalMath.subtractDouble(data.balance, data.awardBalance)),
                                data.awardBalance.toString(),
                                llExpAddTip,
                                ""
                            )
                        } else {
                            balanceReward = null
                        }
                        // With flag5 the red pocket flight starts from ivAniCenter's bounds
                        // instead of the bounds the caller passed.
                        if (data.flag5) {
                            balanceLocation = ViewBounds.getWindowBounds(ivAniCenter)
                        }
                    } else {
                        // Default layout: the ticket row counts movie tickets and the balance row
                        // counts the red pocket balance, and each flight lands on its own row's
                        // icon.
                        ticketReward = ViewBounds.getWindowBounds(ivTicketNum)
                        balanceReward = ViewBounds.getWindowBounds(ivBalanceNum)
                        tvBalanceNum.text = data.balance.toString()
                        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvBalanceAdd.text = "+" + data.awardBalance
                        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        tvExpAdd.text = "+" + data.awardMovieTicket
                        tvExpAddUnit.visibility = View.VISIBLE
                        // currMovieTicket 5 with awardMovieTicket 2 starts at 3 and counts up to
                        // 5.
                        tvTicketNum.text = (data.currMovieTicket - data.awardMovieTicket).toString()
                        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (data.awardMovieTicket > 0) {
                            playRewardAnimation(
                                llTicketNum,
                                ivTicketNum,
                                tvTicketNum,
                                (data.currMovieTicket - data.awardMovieTicket).toString(),
                                data.awardMovieTicket.toString(),
                                llExpAddTip,
                                ""
                            )
                        } else {
                            ticketReward = null
                        }
                        if (data.awardBalance > 0.0) {
                            playRewardAnimation(
                                llBalanceNum,
                                ivBalanceNum,
                                tvBalanceNum,
                                DecimalMath.formatDouble(DecimalMath.subtractDouble(data.balance, data.awardBalance)),
                                data.awardBalance.toString(),
                                llBalanceAddTip,
                                ""
                            )
                        } else {
                            balanceReward = null
                        }
                    }
                }
            }

            // removeAllViews clears icons left by the previous call, because finished flights
            // never remove their own views. The three calls 100 ms apart produce three copies of
            // each flight.
            flAni?.let {
                it.removeAllViews()
                startIvMoveTickectBalanceAni(ticketLocation, balanceLocation, ticketReward, it, it, balanceReward, 0)
                startIvMoveTickectBalanceAni(ticketLocation, balanceLocation, ticketReward, it, it, balanceReward, 100)
                startIvMoveTickectBalanceAni(ticketLocation, balanceLocation, ticketReward, it, it, balanceReward, 200)
            }

        }
    }


    /**
     * Adds one flying ticket icon and one flying red pocket icon to flAni, each only when both its
     * start and target bounds are non-null. Bounds are read as x, y, width and height by index.
     * Each icon is sized to its start bounds and positioned by translation. parent only supplies
     * the context.
     */
    private fun startIvMoveTickectBalanceAni(
        ticketLocation: IntArray?,
        balanceLocation: IntArray?,
        tickectEndLoc: IntArray?,
        parent: ViewGroup,
        flAni: ViewGroup,
        balanceEndLoc: IntArray?,
        delay: Long
    ) {
        if (ticketLocation != null && tickectEndLoc != null) {
            // The mode is queried again to choose the ticket drawable: experience in modes 4 and
            // 5, movie ticket otherwise. This matches the icons set in showSuccessMovieTicketAni.
            OperateModeUtil.getRealMode().getOperateMode { mode ->
                val ivTicket = ImageView(parent.context)
                val lpTicket = FrameLayout.LayoutParams(ticketLocation[2], ticketLocation[3])
                ivTicket.scaleType = ImageView.ScaleType.FIT_XY
                if (mode != 4 && mode != 5) {
                    ivTicket.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                } else {
                    ivTicket.setImageResource(R.drawable.hh_drama_detail_exp)
                }
                flAni.addView(ivTicket, lpTicket)
                val startX = ticketLocation[0].toFloat()
                // Aims for the left edge that centres the start-sized icon on the target. Start
                // width 120 with target x 500 and width 80 gives endX 500 − 20 = 480, putting the
                // icon's centre at 540, the target's centre. Y is worked out the same way with
                // heights.
                val endX = (tickectEndLoc[0] - (ticketLocation[2] - tickectEndLoc[2]) / 2f)
                val startY = ticketLocation[1].toFloat()
                val endY = (tickectEndLoc[1] - (ticketLocation[3] - tickectEndLoc[3]) / 2f)
                ivTicket.translationX = startX
                ivTicket.translationY = startY
                val animatorSet = AnimatorSet()
                // Overshoot on X with linear Y bends the path and swings it slightly past the
                // target. Scaling to 0 about the view's default centre pivot makes the icon shrink
                // away as it arrives.
                animatorSet.playTogether(
                    ValueAnimator.ofFloat(startX, endX).apply {
                        interpolator = OvershootInterpolator()
                        duration = 800L
                        addUpdateListener {
                            ivTicket.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(startY, endY).apply {
                        interpolator = LinearInterpolator()
                        duration = 800L
                        addUpdateListener {
                            ivTicket.translationY = it.animatedValue as Float
                        }
                    }, ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 800L
                        addUpdateListener {
                            val scale = it.animatedValue as Float
                            ivTicket.scaleX = scale
                            ivTicket.scaleY = scale
                        }
                    })
                animatorSet.startDelay = delay
                animatorSet.start()
            }
        }

        balanceLocation?.let {
            // A missing target cancels only the red pocket flight; the ticket flight above is not
            // affected.
            if (balanceEndLoc == null) {
                return@let
            }
            val ivBalance = ImageView(parent.context)
            val lpBalance = FrameLayout.LayoutParams(balanceLocation[2], balanceLocation[3])
            ivBalance.scaleType = ImageView.ScaleType.FIT_XY
            ivBalance.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(ivBalance, lpBalance)
            val startX = balanceLocation[0].toFloat()
            val endX = (balanceEndLoc[0] - (balanceLocation[2] - balanceEndLoc[2]) / 2f)
            val startY = balanceLocation[1].toFloat()
            val endY = (balanceEndLoc[1] - (balanceLocation[3] - balanceEndLoc[3]) / 2f)
            ivBalance.translationX = startX
            ivBalance.translationY = startY
            // Same path as the ticket flight but in 500 ms instead of 800 ms.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ValueAnimator.ofFloat(startX, endX).apply {
                    interpolator = OvershootInterpolator()
                    duration = 500L
                    addUpdateListener {
                        ivBalance.translationX = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = LinearInterpolator()
                    duration = 500L
                    addUpdateListener {
                        ivBalance.translationY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500L
                    addUpdateListener {
                        val scale = it.animatedValue as Float
                        ivBalance.scaleX = scale
                        ivBalance.scaleY = scale
                    }
                }
            )
            animatorSet.startDelay = delay
            animatorSet.start()
        }
    }

    /**
     * Has no effect; the view's content is set only by showSuccessMovieTicketAni.
     */
    override fun refresh() {

    }


    override fun setLoading(visibility: Boolean) {

    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels every stored row and tip set, so their listeners stop writing to a detached
        // view. Flight sets are not stored and run to their end.
        animatorSets.forEach {
            it.key
            it.value.cancel()
        }
    }


    /**
     * Always returns false and takes no action of its own on a back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun hide() {

    }
}
