/*
 * Shows an ad for a placement ID in a translucent full-screen activity, or loads it with no page
 * when the placement is in TextConfig's labels. The companion start functions store the caller's
 * listener in a shared static field. They then launch the activity with extras for the placement,
 * for whether a background tap closes it, and for whether it closes when the video ends. In
 * initView the activity waits for the container to be measured, shrinks it, builds an AdLoader4
 * and forwards ad callbacks to the stored listener, finishing the page on failure, error or close.
 * preview only preloads, and DirectAdListener relays callbacks for the no-page path.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.CodeNamePair
import unnamed.DramaEventTracker2
import unnamed.StatusBarUtils3
import unnamed.StringDecoder
import unnamed.TextConfig

class CPOnSPage : BaseTransparentActivity() {

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    override fun activityBackgroundColor() = R.color.color_00000000

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        StatusBarUtils3.setupImmersiveActivity(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    /**
     * The zero transition after super.finish closes the page without an exit animation, matching
     * the zero-animation launch in the start functions.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }

    override fun initView() {
        val flContainer = findViewById<ViewGroup>(R.id.fl_container)

        // INVISIBLE keeps the button's layout space. It only becomes visible in onAdVideoFinished,
        // and its click listener is only attached in onAdLoaded.
        ivClose.visibility = View.INVISIBLE

        // 等容器完成测量后再按比例调整尺寸并加载广告
        flContainer.post {
            // In the target group only the height shrinks. Otherwise both sides become 77 percent,
            // truncated by toInt: a 1080x1920 container becomes 831x1478 (831.6 and 1478.4).
            val width = if (UserGroupTestManager.instance.matchGroupTarget()) {
                flContainer.width
            } else {
                flContainer.width * 0.77
            }
            val height = flContainer.height * 0.77
            flContainer.layoutParams.width = width.toInt()
            flContainer.layoutParams.height = height.toInt()
            flContainer.requestLayout()

            val positionId = intent.getStringExtra(POSITION_ID)
            // Both flags read false when the extra is absent, so pages from startCancellable and
            // startPlain never auto-close.
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false)
            val autoClose = intent.getBooleanExtra(AUTO_CLOSE, false)

            val dramaAParams = AdRequest()
            dramaAParams.context = this
            dramaAParams.positionId = positionId
            dramaAParams.container = flContainer
            // The loader is kept in a field so that onAdShown and the close paths can reach it and
            // its request's positionId.
            dramaA = AdLoader4(dramaAParams)
            dramaA?.setListener(object : AdListenerAdapter() {
                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    finish()
                    aListenerAdapter?.onAdFailed(message)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Each close path finishes the page first, then reports onAdClosed to the
                    // caller's listener and records a tracking event with the placement ID.
                    ivClose.setOnClickListener {
                        finish()
                        aListenerAdapter?.onAdClosed()
                        DramaEventTracker2.trackAdEvent(
                            dramaA?.request?.positionId,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }

                    // startCancellable passes true, so only pages from startPlain and
                    // startAutoClose close on a background tap.
                    if (!cannotCancel) {
                        baseContentMain.setOnClickListener{ finish()
                            aListenerAdapter?.onAdClosed()
                            DramaEventTracker2.trackAdEvent(
                                dramaA?.request?.positionId,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                    }

                    aListenerAdapter?.onAdLoaded()
                }

                /**
                 * 收到回调后在当前页面展示广告
                 */
                override fun onAdShown() {
                    super.onAdShown()
                    // The ad is shown with this activity as host, whereas the direct path uses
                    // whatever activity is on top.
                    dramaA?.show(this@CPOnSPage)
            }

                override fun onAdError(dramaError: CodeNamePair?) {
                    super.onAdError(dramaError)
                    finish()
                    aListenerAdapter?.onAdError(dramaError)
                }

                // Once onAdVideoFinished has set the flag, the next close is consumed with the
                // flag cleared, and nothing is finished or reported. The close button or the
                // autoClose branch does the reporting instead, so one close is not reported twice.
                override fun onAdClosed() {
                    super.onAdClosed()
                    if (callOnVideoFinish) {
                        callOnVideoFinish = false
                        return
                }
                    callOnVideoFinish = false
                    finish()
                    aListenerAdapter?.onAdClosed()
                    DramaEventTracker2.trackAdEvent(
                        dramaA?.request?.positionId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                /**
                 * 视频播放结束后显示关闭按钮，设置了自动关闭时直接关闭页面
                 */
                override fun onAdVideoFinished() {
                    super.onAdVideoFinished()
                    // The flag is set first so that the next onAdClosed from the loader is
                    // ignored.
                    callOnVideoFinish = true
                    ivClose.visibility = View.VISIBLE
                    aListenerAdapter?.onAdVideoFinished()
                    if (autoClose) {
                        finish()
                        aListenerAdapter?.onAdClosed()
                        DramaEventTracker2.trackAdEvent(
                            dramaA?.request?.positionId,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }
            })

            // A ListenerHolder caller receives the loader before loading starts, so it can use the
            // loader from its own callbacks.
            if (aListenerAdapter is ListenerHolder) {
                (aListenerAdapter as ListenerHolder).drama = dramaA
            }
            dramaA?.loadWithDefaultTimeout()
        }

    }

    /**
     * This is set only by onAdVideoFinished and cleared by the next onAdClosed.
     */
    private var callOnVideoFinish = false
    private var callCloseTrack = false

    private var dramaA: AdLoader4? = null

    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }


    companion object {
        /**
         * Each key is produced once by StringDecoder. The start functions and initView must use
         * these same keys to write and read the extras.
         */
        private val POSITION_ID =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CANNOT_CANCEL =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val AUTO_CLOSE =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The start functions and the activity share this field. Each launch overwrites it, and an
         * open page reads its current value each time a callback fires.
         */
        private var aListenerAdapter: AdListenerAdapter? = null

        /**
         * The detached FrameLayout gets its bounds set directly instead of being measured. Its
         * size mirrors the 77 percent rule from initView, but is based on screen size rather than
         * the measured container. It only preloads: no listener, no show.
         */
        fun preview(context: Context, positionId: String) {
            val dramaAParams = AdRequest()
            dramaAParams.context = context
            dramaAParams.positionId = positionId
            val width = if (UserGroupTestManager.instance.matchGroupTarget()) {
                ScreenUtils.getScreenWidth()
            } else {
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            }

            val container = FrameLayout(context)
            container.left = 0
            container.right = width
            container.top = 0
            container.bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()

            dramaAParams.container = container

            val dramaA = AdLoader4(dramaAParams)
            dramaA.preloadIfEnabled()
        }

        /**
         * No activity is opened and no container is set. Callbacks reach the given listener
         * through DirectAdListener, and aListenerAdapter is left unchanged.
         */
        private fun startDirect(context: Context, positionId: String, listener: AdListenerAdapter?) {
            val dramaAParams = AdRequest()
            dramaAParams.context = context
            dramaAParams.positionId = positionId
            val dramaA = AdLoader4(dramaAParams)

            dramaA.setListener(DirectAdListener(listener, dramaA))

            if (listener is ListenerHolder) {
                (listener as ListenerHolder).drama = dramaA
            }

            dramaA.loadWithDefaultTimeout()
        }


        /**
         * 打开页面展示广告，点击背景不会关闭
         */
        fun startCancellable(context: Context, positionId: String, listener: AdListenerAdapter?) {
            // Placements in the label list skip the page entirely.
            if (TextConfig.getLabels().contains(positionId)) {
                // 列表中的广告位不打开页面，直接加载
                startDirect(context, positionId, listener)
            } else {
                // This must be stored before startActivity, because the new page reads it from its
                // callbacks.
                aListenerAdapter = listener

                val intent = Intent(context, CPOnSPage::class.java)
                intent.putExtra(POSITION_ID, positionId)
                intent.putExtra(CANNOT_CANCEL, true)
                context.startActivity(intent)
                // The transition override is applied to the activity behind the context. If no
                // activity is found, the call returns null and the override is skipped.
                ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
            }
        }


        /**
         * 打开页面展示广告，点击背景可关闭
         */
        fun startPlain(context: Context, positionId: String, listener: AdListenerAdapter?) {
            if (TextConfig.getLabels().contains(positionId)) {
                startDirect(context, positionId, listener)
            } else {
                aListenerAdapter = listener

                val intent = Intent(context, CPOnSPage::class.java)
                intent.putExtra(POSITION_ID, positionId)
                intent.putExtra(CANNOT_CANCEL, false)
                context.startActivity(intent)
                ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
            }
        }

        /**
         * 打开页面展示广告，视频播放结束后自动关闭
         */
        fun startAutoClose(context: Context, positionId: String, listener: AdListenerAdapter?) {
            if (TextConfig.getLabels().contains(positionId)) {
                startDirect(context, positionId, listener)
            } else {
                aListenerAdapter = listener

                val intent = Intent(context, CPOnSPage::class.java)
                intent.putExtra(POSITION_ID, positionId)
                intent.putExtra(CANNOT_CANCEL, false)
                // Only this entry sets AUTO_CLOSE, so the other launches read it as false.
                intent.putExtra(AUTO_CLOSE, true)
                context.startActivity(intent)
                ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Callers subclass this to receive the AdLoader4 through drama before loading starts, on both
     * the page path and the direct path.
     */
    open class ListenerHolder : AdListenerAdapter() {
        var drama: AdLoader4? = null
    }
}

/**
 * Passes each callback unchanged to inner, except onAdShown. That one displays the ad on the
 * current top activity and is not forwarded.
 */
private class DirectAdListener(
    private val inner: AdListenerAdapter?,
    private val loader: AdLoader4
) : AdListenerAdapter() {
    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        inner?.onAdFailed(message)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        inner?.onAdLoaded()
    }

    override fun onAdShown() {
        super.onAdShown()
        // When there is no top activity, the ad is not shown.
        ActivityUtils.getTopActivity()?.let { loader.show(it) }
    }

    override fun onAdError(dramaError: CodeNamePair?) {
        super.onAdError(dramaError)
        inner?.onAdError(dramaError)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        inner?.onAdClosed()
    }

    override fun onAdVideoFinished() {
        super.onAdVideoFinished()
        inner?.onAdVideoFinished()
    }
}
