/*
 * Hosts a full-size QuanWebView page that decides which touches reach it and whether back presses
 * are enabled. One receiver object takes the page's touch-area list and back-press flag. It is
 * registered with QuanWebView and with the DramaWebInterface exposed through the DWebView JS
 * bridge. dispatchTouchEvent checks each ACTION_DOWN against the stored areas, and the whole
 * gesture follows that result. The page loads once in init and reloads only after a failed load.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import wendu.dsbridge.DWebView
import unnamed.BoolCallback
import unnamed.DebugConfig
import unnamed.DisableTouchAreaReceiver
import unnamed.DisplayHelper
import unnamed.InjectJsContainer
import unnamed.StringDecoder

class DramaOverallWebView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : FrameLayout(ctx, attrs) {
    private var webView: QuanWebView? = null
    var backPressEnabled: Boolean = false
    private var disableTouchAreas: List<DisableTouchAreaBean>? = null
    /**
     * Starts false, so no touch reaches the page until it sends an area that contains the press.
     */
    private var touchAllowed = false

    init {
        inflate(ctx, R.layout.gz_drama_overall_web, this)
        webView = findViewById<QuanWebView>(R.id.quan_web_view)
        webView!!.enablePullToRefresh(false)
        // The same object serves QuanWebView and the JS interface, so both paths update the same
        // fields.
        val touchAreaReceiver = object : DisableTouchAreaReceiver, InjectJsContainer {
            override fun enableOnBackPressed(enable: Boolean) {
                backPressEnabled = enable
            }

            override fun onDisableTouchAreas(disableTouchAreas: List<DisableTouchAreaBean>) {
                this@DramaOverallWebView.disableTouchAreas = disableTouchAreas
            }
        }
        webView!!.setTouchAreaReceiver(null, touchAreaReceiver)
        // the page's JS bridge: the app's interface, reporting touch areas and back handling to this view
        (webView!!.getWebView() as? DWebView)?.let { bridgeView ->
            val webInterface = DramaWebInterface()
            webInterface.onCreate(bridgeView, touchAreaReceiver)
            bridgeView.addJavascriptObject(webInterface, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        webView!!.setShowLoading(false)
        webView!!.setShowTitleBar(false)
        // Runs only after loading UI and title bar are switched off, so the first load already
        // uses that setup.
        loadUrl(webView)
    }

    var backPressCallback: BoolCallback<Boolean>? = null
        set(callback) {
            field = callback
            // The callback is handed to the web view at assignment; assigning null is stored but
            // not forwarded.
            callback?.let { webView?.onBackPressed(it) }
        }

    val webView1: WebView?
        get() = webView?.getWebView()

    fun reload() {
        // No-op unless the previous load failed.
        if (webView == null || !webView!!.isLoadFailed()) return
        loadUrl(webView)
    }

    private fun loadUrl(webView: QuanWebView?) {
        if (DebugConfig.isDebug()) {
            val url: String = DramaDebug.getFloatWindowUrl()
            // A non-empty debug URL wins; an empty one falls back to the default route.
            if (url.length > 0) {
                webView?.loadUrl(url, true)
                return
            }
        }

        webView?.loadUrl(DramaRouterPath.getDefaultUrl(), true)
    }

    // Marks the touch as allowed when it falls inside one of the areas sent by the page.
    private fun checkTouchArea(x: Float, y: Float) {
        // With no list yet, touchAllowed keeps its last value.
        if (disableTouchAreas == null) return
        touchAllowed = false
        for (bean in disableTouchAreas!!) {
            // Areas arrive in dp and are compared with raw screen pixels. At density 2, x=10 and
            // w=100 give left 20 px and right 220 px.
            val left: Float = DisplayHelper.dpToPx(bean.x.toFloat()).toFloat()
            val right: Float = left + DisplayHelper.dpToPx(bean.w.toFloat())
            val top: Float = DisplayHelper.dpToPx(bean.y.toFloat()).toFloat()
            val bottom: Float = top + DisplayHelper.dpToPx(bean.h.toFloat())
            val bound =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
            // Strict bounds, so a press exactly on an edge is outside.
            if (x > left && x < right && y > top && y < bottom) {
                val area =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                touchAllowed = true
                break
            }
        }
    }

    // Only gestures that start inside an allowed area are passed on to the children.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        // Only the initial press is tested; later moves and the release reuse its result.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            checkTouchArea(x, y)
        }
        if (touchAllowed) {
            return super.dispatchTouchEvent(ev)
        }
        // Returning false on ACTION_DOWN means Android sends no further events of that gesture to
        // this view.
        return false
    }

    companion object {
        private val TAG: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
