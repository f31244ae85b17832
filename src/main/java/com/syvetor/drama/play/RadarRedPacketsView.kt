/*
 * Drives a floating red-packet widget: a ring timer whose completion raises a "current/total"
 * count, plus overlay animations in flAni when a packet opens or a balance is credited.
 * setRedPacketInfo is the entry point; its first valid call registers listeners on
 * RadarRedPacketsCenter and schedules a scan one second later. A scanned packet pauses the ring,
 * posts PlayStatusEvent(0) and runs showRadarAnimation, whose end opens bigViewDialog; one button
 * flies the packet back, the other starts a video through the center. An award then goes through
 * onDoubleItSuccess, which counts the balance up, calls advanceCount and rescans. The animator
 * fields, overlay views and callbacks are shared by these paths, and release cancels the
 * animations and stops scanning.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.AdLoader4
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.MainThreadHelper
import unnamed.PlayStatusEvent
import unnamed.RadarRedpacketBean
import unnamed.StringDecoder
import unnamed.ViewBounds

//当前剩余雷达红包个数，可提现金额
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Each lookup runs on first access, after init has inflated the layout into this view.
     */
    private val cirqueView: RadarRedPacketsCirqueView by lazy { findViewById(R.id.double_it_red_envelope_cirque_view) }
    private val cirqueImage: ImageView by lazy { findViewById(R.id.iv_radar_red_envelope_cirque_view) }
    private val tvCircle: TextView by lazy { findViewById(R.id.tv_circle) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val llBalanceNum: View by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    /**
     * Overlay container for the flying packets, light, Lottie view and big packet;
     * clearRadarAnimation, showAddBalance and release empty it.
     */
    internal val flAni: ViewGroup by lazy { findViewById(R.id.fl_ani) }
    private val ivBalanceNum: View by lazy { findViewById(R.id.iv_balance_num) }
    internal val ivRedPocket: ImageView by lazy { findViewById(R.id.iv_red_pocket) }
    private val ivFullTip: View by lazy { findViewById(R.id.iv_full_tip) }
    private val tvFullTip: TextView by lazy { findViewById(R.id.tv_full_tip) }
    private val centerAniView: View by lazy { findViewById(R.id.iv_radar_red_pocket_center_ani) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceUnit: TextView by lazy { findViewById(R.id.tv_balance_unit) }

    private val noFullTipHandler: Handler by lazy { Handler() }
    private val llBalanceNumHandler: Handler by lazy { Handler() }

    internal val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy {
        DoubleItRedEnvelopeView2Dialog(
            context
        )
    }
    /**
     * Shown by the openCallback passed to showRadarAnimation; its runnables decide between flying
     * the packet back and watching a video.
     */
    internal val bigViewDialog: RadarRedPacketsBigViewDialog by lazy {
        RadarRedPacketsBigViewDialog(
            context
        )
    }
    /**
     * Shown by startWatchVideo once startCallback reports award text.
     */
    internal val fanliSuccessDialog: FanliSuccessRedEnvelopeViewDialog by lazy {
        FanliSuccessRedEnvelopeViewDialog(
            context
        )
    }
    /**
     * Vertical offset from which the add-balance tip slides up to its resting place.
     */
    private val slideOffset: Float = DimenUtil.getDimenFloat(R.dimen.gz_dp_64)

    /**
     * Views whose ViewPropertyAnimator is cancelled in release.
     */
    private val flyingViews = mutableSetOf<View>()
    private var balanceAddAnimator: AnimatorSet? = null

    /**
     * setRedPacketInfo clamps these so 0 <= currentCount <= totalCount for a non-negative total;
     * tvCircle shows them as "current/total".
     */
    private var totalCount: Int = 0
    private var currentCount: Int = 0

    /**
     * Makes the center registration and the delayed scan happen once per view instance.
     */
    private var hasStarted: Boolean = false
    /**
     * Holds either the pop-and-fly-in set or the fly-back set, so the next run can cancel the
     * previous one.
     */
    internal var redPocketAnimator: AnimatorSet? = null
    private var textAnimator: AnimatorSet? = null
    /**
     * Holds the light scale plus an endlessly repeating rotation, so it must be cancelled
     * explicitly (clearRadarAnimation, flyBackRedPocket, release) to stop.
     */
    internal var flyAnimator: AnimatorSet? = null
    /**
     * Set by release; the scan callback checks it and ignores scans that arrive afterwards.
     */
    private var isDestroyed = false
    /**
     * Overlay views built by showRadarAnimation; the animate helpers read these fields at update
     * time instead of capturing the views.
     */
    internal var redPocketImage: ImageView? = null
    internal var lottieView: LottieAnimationView? = null
    internal var lightImage: ImageView? = null
    /**
     * Side length of the square light image centred in flAni.
     */
    private val frameSize: Int =
        DimenUtil.getDimenPixel(R.dimen.gz_dp_638)
    /**
     * Stored even for null or non-zero type; showBalanceNum and startWatchBigVideo do nothing
     * while it is null.
     */
    private var redPacketInfo: RadarRedpacketBean? = null
    var onRedirectCallback: ((sourceType: String, sourceId: String, showLayer: Boolean) -> Unit)? =
        null
    /**
     * Receives currentCount and a result callback; startWatchVideo treats a null result as failure
     * and non-null text as the award.
     */
    var startCallback: ((Int, (String?) -> Unit) -> Unit)? = null
    var onFullCallback: (() -> Unit)? = null
    var onTipCallback: ((String) -> Unit)? = null
    var onConfirmCallback: ((sourceType: String, sourceId: String, showLayer: Boolean) -> Unit)? =
        null
    var onCacheCallback: ((cache: ValidCache?) -> Unit)? = null
    var onAwardCallback: ((extraReward: String, showAdBtn: String, showLayer: Boolean) -> Unit)? =
        null
    /**
     * Receives a callback that writes the balance string it is given into tvBalanceNum.
     */
    var onAddBalanceCallback: ((callback: (msg: String) -> Unit) -> Unit)? = null
    var onBalanceCallback: ((balance: String) -> Unit)? = null
    var onRetryCallback: (() -> Unit)? = null
    /**
     * Receives a callback for an AdLoader4 result; onClickRedPocket reads its status and total.
     */
    var fanliListener: ((((AdLoader4?) -> Unit)) -> Unit)? = null
    var onShowCallback: ((showType: String, showLayer: Boolean) -> Unit)? = null
    var onFinishCallback: (() -> Unit)? = null
    var onSwitchCallback: ((showType: String, showLayer: Boolean) -> Unit)? = null
    var onPlayCallback: ((showType: String, showLayer: Boolean) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var onTextCallback: ((text: String) -> Unit)? = null
    var onAmountCallback: ((showType: String) -> Unit)? = null

    // The play page sets these callbacks with plain actions that ignore the callbacks' values.
    fun setOnAddBalanceCallback(action: () -> Unit) { onAddBalanceCallback = { _ -> action() } }
    @JvmName("setOnFullAction") fun setOnFullCallback(action: () -> Unit) { onFullCallback = action }
    fun setOnAmountCallback(action: () -> Unit) { onAmountCallback = { _ -> action() } }
    /**
     * Both this and setOnTextCallback write onTextCallback, so whichever is called last wins.
     */
    fun setOnAmountChangedCallback(action: () -> Unit) { onTextCallback = { _ -> action() } }
    /**
     * The wrapper drops both the count and the result callback that startCallback is handed.
     */
    fun setStartCallback(action: () -> Unit) { startCallback = { _, _ -> action() } }
    fun setOnTipCallback(action: () -> Unit) { onTipCallback = { _ -> action() } }
    fun setOnBalanceCallback(action: () -> Unit) { onBalanceCallback = { _ -> action() } }
    fun setOnTextCallback(action: () -> Unit) { onTextCallback = { _ -> action() } }
    @JvmName("setOnFinishAction") fun setOnFinishCallback(action: () -> Unit) { onFinishCallback = action }
    @JvmName("setOnDismissAction") fun setOnDismissCallback(action: () -> Unit) { onDismissCallback = action }
    @JvmName("setOnRetryAction") fun setOnRetryCallback(action: () -> Unit) { onRetryCallback = action }
    fun setOnConfirmCallback(action: () -> Unit) { onConfirmCallback = { _, _, _ -> action() } }
    fun setOnRedirectCallback(action: () -> Unit) { onRedirectCallback = { _, _, _ -> action() } }
    fun setOnAwardCallback(action: () -> Unit) { onAwardCallback = { _, _, _ -> action() } }
    fun setOnPlayCallback(action: () -> Unit) { onPlayCallback = { _, _ -> action() } }
    fun setOnSwitchCallback(action: () -> Unit) { onSwitchCallback = { _, _ -> action() } }
    fun setOnShowCallback(action: () -> Unit) { onShowCallback = { _, _ -> action() } }
    fun setOnCacheCallback(action: () -> Unit) { onCacheCallback = { _ -> action() } }

    init {
        // Inflates into this FrameLayout; the view stays invisible until setRedPacketInfo gets
        // type-0 data or showRedPacketDialog runs.
        inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE

        // The full tip and the ring image both route taps to onClickRedPocket; analytics tracking
        // follows the handling.
        ivFullTip.setOnClickListener { v ->
            this.onClickRedPocket()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        cirqueImage.setOnClickListener { v ->
            this.onClickRedPocket()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvBalanceNumUnit.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceUnit.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvFullTip.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Bounds are read as left, top, width, height; the packet takes the anchor's size, starts at
     * its top-left through translation and ends centred on finalRect.
     */
    private fun spawnFlyingRedPocket(
        anchorRect: IntArray,
        finalRect: IntArray,
        distance: Float,
        startDelay: Long
    ) {
        val packet = ImageView(getContext()).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_red_pocket)
        }
        // Packets stay in flAni after finishing, scaled to zero, until a later removeAllViews
        // clears the container.
        flAni.addView(packet, LayoutParams(anchorRect[2], anchorRect[3]))
        val originTop = anchorRect[1].toFloat()
        // Example: final top 200, height 40, anchor height 60 gives 200 - (60 - 40) / 2 = 190, so
        // the packet spans 190 to 250 and its centre 220 matches the final centre.
        val targetTop = finalRect[1] - (anchorRect[3] - finalRect[3]) / 2f
        val originLeft = anchorRect[0].toFloat()
        val targetLeft = finalRect[0] - (anchorRect[2] - finalRect[2]) / 2f
        val animator = AnimatorSet()
        packet.translationY = originTop
        packet.translationX = originLeft
        val translationYAnimator = ValueAnimator.ofFloat(originTop, targetTop).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                animateTranslationYImage(packet, it)
            }
        }
        val translationXAnimator = ValueAnimator.ofFloat(originLeft, targetLeft).apply {
            // Horizontal motion overshoots the target and settles back; distance is the overshoot
            // tension, 1f when called from onDoubleItSuccess.
            interpolator = OvershootInterpolator(distance)
            duration = 500
            addUpdateListener {
                animateTranslationXImage(packet, it)
            }
        }
        // Shrinks the packet from full size to zero through animateScaleXYImage; its alpha is not
        // changed.
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                animateScaleXYImage(packet, it)
            }
        }
        animator.playTogether(translationYAnimator, translationXAnimator, alphaAnimator)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }
        })
        // showAddBalance passes 0, 100 and 200 ms so three packets trail one another.
        animator.startDelay = startDelay
        animator.start()
    }

    private fun animateTranslationYImage(image: ImageView, animation: ValueAnimator) {
        image.translationY = (animation.animatedValue as Float)
    }

    private fun animateTranslationXImage(image: ImageView, animation: ValueAnimator) {
        image.translationX = (animation.animatedValue as Float)
    }

    private fun animateScaleXYImage(image: ImageView, animation: ValueAnimator) {
        image.run {
            scaleX = (animation.animatedValue as Float)
            scaleY = (animation.animatedValue as Float)
        }
    }

    /**
     * Drops the whole widget to 60% opacity; setRedPacketInfo posts this 15 seconds after showing,
     * and taps or reaching full set alpha back to 1.
     */
    private fun dimView() {
        setAlpha(0.6f)
    }

    /**
     * Plays the packet-opening sequence in flAni: optional pop and wobble, flight to the centre
     * view, Lottie playback, then a growing, spinning light whose full size triggers openCallback
     * with the centre bounds and two actions (fly back, or clear and dismiss).
     */
    internal fun showRadarAnimation(
        useSkin: Boolean,
        openCallback: (
            location: IntArray, // 中心位置
            bigViewDialogOpenCallback: () -> Unit,
            bigViewDialogCancelCallback: () -> Unit,
        ) -> Unit,
        dismissCallback: () -> Unit,
    ) {
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Cancelling first keeps an earlier run's sets from writing to redPocketImage alongside
        // the new one.
        redPocketAnimator?.cancel()
        flyAnimator?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val viewBounds = ViewBounds
        val redPocketBounds = viewBounds.getWindowBounds(ivRedPocket)
        val centerBounds = viewBounds.getWindowBounds(centerAniView)
        // If either view has no window bounds, nothing is added to the overlay; the cancellations
        // above still stand.
        if (redPocketBounds == null || centerBounds == null) {
            return;
        }
        val originLeft = redPocketBounds[0].toFloat()
        // Centres the packet on the centre view, e.g. centre left 300, width 100 and packet width
        // 60 give 300 - (60 - 100) / 2 = 320, so the packet spans 320 to 380 inside 300 to 400.
        val targetLeft = centerBounds[0] - (redPocketBounds[2] - centerBounds[2]) / 2f
        val originTop = redPocketBounds[1].toFloat()
        val targetTop = centerBounds[1] - (redPocketBounds[3] - centerBounds[3]) / 2f
        // Views left by a previous run are removed; any exception is swallowed so the new run
        // still proceeds.
        redPocketImage?.let {
            try {
                flAni.removeView(it)
            } catch (e: Exception) {
            }
        }
        lottieView?.let {
            try {
                flAni.removeView(it)
            } catch (e: Exception) {
            }
        }
        lightImage?.let {
            try {
                flAni.removeView(it)
            } catch (e: Exception) {
            }
        }
        flyAnimator?.cancel()
        val packetImage = ImageView(this.getContext()).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
        flAni.addView(packetImage, LayoutParams(redPocketBounds[2], redPocketBounds[3]))
        packetImage.apply {
            translationX = originLeft
            translationY = originTop
        }
        val animationList = mutableListOf<android.animation.Animator>()
        var animationStart = 0L
        // With the skin, the first pop and wobble run 0 to 700 ms and the second pair 850 to 1550
        // ms, so the flight waits until 1700 ms.
        if (useSkin) {
            packetImage.scaleX = 0f
            packetImage.scaleY = 0f
            // The four keyframes are spaced evenly, about 233 ms per segment: grow from nothing,
            // overshoot to 120%, settle at full size.
            ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    animateScaleBig(it)
                }
            }.let(animationList::add)
            ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener {
                    animateScaleImage(it)
                }
            }.let(animationList::add)
            // Swings between -15 and +15 degrees and back to 0; this and the delayed copy both
            // write redPocketImage.rotation but never overlap in time.
            ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    animateRotationLoop(it)
                }
            }.let(animationList::add)
            ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener {
                    animateRotation(it)
                }
            }.let(animationList::add)
            animationStart = 1700
        }
        // Accelerating 500 ms flight to the centre, delayed by 0 or 1700 ms.
        ValueAnimator.ofFloat(originLeft, targetLeft).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = animationStart
            addUpdateListener {
                animateTranslationXView(it)
            }
        }.let(animationList::add)
        ValueAnimator.ofFloat(originTop, targetTop).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = animationStart
            addUpdateListener {
                animateTranslationYView(it)
            }
            // Only the vertical flight carries the end listener; both flights share duration and
            // delay, so they end together.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // The big packet is hidden and the Lottie view takes its place.
                    flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    redPocketImage?.visibility = View.INVISIBLE
                    lottieView?.visibility = View.VISIBLE
                    lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()
                    flyAnimator?.cancel()
                    // 光圈放大后打开弹框，同时持续旋转
                    flyAnimator = AnimatorSet().apply {
                        playTogether(
                            ValueAnimator.ofFloat(0f, 1f).apply {
                                interpolator = LinearInterpolator()
                                duration = 300
                                addUpdateListener {
                                    animateLightScale(it)
                                }
                                // When the light reaches full size, the listener hands
                                // centerBounds and the fly-back and clear actions to openCallback.
                                addListener(createAnimatorEndListener(openCallback, centerBounds, this@RadarRedPacketsView, targetLeft, originLeft, targetTop, originTop, dismissCallback))
                            },
                            ValueAnimator.ofFloat(0f, 360f).apply {
                                interpolator = LinearInterpolator()
                                // -1 is ValueAnimator.INFINITE, so the light turns once every 10
                                // seconds until flyAnimator is cancelled.
                                repeatCount = -1
                                duration = 10000
                                addUpdateListener {
                                    animateLightRotation(it)
                                }
                            }
                        )
                        // The 800 ms delay lets the Lottie animation play before the light
                        // appears.
                        startDelay = 800
                        start()
                    }
                }
            })
        }.let(animationList::add)
        redPocketAnimator = AnimatorSet().apply {
            playTogether(animationList)
            start()
        }
        // Assigned after start; the update helpers read this field on each frame.
        redPocketImage = packetImage
        // The light starts at scale zero, so it is invisible until animateLightScale runs.
        lightImage = ImageView(this.getContext()).apply {
            scaleX = 0f
            scaleY = 0f
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        }.let {
            flAni.addView(
                it,
                LayoutParams(frameSize, frameSize).apply { gravity = Gravity.CENTER })
            it
        }
        // -1 is MATCH_PARENT; the Lottie view stays invisible until the flight ends.
        lottieView = LottieAnimationView(this.getContext()).apply {
            flAni.addView(this, LayoutParams(-1, -1))
            visibility = View.INVISIBLE
        }
    }

    /**
     * The first action passed to openCallback flies the packet back, then runs dismissCallback;
     * the second clears the overlay at once and runs dismissCallback. Callers' lambda parameter
     * names do not follow the declared ones, so match them by position.
     */
    private fun createAnimatorEndListener(
        openCallback: (IntArray, () -> Unit, () -> Unit) -> Unit,
        location: IntArray,
        view: RadarRedPacketsView,
        targetLeft: Float,
        originLeft: Float,
        targetTop: Float,
        originTop: Float,
        dismissCallback: () -> Unit,
    ): Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            openCallback(
                location,
                {
                    view.flyBackRedPocket(targetLeft, originLeft, targetTop, originTop, dismissCallback)
                },
                {
                    view.clearRadarAnimation()
                    dismissCallback()
                }
            )
        }
    }

    // 红包从中心飞回原位
    private fun flyBackRedPocket(
        targetLeft: Float,
        originLeft: Float,
        targetTop: Float,
        originTop: Float,
        onEnd: () -> Unit,
    ) {
        // Cancelling flyAnimator here also stops the endless light rotation before the light is
        // hidden.
        redPocketAnimator?.cancel()
        flyAnimator?.cancel()
        lightImage?.visibility = View.INVISIBLE
        lottieView?.visibility = View.INVISIBLE
        redPocketImage?.visibility = View.VISIBLE
        redPocketAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(targetLeft, originLeft).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener {
                        animateTranslationXView(it)
                    }
                },
                ValueAnimator.ofFloat(targetTop, originTop).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener {
                        animateTranslationYView(it)
                    }
                }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Removes the packet, light and Lottie view from flAni before handing control
                    // back.
                    clearRadarAnimation()
                    onEnd()
                }
            })
            start()
        }
    }

    private fun clearRadarAnimation() {
        // The rotation repeats without end, so it is cancelled before its views are dropped.
        flyAnimator?.cancel()
        flAni.removeAllViews()
    }

    private fun animateLightScale(animation: ValueAnimator) {
        lightImage?.apply {
            scaleX = (animation.animatedValue as Float)
            scaleY = (animation.animatedValue as Float)
        }
    }

    private fun animateLightRotation(animation: ValueAnimator) {
        lightImage?.apply {
            rotation = (animation.animatedValue as Float)
        }
    }

    private fun animateRotationLoop(animation: ValueAnimator) {
        redPocketImage?.apply {
            rotation = (animation.animatedValue as Float)
        }
    }

    private fun animateRotation(animation: ValueAnimator) {
        redPocketImage?.apply {
            rotation = (animation.animatedValue as Float)
        }
    }

    /**
     * Pulses the balance icon during the count-up.
     */
    private fun animateCirqueScale(animation: ValueAnimator) {
        ivBalanceNum.apply {
            scaleX = (animation.animatedValue as Float)
            scaleY = (animation.animatedValue as Float)
        }
    }

    /**
     * The fade-in and fadeOutTextAlpha both write the tip's alpha; they run in sequence, so they
     * do not overlap.
     */
    private fun fadeInTextAlpha(animation: ValueAnimator) {
        llBalanceAddTip.alpha = (animation.animatedValue as Float)
    }

    private fun animateCenterTranslationY(animation: ValueAnimator) {
        llBalanceAddTip.apply {
            translationY = (animation.animatedValue as Float)
        }
    }

    private fun animateScaleImage(animation: ValueAnimator) {
        redPocketImage?.apply {
            scaleX = (animation.animatedValue as Float)
            scaleY = (animation.animatedValue as Float)
        }
    }

    private fun animateScaleBig(animation: ValueAnimator) {
        redPocketImage?.apply {
            scaleX = (animation.animatedValue as Float)
            scaleY = (animation.animatedValue as Float)
        }
    }

    private fun fadeOutTextAlpha(animation: ValueAnimator) {
        llBalanceAddTip.alpha = (animation.animatedValue as Float)
    }

    private fun animateTranslationYView(animation: ValueAnimator) {
        redPocketImage?.apply {
            translationY = (animation.animatedValue as Float)
        }
    }

    private fun animateTranslationXView(animation: ValueAnimator) {
        redPocketImage?.apply {
            translationX = (animation.animatedValue as Float)
        }
    }

    /**
     * Called after an award: a full count fires onFullCallback and stays unchanged; otherwise it
     * drops by one (never below 0) and resumes the ring, e.g. 3/5 becomes 2/5.
     */
    @SuppressLint("")
    private fun advanceCount() {
        if (currentCount == totalCount) {
            val currentCall = onFullCallback
            if (currentCall != null) {
                currentCall()
            }
        } else {
            if (currentCount > 0) {
                currentCount--
                tvCircle.text = "$currentCount/$totalCount"
            }
            cirqueView.resume()
        }
    }

    private fun updateBalanceNumAlphaIn(updateListener: ValueAnimator) {
        llBalanceNum.alpha = (updateListener.animatedValue as Float)
    }

    private fun updateBalanceNumAlphaOut(updateListener: ValueAnimator) {
        llBalanceNum.alpha = (updateListener.animatedValue as Float)
    }

    // 保持与原金额相同的长度：不足补 0，超出截断
    private fun updateBalanceText(
        beforeBalance: String,
        addBalance: String,
        view: RadarRedPacketsView,
        animation: ValueAnimator,
    ) {
        // Adds fraction × addBalance to the starting amount, e.g. fraction 0.5 with "0.30" adds
        // 0.15 to "12.50".
        var newBalance =
            DecimalMath.addFormatted(
                beforeBalance,
                DecimalMath.multiplyDecimal(
                    addBalance,
                    animation.animatedValue.toString()
                ).toString()
            )
        // If the sum comes back shorter, e.g. "12.6" for a five-character "12.50", zeros are
        // appended to give "12.60"; if longer, e.g. "12.655", it is cut to "12.65".
        val subLength = beforeBalance.toString().length - newBalance.length
        if (subLength > 0) {
            for (i in 0..subLength - 1) {
                newBalance = newBalance + "0"
            }
        } else {
            // This branch runs only when newBalance is at least as long as beforeBalance, so the
            // substring stays within range.
            newBalance = newBalance.substring(0, beforeBalance.length)
        }
        view.tvBalanceNum.setText(newBalance)
    }

    private fun createAmountListener(
        beforeBalance: String,
        addBalance: String,
        view: RadarRedPacketsView,
    ): Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            // The final frame writes the exact formatted sum, without padding or truncation.
            view.tvBalanceNum.setText(DecimalMath.addFormatted(beforeBalance, addBalance))
        }
    }

    /**
     * Shows newTotalBalance and a "+addBalance" tip, then flies three packets from
     * redPocketLocation into the balance icon and counts the number up to newTotalBalance plus
     * addBalance.
     */
    internal fun showAddBalance(
        newTotalBalance: String,
        addBalance: String,
        redPocketLocation: IntArray?,
        overshootStrength: Float,
    ) {
        tvBalanceNum.text = newTotalBalance
        tvBalanceAdd.text = "+$addBalance"
        // Registered here so release can cancel the view's property animations.
        flyingViews.add(llBalanceNum)
        textAnimator?.cancel()
        llBalanceNum.apply {
            alpha = 0f
            visibility = View.VISIBLE
        }
        val animator1 = AnimatorSet()
        val listAnimation = mutableListOf<android.animation.Animator>()
        // The balance row fades in over 150 ms, stays about one second, then fades out from 1150
        // ms.
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener {
                updateBalanceNumAlphaIn(it)
            }
        }.let(listAnimation::add)
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1000 + 150
            duration = 150
            addUpdateListener {
                updateBalanceNumAlphaOut(it)
            }
        }.let(listAnimation::add)
        animator1.playTogether(listAnimation)
        textAnimator = animator1
        textAnimator?.start()

        // Cancelling the previous tip set keeps two runs from fighting over the tip's alpha and
        // translation.
        balanceAddAnimator?.cancel()
        llBalanceAddTip.apply {
            alpha = 0f
            visibility = View.VISIBLE
            translationY = slideOffset
        }
        val animator2 = AnimatorSet()
        listAnimation.clear()
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                fadeInTextAlpha(it)
            }
        }.let(listAnimation::add)
        // The tip slides up from slideOffset to its resting place in one second.
        ValueAnimator.ofFloat(slideOffset, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener {
                animateCenterTranslationY(it)
            }
        }.let(listAnimation::add)
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                fadeOutTextAlpha(it)
            }
        }.let(listAnimation::add)
        // Sequential with a 400 ms delay: fade in 400 to 500 ms, slide 500 to 1500 ms, fade out
        // 1500 to 1600 ms.
        balanceAddAnimator = animator2.apply {
            playSequentially(listAnimation)
            startDelay = 400
            start()
        }

        val centerBounds = ViewBounds.getWindowBounds(ivBalanceNum)
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears flying packets left by earlier calls and any radar overlay before new packets are
        // added.
        flAni.removeAllViews()

        // Without either bounds, no packets fly and the number does not count up; the text fades
        // above still run.
        if (redPocketLocation != null && centerBounds != null) {
            spawnFlyingRedPocket(redPocketLocation, centerBounds!!, overshootStrength, 0L)
            spawnFlyingRedPocket(redPocketLocation, centerBounds!!, overshootStrength, 100L)
            spawnFlyingRedPocket(redPocketLocation, centerBounds!!, overshootStrength, 200L)

            val animatorBalance = AnimatorSet()
            val listBalance = mutableListOf<android.animation.Animator>()
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                // repeatCount 1 plays the 1 to 1.2 to 1 pulse twice, 200 ms in all.
                repeatCount = 1
                duration = 100
                addUpdateListener {
                    animateCirqueScale(it)
                }
            }.let(listBalance::add)
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(createAmountListener(
                    newTotalBalance,
                    addBalance,
                    this@RadarRedPacketsView
                ))
                addUpdateListener {
                    updateBalanceText(newTotalBalance, addBalance, this@RadarRedPacketsView, it)
                }
            }.let(listBalance::add)
            animatorBalance.playTogether(listBalance)
            // The 500 ms delay starts the pulse and count-up as the flying packets reach the icon.
            animatorBalance.startDelay = 500
            animatorBalance.start()
        }

    }

    /**
     * Credits an award: resumes playback, shows the balance rising from its pre-award value,
     * advances the count and rescans.
     */
    private fun onDoubleItSuccess(anchorPoint: IntArray?, addBalance: String) {
        resumeAndPostEvent()
        DataCenter.getInstance().getBalanceInfo { bean ->
            val newTotalBalance =
                DecimalMath.subtractDecimal(bean.showBalance, addBalance).toString()
            val formatBalance = DecimalMath.formatNumberString(newTotalBalance)
            showAddBalance(formatBalance, addBalance, anchorPoint, 1f)
        }
        // advanceCount does not depend on the fetched balance.
        advanceCount()
        RadarRedPacketsCenter.getInstance().scanRedPackets()
    }

    fun release() {
        // The scan callback checks this flag, so later scans are ignored.
        this.isDestroyed = true
        flyingViews.forEach { view -> view.animate()?.cancel() }
        flyingViews.clear()
        textAnimator?.cancel()
        balanceAddAnimator?.cancel()
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        cirqueView.destory()
        RadarRedPacketsCenter.getInstance().stopScan()
        // Drops any pending posts on these handlers; runnables posted through MainThreadHelper are
        // not affected here.
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        // Only the callbacks listed here are cleared; the others keep their values.
        startCallback = null
        onFullCallback = null
        fanliListener = null
        onAddBalanceCallback = null
        onBalanceCallback = null
        onTextCallback = null
        onAmountCallback = null
        onDismissCallback = null
        onFinishCallback = null
        onRetryCallback = null
        redPocketAnimator?.cancel()
        flyAnimator?.cancel()
    }

    /**
     * Stores the info and, for type 0 with non-null info, shows the counter, starts the ring and
     * does the one-time center wiring.
     */
    @SuppressLint("")
    fun setRedPacketInfo(info: RadarRedpacketBean?) {
        redPacketInfo = info
        // Other types and null data leave the view's visibility and counts unchanged.
        if (info == null || info.type != 0) {
            return
        }
        val data = info.info
        if (data == null) {
            return
        }
        this.setVisibility(View.VISIBLE)
        totalCount = data.total
        currentCount = data.current
        // Clamps into range, e.g. total 5 and current 7 become 5/5 and show the full tip at once.
        if (currentCount < 0) {
            currentCount = 0
        }
        if (currentCount > totalCount) {
            currentCount = totalCount
        }
        tvCircle.text = "${currentCount}/${totalCount}"
        tvCircle.setVisibility(View.VISIBLE)
        if (currentCount >= totalCount) {
            ivFullTip.setAlpha(1f)
            tvFullTip.setAlpha(1f)
            ivFullTip.setVisibility(View.VISIBLE)
            tvFullTip.setVisibility(View.VISIBLE)
            tvCircle.setVisibility(View.INVISIBLE)
        } else {
            ivFullTip.setAlpha(0f)
            tvFullTip.setAlpha(0f)
            ivFullTip.setVisibility(View.INVISIBLE)
            tvFullTip.setVisibility(View.INVISIBLE)
            setAlpha(1f)
            // When not full, the widget starts at full opacity and dims after 15 seconds.
            MainThreadHelper.postDelayed(
                Runnable {
                    dimView()
                }, 15000)
        }
        // The second argument is total - current - 1, e.g. 5 and 2 give 2. The lambda raises the
        // count by one per ring completion, and on reaching the total it shows the full tip with a
        // 300 ms fade.
        cirqueView.start(data.info, totalCount - currentCount - 1) {
            if (currentCount < totalCount) {
                currentCount += 1
                showBalanceNum(data)
                tvCircle.setVisibility(View.VISIBLE)
                if (currentCount == totalCount) {
                    setAlpha(1f)
                    MainThreadHelper.postDelayed(
                        Runnable {
                            dimView()
                        }, 15000)
                    tvCircle.setVisibility(View.INVISIBLE)
                    ivFullTip.setAlpha(0f)
                    tvFullTip.setAlpha(0f)
                    ivFullTip.setVisibility(View.VISIBLE)
                    tvFullTip.setVisibility(View.VISIBLE)
                    flyingViews.add(ivFullTip)
                    ivFullTip.animate().setDuration(300).alpha(1f).start()
                    tvFullTip.animate().setDuration(300).alpha(1f).start()
                }
            }
        }
        if (!hasStarted) {
            RadarRedPacketsCenter.getInstance().apply {
                // The pocket icon switches to the big image while the center reports cached
                // packets.
                this.setOnRedPacketsChanged { cache ->
                    if (cache.isEmpty()) {
                        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    } else {
                        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                    }
                }
                // Passes the callback's current value; assigning onCacheCallback later does not
                // change what the center received.
                this.setOnCacheSelected(onCacheCallback)
                // Handles a scanned packet: pauses the ring, posts PlayStatusEvent(0) and lets
                // dealShowFanli decide whether to run the radar animation through
                // createShowBigRedPacketCallback.
                this.setOnScanCallback { clickFromDice, cache, doneCallback ->
                    if (!isDestroyed) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        cirqueView.pause()
                        EventBus.getDefault().post(PlayStatusEvent(0))
                        DataCenter.getInstance().dealShowFanli(
                            DecimalMath.divideStringDefault(
                                cache.amount.toString(),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString(),
                            createShowBigRedPacketCallback(clickFromDice, cache, doneCallback)
                        )
                    }
                }
            }
            // The first scan starts one second after the first valid data.
            MainThreadHelper.postDelayed(Runnable {
                startRadarScan()
            }, 1000)
            hasStarted = true
        }
    }

    /**
     * Refreshes the balance through onAddBalanceCallback and the count text; does nothing while
     * redPacketInfo is null.
     */
    @SuppressLint("")
    private fun showBalanceNum(data: RadarRedpacketBean.Info) {
        redPacketInfo?.let {
            onAddBalanceCallback?.invoke { balance ->
                tvBalanceNum.text = balance
            }
            tvCircle.text = "$currentCount/$totalCount"
        }
    }

    /**
     * Ignores the string it receives and runs the radar animation, with clickFromDice as useSkin.
     */
    private fun createShowBigRedPacketCallback(
        clickFromDice: Boolean,
        cache: ValidCache,
        doneCallback: () -> Unit,
    ): (String?) -> Unit = {
        showRadarAnimation(
            clickFromDice,
            { location, closeAction, goAction ->
                bigViewDialog.apply {
                    // Go button: clears the overlay and runs doneCallback, then starts the video
                    // for this cache.
                    setGoRunnable(Runnable {
                        goAction()
                        startWatchBigVideo(cache, clickFromDice, doneCallback)
                    })
                    // Close button: flies the packet back (running doneCallback at the end),
                    // resumes the ring and posts PlayStatusEvent(1).
                    setCloseRunnable(Runnable {
                        closeAction()
                        resumeAndPostEvent()
                    })
                    xy(location)
                    show()
                }
            },
            doneCallback
        )
    }

    /**
     * Asks startCallback for a result; null resumes playback, and award text pauses playback and
     * shows fanliSuccessDialog.
     */
    private fun startWatchVideo() {
        startCallback?.let {
            it(currentCount) { text ->
                if (text == null) {
                    resumeAndPostEvent()
                } else {
                    fanliSuccessDialog.apply {
                        awardNumber = text
                        setCloseRunnable(createCloseRunnable(text))
                        setGoRunnable(createGoRunnable(text))
                    }
                    onDismissCallback?.invoke()
                    pauseAndPostEvent()
                    fanliSuccessDialog.show()
                }
            }
        }
    }

    /**
     * The close and go runnables both credit the award through onDoubleItSuccess, using the
     * pocket's bounds when tapped.
     */
    private fun createCloseRunnable(addBalance: String) = Runnable {
        onDoubleItSuccess(ViewBounds.getWindowBounds(ivRedPocket), addBalance)
    }

    private fun createGoRunnable(addBalance: String) = Runnable {
        onDoubleItSuccess(ViewBounds.getWindowBounds(ivRedPocket), addBalance)
    }

    fun pauseCirque() {
        cirqueView.pause()
    }

    fun resumeCirque() {
        cirqueView.resume()
    }

    private fun startWatchBigVideo(
        cache: ValidCache?,
        clickFromDice: Boolean,
        failCallback: () -> Unit,
    ) {
        // Does nothing when redPacketInfo is null, so failCallback is not called in that case.
        redPacketInfo?.let { info ->
            val center = RadarRedPacketsCenter.getInstance()
            val topActivity: Activity = ActivityUtils.getTopActivity()
            center.startWatchBigVideo(
                topActivity,
                cache,
                info.position,
                currentCount,
                createBigVideoCallback(failCallback, this, cache)
            )
        }
    }

    /**
     * A null award runs failCallback and resumes playback; otherwise the cache is reported, then
     * the award is credited.
     */
    private fun createBigVideoCallback(
        failCallback: () -> Unit,
        view: RadarRedPacketsView,
        cache: ValidCache?,
    ): (String?) -> Unit = { award ->
        if (award == null) {
            failCallback()
            view.resumeAndPostEvent()
        } else {
            view.onCacheCallback?.invoke(cache)
            view.onDoubleItSuccess(ViewBounds.getWindowBounds(view.ivRedPocket), award)
        }
    }

    /**
     * Shows the radar sequence with the skin, using a fixed addBalance on the dialog.
     */
    fun showRedPacketDialog() {
        this.setVisibility(View.VISIBLE)
        showRadarAnimation(
            true,
            { intArray, callback, addBlockFinish ->
                bigViewDialog.apply {
                    addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    setGoRunnable(createTestGoRunnable(addBlockFinish))
                    setCloseRunnable(createTestCloseRunnable(callback))
                    xy(intArray)
                    show()
                }
            },
            {
                // After either button's path finishes, the pocket switches to the big image.
                ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
            }
        )
    }

    private fun createTestGoRunnable(action: () -> Unit) = Runnable {
        action()
    }

    private fun createTestCloseRunnable(action: () -> Unit) = Runnable {
        action()
    }

    /**
     * The string is ignored; it just starts the video flow.
     */
    private fun createClickFanliCallback(): (String?) -> Unit = {
        startWatchVideo()
    }

    private fun startRadarScan() {
        RadarRedPacketsCenter.getInstance().startScan()
    }

    /**
     * Paired with pauseAndPostEvent: 1 is posted on resume and 0 on pause.
     */
    private fun resumeAndPostEvent() {
        cirqueView.resume()
        EventBus.getDefault().post(PlayStatusEvent(1))
    }

    private fun pauseAndPostEvent() {
        cirqueView.pause()
        EventBus.getDefault().post(PlayStatusEvent(0))
    }

    /**
     * A pending packet from the center takes priority and triggers a clicked scan; otherwise, if
     * the count is above zero, an ad is requested through fanliListener.
     */
    private fun onClickRedPocket() {
        val canWithdraw = RadarRedPacketsCenter.getInstance().hasPendingPacket()
        if(canWithdraw){
            setAlpha(1f)
            RadarRedPacketsCenter.getInstance().scanRedPackets(true)
        } else {
            if (currentCount > 0) {
                setAlpha(1f)
                fanliListener?.let { it ->
                    it { adData ->
                        if (adData != null && adData.getAdInfo().getStatus() != null) {
                            // The ad total is divided by 1000.0 before dealShowFanli, e.g. 2500
                            // gives 2.5.
                            DataCenter.getInstance().dealShowFanli(
                                DecimalMath.divideDouble(adData.getAdInfo().getTotal(), 1000.0).toString(),
                                createClickFanliCallback())
                        } else {
                          // With no ad or status, playback and the ring resume.
                          resumeAndPostEvent()
                        }
                    }
                }
            }
        }
    }


}
