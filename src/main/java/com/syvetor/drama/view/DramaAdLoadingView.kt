/*
 * Full-screen loading overlay that plays a spinning light and a 0-to-100 progress bar while it
 * decides whether to load and show an ad, reporting the outcome through resultCallback. Attaching
 * to a window starts both animators and, 2000 ms later, runs loadAndShowNewUserAd on the resolved
 * Activity. That method asks DataCenter for a withdraw-guide value, then for the ad config, and
 * hands a weighted two-ID request to ACompareLoadCenter. The request's listener forwards show,
 * fail and close events back into resultCallback. Detaching, or the ad closing, cancels the
 * animators.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import unnamed.AdListenerAdapter
import unnamed.CodeNamePair
import unnamed.DoubleParser
import unnamed.MainThreadHelper
import unnamed.StringDecoder

/**
 * 广告加载动画
 */
class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Last angle written by the rotation animator, in degrees from 0 up to 360.
     */
    private var currentRotation = 0F

    /**
     * These lazy lookups go through rootView, so their first access must come after init assigns
     * it; descTv is first read in init right after the inflate.
     */
    private val lightIv by lazy { rootView.findViewById<ImageView>(R.id.light_iv) }
    private val progressBar by lazy { rootView.findViewById<ProgressBar>(R.id.progress_bar) }
    private val descTv by lazy { rootView.findViewById<TextView>(R.id.desc_tv) }

    // 动画执行时长
    private var progressDuration = 4000L
    /**
     * Each animator is built once on first start and reused; start() on an existing one replays it
     * from the beginning.
     */
    private var rotateAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * Receives true when the ad closes or the guide value needs no ad, and false when there is no
     * Activity, the guide value matches none of the checks, an ad ID is empty, or loading or
     * showing fails.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    private lateinit var rootView: View

    init {
        // Inflating with attachToRoot true adds the layout as this FrameLayout's child and returns
        // this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading, this, true)
        // 消费点击事件，防止点击穿透
        rootView.setOnClickListener { }
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * A linear 0..1 value times 360 gives one full turn every 2000 ms, repeated without end; for
     * example 0.25 sets the light to 90 degrees.
     */
    private fun startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 1f)
            rotateAnimator?.apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    currentRotation = (it.animatedValue as Float) * 360
                    // Skipping equal values avoids setting the same rotation again.
                    if (lightIv?.rotation != currentRotation) {
                        lightIv?.rotation = currentRotation
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lightIv?.rotation + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentRotation
                    }
                }
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotateAnimator?.start()
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgressAnimation()
    }

    /**
     * Linear 0..100 over progressDuration (4000 ms), so the bar reads 25 at 1000 ms; it plays once
     * and stops at 100.
     */
    private fun startProgressAnimation() {
        if (progressAnimator == null) {
            // 创建 ValueAnimator，设置动画范围从 0 到 100
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                // 监听动画更新事件
                addUpdateListener { animation ->
                    progressBar?.let { bar ->
                        val newProgress = animation.animatedValue as Int
                        if (bar.progress != newProgress) {
                            bar.progress = newProgress
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progressBar?.progress + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newProgress
                        }
                    }
                }
                // 设置动画时长
                this.duration = progressDuration
            }
        }
        progressAnimator?.start()
    }

    /**
     * Safe to call before either animator exists, because both references are nullable.
     */
    private fun cancelAnimators() {
        progressAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    /**
     * Animations start at once, and the ad flow begins 2000 ms later, halfway through the progress
     * bar.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        MainThreadHelper.postDelayed({
            loadAndShowNewUserAd(getActivity())
        }, 2000L)
    }

    /**
     * Cancelling here stops the infinite rotation once the view is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    /**
     * Takes the context directly when it is an Activity, otherwise lets ActivityUtils resolve one
     * from it; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * Shared by onAdShowFailed and onAdClosed so that only the first of those two events reaches
     * resultCallback; nothing here sets it back to false.
     */
    private var adShown = false
    private fun loadAndShowNewUserAd(activity: Activity?) {
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultCallback?.invoke(false)
            return
        }
        // Guide values that pass none of the ten UserUtil checks end the flow with false before
        // any ad config is fetched.
        DataCenter.instance.getWithdrawGuide { withdrawGuideTest ->
            // 不属于新用户引导类型时直接回调失败
            if (!UserUtil.isGuideCode1001(withdrawGuideTest) && !UserUtil.isGuideCode1002(withdrawGuideTest) && !UserUtil.isGuideCode1107(withdrawGuideTest)
                && !UserUtil.isGuideCode1105(withdrawGuideTest) && !UserUtil.isGuideCode1003(withdrawGuideTest) && !UserUtil.isGuideCode1004(withdrawGuideTest)
                && !UserUtil.isGuideCode1005(withdrawGuideTest) && !UserUtil.isGuideCode5(withdrawGuideTest) && !UserUtil.isGuideCode6(withdrawGuideTest)
                && !UserUtil.isGuideCode8(withdrawGuideTest)
            ) {
                resultCallback?.invoke(false)
                return@getWithdrawGuide
            }
            // The config may be null, hence the safe call; p is parsed from its
            // rewardVideoEcpmDiscount and becomes the insert ID's weight.
            DataCenter.instance.fetchAdConfig {
                val adRewardId: String
                val adInsertId: String
                val p: Double
                if (UserUtil.isGuideCode1002(withdrawGuideTest) || UserUtil.isGuideCode1107(withdrawGuideTest) || UserUtil.isGuideCode1003(withdrawGuideTest)) {
                    adRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    adInsertId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    p = DoubleParser.parseDoubleAt(it?.rewardVideoEcpmDiscount, 0)
                } else {
                    adRewardId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    adInsertId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    p = DoubleParser.parseDoubleAt(it?.rewardVideoEcpmDiscount, 0)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p
                // 该引导类型无需展示广告，直接回调成功
                if (UserUtil.isGuideCode1105(withdrawGuideTest)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    resultCallback?.invoke(true)
                    return@fetchAdConfig
                }
                // Either ID being empty stops the flow with false, since the request needs both
                // keys.
                if (adRewardId.isEmpty() || adInsertId.isEmpty()) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    resultCallback?.invoke(false)
                    return@fetchAdConfig
                }
                // The loadRequest label lets the listener below refer to this request rather than
                // to itself; reward carries weight 1.0 and insert carries p, e.g. 1.0 against 0.8.
                val request = ACompareLoadCenter.LoadRequest().apply loadRequest@{
                    metrics = mapOf(
                        adRewardId to ACompareLoadCenter.LoadRequest.Metric().apply { weight = 1.0 },
                        adInsertId to ACompareLoadCenter.LoadRequest.Metric().apply { weight = p }
                    )
                    this.activity = activity
                    this.listener = object : AdListenerAdapter() {

                        // Once an ad is on screen, the center is told to present this request and
                        // then drops it.
                        override fun onAdShowed() {
                            super.onAdShowed()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.instance.apply {
                                presentLoaded(this@loadRequest)
                                removeRequest(this@loadRequest)
                            }
                        }

                        override fun onAdShowFailed(error: CodeNamePair?) {
                            super.onAdShowFailed(error)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.name
                            if (!adShown) {
                                adShown = true
                                resultCallback?.invoke(false)
                            }
                        }

                        // Unlike the show-failed and closed paths, this one does not check or set
                        // adShown.
                        override fun onAdFailed(failInfo: String?) {
                            super.onAdFailed(failInfo)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + failInfo
                            resultCallback?.invoke(false)
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        // Closing counts as success, and the animators are stopped even though the
                        // view may still be attached.
                        override fun onAdClosed() {
                            super.onAdClosed()
                            cancelAnimators()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            if (!adShown) {
                                adShown = true
                                resultCallback?.invoke(true)
                            }
                        }
                    }
                }
                // Hands the request to the shared center; all later outcomes arrive through the
                // listener above.
                ACompareLoadCenter.instance.startLoad(request)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
