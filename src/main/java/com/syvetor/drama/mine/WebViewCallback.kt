package com.syvetor.drama.mine

import android.webkit.WebView
import com.syvetor.web.view.QuanWebView

/** The "me" tab's page has loaded: the callbacks waiting for the tab run. */
class WebViewCallback : QuanWebView.WebViewCallback {
    override fun onPageFinished(view: WebView?, url: String?) {
        DramaMineFragment.notifyFragmentLoadFinish()
    }
}
