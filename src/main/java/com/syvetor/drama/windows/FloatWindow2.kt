/*
 * Keeps one shared DramaOverallWebView overlay and moves it from Activity to Activity. show()
 * creates or reloads it once DataCenter accepts the user mode. pauseAndScheduleShow then detaches
 * it from the old screen, and showWebViewOn attaches it to the new Activity's content root 10 ms
 * later with a fade-in. Page changes reach the web page only through reportPageChange; requests
 * that arrive during a switch or before any page is recorded wait in pendingCallbacks until
 * showWebViewOn finishes. The remaining methods push scripts into the inner web view with loadUrl,
 * and hide() resets state so show() can start over.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppHolder
import unnamed.BannerActivityCallbacks
import unnamed.BoolCallback
import unnamed.MainThreadHelper
import unnamed.PlayStatusEvent
import unnamed.StringDecoder
import unnamed.WebActionHandler
import unnamed.WebViewHelper2
import unnamed.ViewUtils

class FloatWindow2 : WebActionHandler {

    /**
     * The single overlay instance; it is null before the first show() and again after hide().
     */
    private var webView: DramaOverallWebView? = null

    /**
     * Set by rememberActivity; showWebViewOn calls onPageChange only when the new Activity's
     * simple class name differs from this value.
     */
    private var lastActivityName: String? = null

    /** Activity 生命周期回调 */
    private val lifecycleCallbacks by lazy { BannerActivityCallbacks(this) }

    /**
     * Keeps lifecycleCallbacks from being registered twice; hide() clears it after unregistering.
     */
    private var lifecycleRegistered = false

    /**
     * Holds the localClassName of each Activity the overlay was attached to, for hasVisited;
     * hide() does not clear it.
     */
    private val visitedActivities = mutableSetOf<String>()

    /**
     * Holds the localClassName of the Activity that last received the overlay, or is empty before
     * the first attach and after hide().
     */
    private var currentPage: String = ""

    /**
     * Stays true from the moment pauseAndScheduleShow claims a switch until showWebViewOn ends it;
     * onPageChange queues reports while it is set.
     */
    private val switchInProgress = AtomicBoolean(false)

    private val pendingCallbacks = CopyOnWriteArrayList<() -> Unit>()

    /**
     * The first page-name delivery after a reset waits 200 ms and then clears this flag, so later
     * deliveries go out at once; hide() sets it back to true.
     */
    private var readyToShow = true

    /** 延迟显示使用的 Handler */
    private val mainHandler by lazy { createShowHandler() }

    /** 创建绑定到主线程的 Handler 实例 */
    private fun createShowHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /** 切页前先暂停旧页面并延迟显示新页面 */
    private fun pauseAndScheduleShow(activity: Activity) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        // Only the caller that wins compareAndSet proceeds, so another show request that arrives
        // before showWebViewOn runs does nothing.
        if (switchInProgress.compareAndSet(false, true)) {
            val preWebView = webView
            if (preWebView != null) {
                val root = activity.findViewById<View>(android.R.id.content)
                // The overlay already sits in this Activity's content root, so the flag is
                // released and no show is scheduled.
                if (root is ViewGroup && preWebView.parent == root) {
                    switchInProgress.set(false)
                    return
                }
                // The inner web view is paused while detached, and showWebViewOn resumes it after
                // re-adding it.
                ViewUtils.removeFromParent(webView)
                preWebView.webView1?.onPause()
            }

            // 清除旧任务后延迟 10ms 显示
            mainHandler.removeCallbacksAndMessages(null)
            // showWebViewOn lives in the companion object, so it receives this instance to reach
            // the window's private state.
            mainHandler.postDelayed({ showWebViewOn(activity, this) }, 10)
        }
    }

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 将 WebView 添加到目标 Activity 并以渐变动画显示 */
        private fun showWebViewOn(activity: Activity, window: FloatWindow2) {
            // Runs on the main looper. If the content root is a ViewGroup and an overlay exists,
            // it is added with back press disabled, resumed and faded in. The bookkeeping below
            // runs in every case.
            val root = activity.findViewById<View>(android.R.id.content)
            if (root is ViewGroup) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (window.webView != null) {
                    window.webView?.backPressEnabled = false
                    window.webView?.let { root.addView(it) }
                    window.webView?.webView1?.onResume()

                    // 重置动画状态
                    window.webView?.animate()?.cancel()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // After any running fade is cancelled, alpha is forced to 0 so the new
                    // animation always starts from fully transparent.
                    window.webView?.alpha = 0f
                    window.webView?.animate()?.cancel()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    window.webView?.animate()?.alpha(1f)?.start()
                }
            }

            // currentPage must be set before onPageChange runs, because onPageChange queues while
            // it is empty and reportPageChange acts only when it matches the Activity.
            window.currentPage = activity.localClassName

            // This check compares simple class names, while currentPage and visitedActivities use
            // localClassName.
            if (activity::class.simpleName != window.lastActivityName) {
                val className = activity::class.java.simpleName
                window.onPageChange(activity, className)
            }

            window.visitedActivities.add(activity.localClassName)
            // The flag is cleared before the queue drains, so page changes raised after this point
            // report directly instead of being queued.
            window.switchInProgress.set(false)

            // 执行暂存的回调
            window.runPendingCallbacks()
        }
    }

    /** 拼接页面日志文本，不做输出 */
    private fun logPageEvent(message: String, data: JSONObject = JSONObject()) {
        message + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(data.toJSONString())
    }

    /** 判断传入的 Activity 是否与当前记录的页面一致 */
    private fun isCurrentPage(activity: Activity): Boolean {
        // For example, once the overlay has moved from A to B, any request that still refers to A
        // is dropped here.
        return currentPage == activity.localClassName
    }

    /** 当前页匹配时设置回调，回调结果为 true 时向页面发送页面名 */
    private fun reportPageChange(activity: Activity, pageName: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.webView1
        if (!isCurrentPage(activity)) return
        // Nothing is sent yet; the page name goes out only when this callback is later invoked
        // with true. Each call replaces the earlier callback, so only the latest page name is
        // delivered.
        webView?.backPressCallback = object : BoolCallback<Boolean> {
            override fun onResult(t: Boolean?) {
                if (t == true) {
                    // Two true results that arrive within 200 ms both post a delayed send, because
                    // the flag flips only when the post runs.
                    if (readyToShow) {
                        MainThreadHelper.postDelayed({
                            sendMessage(pageName)
                            readyToShow = false
                        }, 200)
                    } else {
                        sendMessage(pageName)
                    }
                }
            }
        }
    }

    /** 执行暂存的回调逻辑，消化积压的页面切换请求 */
    private fun runPendingCallbacks() {
        // Callbacks run in the order they were queued, and then the list is emptied.
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { it.invoke() }
            pendingCallbacks.clear()
        }
    }

    override fun show(activity: Activity) {
        // If containsSubstring rejects the user mode given to the callback, show() does nothing at
        // all.
        DataCenter.getInstance().getUserMode {
            // 检查用户模式
            val containsSubstring = DataCenter.getInstance().containsSubstring(it)
            if (containsSubstring) {
                // 切到主线程执行
                ComponentManager.getInstance().getMainService().execute {
                    // The Activity may be gone by the time the main-service task runs, so the task
                    // stops here.
                    if (activity.isDestroyed) return@execute
                    // The first call builds the overlay with this Activity as its context; later
                    // calls reuse it and reload its content.
                    if (webView == null) {
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reload()
                    }
                    pauseAndScheduleShow(activity)

                    // 注册 Activity 生命周期监听器
                    if (lifecycleRegistered.not()) {
                        lifecycleRegistered = true
                        AppHolder.getApplication()?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    }
                }
            }
        }
    }


    override fun onPageShow(activity: Activity) {
        // Passing null data selects the fixed, argument-free script in sendToPage.
        sendToPage(activity, null)
    }


    override fun rememberActivity(activity: Activity) {
        lastActivityName = activity::class.simpleName
    }


    override fun hide() {
        // Detaches, destroys and drops the overlay, and resets currentPage and readyToShow to
        // their initial values; lastActivityName and visitedActivities are kept.
        webView?.let { ViewUtils.removeFromParent(it) }
        webView?.webView1?.destroy()
        webView = null
        currentPage = ""
        readyToShow = true
        lifecycleRegistered = false
        AppHolder.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    override fun goBack(): Boolean {
        // Returns false unless backPressEnabled is true and the inner web view exists. A true
        // result means only that the script was handed to the page.
        if ((webView?.backPressEnabled != true) || webView?.webView1 == null) return false
        try {
            WebViewHelper2.evaluateJs(
                webView!!.webView1 as BaseWebView,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return true
        } catch (_: Exception) {
            // Any failure counts as not handled, so the caller can fall back to its own back
            // behaviour.
            return false
        }
    }


    override fun refreshPage() {
        // Every method that sends a script returns silently when there is no inner web view, such
        // as before show() or after hide().
        val view = webView?.webView1 ?: return
        try {
            val script = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            view.loadUrl(script)
            // The same view and script are also passed to the analytics helper.
            SensorsDataAutoTrackHelper.loadUrl2(view, script)
            logPageEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun sendEvent(actionType: Int, dataType: Int, value: String) {
        val view = webView?.webView1 ?: return
        try {
            // The fastjson object carries dataType, value and actionType, and its JSON text is
            // placed between a fixed prefix and suffix.
            val args = JSONObject()
            args[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = dataType
            args[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = value
            args[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = actionType

            val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + args +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            view.loadUrl(script)
            SensorsDataAutoTrackHelper.loadUrl2(view, script)
            discardLog(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + args +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun sendToPage(activity: Activity, data: org.json.JSONObject?) {
        // Data meant for an Activity that is no longer the current page is dropped.
        if (!isCurrentPage(activity)) return
        val view = webView?.webView1 ?: return
        // With null data the fixed script is used; otherwise the data's JSON text is wrapped
        // between a fixed prefix and suffix.
        val script = if (data == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        try {
            view.loadUrl(script)
            SensorsDataAutoTrackHelper.loadUrl2(view, script)
            logPageEvent(script)
        } catch (e: JSONException) {
        }
    }


    override fun sendMessage(message: String) {
        val view = webView?.webView1 ?: return
        try {
            val payload = JSONObject()
            payload[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = message
            // The payload's JSON text is followed by a closing parenthesis to complete the call.
            val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + payload + ")"
            view.loadUrl(script)
            SensorsDataAutoTrackHelper.loadUrl2(view, script)
            logPageEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /** 空实现的日志方法 */
    private fun discardLog(action: String) {}


    override fun onPlayStatusChanged(status: String) {
        // Two specific status strings map to PlayStatusEvent 0 and 1. Each is posted only while
        // currentPage contains DramaPlayActivity's simple name, and any other status is ignored.
        if (status == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            if (DramaPlayActivity::class.simpleName?.let { currentPage.contains(it) } == true) {
                EventBus.getDefault().post(PlayStatusEvent(0))
            }
        } else if (status == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            if (DramaPlayActivity::class.simpleName?.let { currentPage.contains(it) } == true) {
                EventBus.getDefault().post(PlayStatusEvent(1))
            }
        }
    }


    override fun hasVisited(activity: Activity): Boolean {
        return visitedActivities.contains(activity.localClassName)
    }


    override fun onPageChange(activity: Activity, pageName: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + switchInProgress.get() +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage
        // If no page is recorded yet or a switch is running, the report is queued for
        // runPendingCallbacks; otherwise it is made right away.
        val hasCurrentPage = currentPage.isNotEmpty()
        val switchIsInProgress = switchInProgress.get()
        if (hasCurrentPage.not() || switchIsInProgress) {
            // 尚无当前页或正在切页，先暂存
            pendingCallbacks.add {
                reportPageChange(activity, pageName)
            }
        } else {
            reportPageChange(activity, pageName)
        }
    }
}
