package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow2
import org.json.JSONObject

/**
 * The app's floating H5 (rewards / withdraw page over the drama screens): one [FloatWindow2]
 * shown on the current activity, and the commands sent to its page.
 */
class DramaCommonWebView private constructor() {

    companion object {
        private val holder: DramaCommonWebView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = holder
    }

    private val window = FloatWindow2()

    /** Remembers the host activity of the main screen. */
    fun attach(activity: Activity) {
        window.rememberActivity(activity)
    }

    /** Shows the floating page on the activity. */
    fun show(activity: Activity) {
        window.show(activity)
    }

    /** Takes the floating page away and frees its web view. */
    fun hide() {
        window.hide()
    }

    /** Reloads the page's data. */
    fun refresh() {
        window.refreshPage()
    }

    /** Reloads the page so that its next showing is fresh. */
    fun preloadUrl(url: String?) {
        window.refreshPage()
    }

    fun onPageChanged(activity: Activity, pageName: String) {
        window.onPageChange(activity, pageName)
    }

    /** Sends an action to the page: action type, data type and the drama it is about. */
    fun sendCommand(actionType: Int, dataType: Int, dramaId: Any?) {
        window.sendEvent(actionType, dataType, dramaId?.toString() ?: "")
    }

    /** Hands data to the page shown on the activity (null: just tell it it is shown). */
    fun handle(activity: Activity, data: JSONObject?) {
        window.sendToPage(activity, data)
    }

    /** Tells the page the player's state. */
    fun updateState(state: String) {
        window.onPlayStatusChanged(state)
    }

    /** True when the floating page is open and took the back key. */
    fun isWebOpen(): Boolean = window.goBack()

    /** Closes the open activities of that simple class name. */
    fun finishActivity(simpleName: String) {
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.javaClass.simpleName == simpleName && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
