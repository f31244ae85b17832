/*
 * A header bar that shows the user's balance, level counter, avatar and a withdraw button, and
 * animates reward payouts into those counters. refresh() fetches balance, level and user info and
 * rebinds the click handlers, so it must run before taps do anything. showRewardAnimation() can
 * show a withdraw guide overlay, then hands off to successMovieTicketAni(). That method updates
 * the labels, starts playHintAnimation() on each counter that gained something and launches three
 * staggered flying icons per target. showWithdrawHint() builds the next-withdraw amount from digit
 * images, fades it in and schedules a fade-out. Every AnimatorSet goes into animatorSets keyed by
 * view, so a restart cancels the previous one and detaching cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.BalanceCallback
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.GlideRequestProvider
import unnamed.RewardHolder
import unnamed.RewardInfo
import unnamed.StringDecoder
import unnamed.ViewBounds
import unnamed.WhitelistChecker

/**
 * Implements BalanceCallback, so refresh, showWithdrawHint, showRewardAnimation, setActionEnabled
 * and onBackPressed are driven by whoever holds the callback.
 */
class DramaBalanceView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context,attrs),BalanceCallback {

    /**
     * dp14 and dp7 are the widths of a digit image and a point image in the withdraw hint; dp22 is
     * their shared height.
     */
    private val dp14=DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_14)
    private val dp22=DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_22)
    /**
     * Created once on first use and reused, so removeCallbacks can find and cancel the pending
     * fade-out before a new one is posted.
     */
    private var hideHintTask:Runnable?=null

    private val dp7=DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_7)
    /**
     * Gates the withdraw button's click handler; when false, taps on it do nothing.
     */
    private var actionEnabled = true
    override fun setActionEnabled(enabled: Boolean) {
        actionEnabled = enabled
    }

    /**
     * Views are looked up lazily, so the first access must come after inflate() in init; init
     * itself touches several of them right after inflating.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy{ findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }

    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals by lazy { findViewById<TextView>(R.id.withdrawals) }
    private val tvTicketTitle by lazy { findViewById<TextView>(R.id.tv_ticket_title) }
    private val tvNextWithdrawHintLeft by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left) }
    private val tvNextWithdrawHintRight by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right) }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }


    //引导
    private val guideView2 by lazy { findViewById<GuideView2>(R.id.guide_view2) }
    private val vBalanceNum by lazy { findViewById<View>(R.id.v_balance_num) }
    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }

    private val ivAniLeft by lazy{findViewById<View>(R.id.iv_ani_left)}
    private val ivAniRight by lazy{findViewById<View>(R.id.iv_ani_right)}

    /**
     * Wraps llBalanceNum with four pixel sizes taken from the 8, 26, 8 and 26 dp resources;
     * guideView2 receives it as its target when the withdraw guide is shown.
     */
    private val dramaHolderBUIDone2 by lazy{
        RewardHolder(llBalanceNum,intArrayOf(
            DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_26),DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8),DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_26)))
    }


    /**
     * Vertical start offset for the "+amount" tip views, which slide up from this distance to 0.
     */
    private val dp64 by lazy { DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_64).toFloat() }

    /**
     * One AnimatorSet per animated view, so playHintAnimation can cancel a running set on the same
     * view before replacing it. Entries are overwritten, not removed.
     */
    private val animatorSets = HashMap<View,AnimatorSet>()

    /**
     * Set by refresh() from whether the loaded head URL is empty; the avatar click only acts while
     * this is false.
     */
    private var loggedIn = false


    /**
     * Cancels every stored AnimatorSet, so update listeners stop writing to views after the bar
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val it = animatorSets.entries.iterator()
        while (it.hasNext()) {
            val animatorSet = it.next()
            animatorSet.value.cancel()
        }
    }

    init {
        // Inflates the layout into this FrameLayout; all the lazy view lookups depend on this
        // having run.
        inflate(context, R.layout.gz_drama_balance_2, this)

        // INVISIBLE rather than GONE keeps the ticket area's space, so the rest of the row does
        // not shift when mode 5 is active.
        OperateModeUtil.getRealMode().observeMode {
            // 模式5时隐藏票数区域
            if (it == 5) {
                llTicketNum.visibility = INVISIBLE
            } else {
                llTicketNum.visibility = VISIBLE
            }
        }

        // Static labels are filled from decoded constants once at construction; refresh and the
        // reward animation set some of them again.
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawals.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvTicketTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvNextWithdrawHintLeft.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintRight.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * Each call rebinds the avatar and withdraw click listeners, replacing the previous ones, and
     * starts three asynchronous loads that update their views independently.
     */
    override fun refresh() {
        // Shows the server-formatted showBalance string as is; no local formatting is applied.
        DataCenter.getInstance().getBalanceInfo{
            tvBalanceNum.text  = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Only the level is shown in the ticket counter; the exp value is ignored here.
        DataCenter.getInstance().getUserExpAndLevel{exp,level->
            tvTicketNum.text  = level.toString()
        }

        //头像
        UserCenter.instance.loadUserInfo(true){info->
            if(info!=null){
                // A null info leaves the avatar and loggedIn untouched from the previous refresh.
                val headUrl = info.headUrl
                // Login state is judged by headUrl, while the image actually loaded comes from
                // avatarUrl or defaultAvatarUrl.
                if (headUrl.isNullOrEmpty()) {
                    loggedIn = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    loggedIn = true
                    // Glide's request manager is resolved from the image view's own context.
                    val requestManager = userHeadIv.context.run {
                        GlideRequestProvider.getRequestManager(this)
                    }
                    // Prefers avatarUrl and falls back to defaultAvatarUrl when it is null or
                    // empty; CircleCrop crops the bitmap to a circle.
                    requestManager.load(if (!info.avatarUrl.isNullOrEmpty()) info.avatarUrl else info.defaultAvatarUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv)
                }
            }
        }

        // Only acts while not logged in; logged-in taps are ignored.
        userHeadIv.setOnClickListener {
            if(!loggedIn){
                // If the app is the main package and this shortcut component name matches a
                // decoded constant, the user-info refresh is skipped.
                val componentName = ComponentManager.getInstance().getSyhService().getShortcutComponentName()
                var call = true
                if (WhitelistChecker.isMainPackage(context) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == componentName) {
                    call = false
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                // Otherwise it asks UserCenter to refresh user info, passing a callback built
                // around this view.
                if (call) {
                    //刷新一次
                    UserCenter.instance.refreshUserInfo(
                        RefreshUserInfoCallback(this))
                }
            }

        }
        // Ignored while actionEnabled is false or the context has no host Activity.
        withdrawals.setOnClickListener {
            if(actionEnabled){
                ActivityUtils.getActivityByContext(this.context)?.let { act ->
                    if (guideView2.visibility == VISIBLE) {
                        // With the guide overlay showing, the tap opens the ad-backed withdraw
                        // route and resetHint() clears the guide state; otherwise the plain
                        // withdraw screen opens.
                        DramaRouterPath.jumpToWithdrawAd(act,true)
                        resetHint()
                    } else {
                        DramaRouterPath.jumpToWithdrawSimple(act)
                    }
                }
            }

        }



    }

    /**
     * Does nothing when the next-withdraw info is null.
     */
    override fun showWithdrawHint() {
        DataCenter.getInstance().getNextWithdrawInfo{

            if(it!=null){
                val amountString = it.amount

                val charArray = amountString.toCharArray()
                // Clears the images from the previous call so repeated calls don't append digits.
                llNextWithdrawHintMiddle.removeAllViews()

                // One ImageView per character. For "12.5" that is four views, 14, 14, 7 and 14 dp
                // wide, each 22 dp high.
                for(char in charArray){
                    llNextWithdrawHintMiddle.addView(ImageView(this.context).also {
                        val w = when(char){
                            '.'-> dp7
                            else->dp14
                        }
                        it.layoutParams = LinearLayout.LayoutParams(w,dp22)
                        it.scaleType = ImageView.ScaleType.FIT_XY
                        it.setImageResource(getDigitDrawable(char))
                    })
                }

                // The Runnable fades rlNextWithdrawHint to alpha 0 over 300 ms.
                if(hideHintTask==null){
                    hideHintTask=Runnable {
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                    }
                }


                // Cancelling before posting restarts the 3000 ms countdown, so the hint stays 3 s
                // after the most recent call.
                llNextWithdrawHintMiddle.removeCallbacks(hideHintTask)
                llNextWithdrawHintMiddle.postDelayed(hideHintTask,3000)

                // Fades the hint in over 300 ms; it starts at whatever alpha the last fade left.
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()

            }

        }
    }


    @DrawableRes
    private fun getDigitDrawable(digit: Char): Int{
        // Characters other than 0–9 and '.' fall back to the point image, so a stray character
        // still takes a slot, though at the 14 dp digit width.
        return when(digit){
            '0'-> R.drawable.drama_next_withdraw_hint_0
            '1'-> R.drawable.drama_next_withdraw_hint_1
            '2'-> R.drawable.drama_next_withdraw_hint_2
            '3'-> R.drawable.drama_next_withdraw_hint_3
            '4'-> R.drawable.drama_next_withdraw_hint_4
            '5'-> R.drawable.drama_next_withdraw_hint_5
            '6'-> R.drawable.drama_next_withdraw_hint_6
            '7'-> R.drawable.drama_next_withdraw_hint_7
            '8'-> R.drawable.drama_next_withdraw_hint_8
            '9'-> R.drawable.drama_next_withdraw_hint_9
            '.'-> R.drawable.drama_next_withdraw_hint_point
            else-> R.drawable.drama_next_withdraw_hint_point
        }
    }

    /**
     * Either shows the withdraw guide or resets the balance background, then runs the flying-icon
     * animation from the given start bounds.
     */
    override fun showRewardAnimation(parent:ViewGroup?,ticketLocation: IntArray?, pocketLocation: IntArray?, info: RewardInfo) {
        // The balance area becomes clickable while the guide is up; resetHint() turns that off
        // again.
        if(info.showWithdrawGuide){
            llBalanceNum.isClickable=true
            guideView2.visibility = VISIBLE
            fingerGuideView.visibility = VISIBLE
            DramaCommonWebView.getInstance().preloadUrl("")
            // The highlight background, guide target, guide display and finger animation are
            // applied 300 ms after the guide becomes visible.
            guideView2.postDelayed({
                vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
                guideView2.setTarget(dramaHolderBUIDone2)
                guideView2.show()
                fingerGuideView.playAnimation()
            },300)
        }else{
            vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = GONE
        }


        // 未传入起点时，从左右两侧的动画占位视图出发
        if(ticketLocation==null&&pocketLocation==null&&info.useDefaultAniLocation){
            // The right placeholder's bounds become the ticket start and the left placeholder's
            // bounds become the pocket start.
            val aniLeftLocation = ViewBounds.getWindowBounds(ivAniLeft)
            successMovieTicketAni(parent,ViewBounds.getWindowBounds(ivAniRight),aniLeftLocation,info)
            return
        }

        // If only one of the locations is null, or defaults are off, the given values pass through
        // and null starts skip that icon.
        successMovieTicketAni(parent,ticketLocation,pocketLocation,info)
    }

    /**
     * Target bounds are read before any visibility change below, so a ticket area left INVISIBLE
     * still reports its position.
     */
    private fun successMovieTicketAni(rewardViewContainer:ViewGroup?,ticketLocation: IntArray?, pocketLocation: IntArray?, info: RewardInfo){
        val ticketTargetBounds= ViewBounds.getWindowBounds(this.ivTicketNum)
        val pocketTargetBounds= ViewBounds.getWindowBounds(this.ivBalanceNum)

        // The balance label is set to info.phone and the added amount to info.avatarUrl; the
        // counter animation below overwrites the balance text while it counts.
        tvBalanceNum.text = "${info.phone}"
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+"+info.avatarUrl
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)

        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+"+info.awardExp
        this.tvTicketNum.text = "${info.userLevel}"

        // Label updates happen even without a container; counters and flying icons only run when
        // one is given.
        rewardViewContainer?.let { viewGroup ->

            var ticketTargetLocation: IntArray?= null
            // A positive awardExp forces the ticket area VISIBLE, even in mode 5, and enables its
            // target; otherwise no ticket icons fly.
            if(info.awardExp>0){
                this.llTicketNum.visibility = VISIBLE
                ticketTargetLocation = ticketTargetBounds
                // With textView null, only the icon pulse and the exp tip play, and the ticket
                // text stays at the level set above.
                playHintAnimation(llTicketNum,ivTicketNum, null,"",info.awardExp.toString(),llExpAddTip,"")
            }else{
                ticketTargetLocation=null
            }

            var pocketTargetLocation: IntArray?=null
            // The balance counter starts at info.phone minus info.avatarUrl and counts up by
            // info.avatarUrl, ending at info.phone's value.
            if(info.awardBalance>0){
                pocketTargetLocation=pocketTargetBounds
                playHintAnimation(llBalanceNum,ivBalanceNum, tvBalanceNum, DecimalMath.formatDouble(DecimalMath.subtractDecimal(info.phone,info.avatarUrl).toDouble()),info.avatarUrl,llBalanceAddTip,"")
            }else{
                pocketTargetLocation=null
            }

            // Removes the previous payout's flying icons, which stay in the container at scale 0
            // after they finish.
            viewGroup.removeAllViews()

            // Three calls 0, 100 and 200 ms apart send three icons to each target as a staggered
            // trail.
            startIvMoveTickectBalanceAni(ticketLocation,pocketLocation,ticketTargetLocation,viewGroup,viewGroup,pocketTargetLocation,0)
            startIvMoveTickectBalanceAni(ticketLocation,pocketLocation,ticketTargetLocation,viewGroup,viewGroup,pocketTargetLocation,100)
            startIvMoveTickectBalanceAni(ticketLocation,pocketLocation,ticketTargetLocation,viewGroup,viewGroup,pocketTargetLocation,200)
        }
    }


    /**
     * Each present start/target pair gets one icon; either null on a pair skips that icon. Bounds
     * arrays are read as x, y, width, height.
     */
    private fun startIvMoveTickectBalanceAni(ivMoveTickectLocation: IntArray?, pocketLocation: IntArray?,ivTicketNumPositon: IntArray?, itemParent: ViewGroup, flAni: ViewGroup,pocketTargetLocation: IntArray?, delay: Long){
        if(ivMoveTickectLocation!=null&&ivTicketNumPositon!=null){
            // Mode 4 or 5 draws the exp image; other modes draw the ticket image.
            OperateModeUtil.getRealMode().observeMode {
                val ivAni = ImageView(itemParent.context)
                // The icon keeps the start bounds' size for the whole flight.
                val ivAniLp = FrameLayout.LayoutParams(ivMoveTickectLocation[2], ivMoveTickectLocation[3])
                ivAni.scaleType = ImageView.ScaleType.FIT_XY

                if(it == 4 || it==5){
                    ivAni.setImageResource(R.drawable.hh_drama_detail_exp)
                }else{
                    ivAni.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                flAni.addView(ivAni, ivAniLp)
                var tx0 = ivMoveTickectLocation[0].toFloat()
                // The end translation centres the icon on the target. Start [100,200,60,60] and
                // target [20,30,40,40] give tx1 = 20 - (60 - 40)/2 = 10 and ty1 = 30 - 10 = 20.
                var tx1 = ivTicketNumPositon[0].toFloat()-(ivMoveTickectLocation[2]-ivTicketNumPositon[2])/2f
                var ty0=ivMoveTickectLocation[1].toFloat()
                var ty1=ivTicketNumPositon[1].toFloat()-(ivMoveTickectLocation[3]-ivTicketNumPositon[3])/2f
                ivAni.translationX=tx0
                ivAni.translationY=ty0
                // X, Y and scale run together for 800 ms. The icon shrinks from 1 to 0 as it
                // arrives, and the strong overshoot on X swings it past the target horizontally.
                AnimatorSet().apply {
                    playTogether(
                        ValueAnimator.ofFloat(tx0, tx1).apply {
                            interpolator = OvershootInterpolator(20f)
                            duration = 800
                            addUpdateListener { ivAni.translationX = animatedValue as Float }
                        },
                        ValueAnimator.ofFloat(ty0, ty1).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener { ivAni.translationY = animatedValue as Float }
                        },
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener {
                                ivAni.scaleX = it.animatedValue as Float
                                ivAni.scaleY = it.animatedValue as Float
                            }
                        }
                    )
                    // startDelay holds back all three animators, so the icon sits visible at its
                    // start point until the delay ends.
                    startDelay=delay
                    start()
                }
            }

        }

        // Same flight for the red pocket, but over 500 ms with a mild overshoot on X.
        if(pocketLocation!=null&&pocketTargetLocation!=null){
            val ivAni2 = ImageView(itemParent.context)
            val ivAniLp2 = FrameLayout.LayoutParams(pocketLocation[2],pocketLocation[3])
            ivAni2.scaleType = ImageView.ScaleType.FIT_XY
            ivAni2.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(ivAni2,ivAniLp2)
            val x0 = pocketLocation[0].toFloat()
            // Centred the same way as the ticket: target x minus half the width difference.
            val x1 = pocketTargetLocation[0].toFloat()-(pocketLocation[2]-pocketTargetLocation[2])/2f
            val y0 = pocketLocation[1].toFloat()
            val y1 = pocketTargetLocation[1].toFloat()-(pocketLocation[3]-pocketTargetLocation[3])/2f
            ivAni2.translationX = x0
            ivAni2.translationY = y0
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(x0,x1).apply {
                        interpolator = OvershootInterpolator(1f)
                        duration = 500
                        addUpdateListener {
                            ivAni2.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(y0,y1).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener {
                            ivAni2.translationY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(1f,0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        addUpdateListener {
                            ivAni2.scaleX = it.animatedValue as Float
                            ivAni2.scaleY = it.animatedValue as Float
                        }
                    }
                )
                startDelay=delay
                start()
            }
        }
    }


    

    /**
     * Reports true only while the guide overlay is visible.
     */
    override fun onBackPressed() = guideView2.visibility == VISIBLE

    private fun playHintAnimation(
        rootView: View,
        iconView: View,
        textView: TextView?,
        originAmount: String,
        purseAmount: String,
        animView: View?,
        balanceAmountUnit: String
    ) {

        // Any running set on rootView is cancelled first, so a new payout restarts the pulse and
        // counter instead of stacking them.
        var anim: AnimatorSet? = this.animatorSets[rootView]
        if (anim != null) {
            anim!!.cancel()
        }
        anim = AnimatorSet()
        anim.playTogether(
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener {
                    iconView.scaleX = it.animatedValue as Float
                    iconView.scaleY = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {

                    }
                    override fun onAnimationEnd(p0: Animator) {
                        textView?.text = DecimalMath.addFormatted(originAmount, purseAmount)+balanceAmountUnit
                    }
                    override fun onAnimationCancel(p0: Animator) {
                    }
                    override fun onAnimationStart(p0: Animator) {
                    }
                })
                // An empty originAmount skips the per-frame text, leaving only the final sum
                // written on end.
                addUpdateListener {
                    if (!TextUtils.isEmpty(originAmount)) {
                        // The partial value is originAmount plus purseAmount times the animated
                        // fraction.
                        var rs = DecimalMath.addFormatted(originAmount, DecimalMath.multiplyDecimal(purseAmount, it.animatedValue.toString()).toString())
                        // The count keeps originAmount's character count. With origin "10.00", a
                        // frame result "10.2" gets one "0" to become "10.20", while "10.255" is
                        // cut to "10.25".
                        val remove = originAmount.length-rs.length
                        if (remove > 0) {
                            for (i in 0 until remove) {
                                rs += "0"
                            }
                        } else {
                            rs = rs.substring(0, originAmount.length)
                        }
                        textView?.text = rs+balanceAmountUnit
                    }
                }
            }
        )
        // Stored before start so a later call or a detach can cancel it.
        this.animatorSets[rootView] = anim
        anim.start()
        // The tip view is made visible at alpha 0 and 64 dp down, so the fade-in starts from a
        // hidden, offset state.
        if (animView != null) {
            animView.alpha = 0f
            animView.visibility = VISIBLE
            animView.translationY = dp64
            var anim: AnimatorSet? = this.animatorSets[animView]
            if (anim != null) {
                anim!!.cancel()
            }
            anim = AnimatorSet()
            // Fade in 100 ms, slide up to 0 over 1000 ms, then fade out 100 ms. After the 400 ms
            // delay this ends about 1600 ms after start, with the view still VISIBLE at alpha 0.
            anim.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        animView.alpha = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener {
                        animView.translationY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        animView.alpha = it.animatedValue as Float
                    }
                }
            )
            // The tip starts 400 ms in, just before the icon pulse begins at 500 ms.
            anim.startDelay = 400
            this.animatorSets[animView] = anim
            anim.start()
        }
    }

    /**
     * Undoes the guide state from showRewardAnimation: hides the overlay and finger, restores the
     * plain balance background and makes the balance area unclickable again.
     */
    private fun resetHint(){
        guideView2.visibility = GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = GONE
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        llBalanceNum.isClickable=false
    }

}
