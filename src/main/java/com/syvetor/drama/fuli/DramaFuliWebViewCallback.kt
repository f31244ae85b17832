package com.syvetor.drama.fuli

import android.webkit.WebView
import com.syvetor.web.view.QuanWebView

/** The rewards tab's page has loaded: the callbacks waiting for the tab run. */
class DramaFuliWebViewCallback : QuanWebView.WebViewCallback {
    override fun onPageFinished(view: WebView?, url: String?) {
        DramaFuliFragment.onFragmentLoadFinish()
    }
}
