/*
 * Extends the dsbridge DWebView with JavaScript, DOM storage and wide-viewport settings, and
 * installs one WebViewClient that forwards page start, page finish and main-frame errors. Two
 * listeners share these events: the Runnable from setOnPageFinished, then the
 * QuanWebView.WebViewCallback. The loadFailed flag is set by a main-frame error and cleared when
 * loadUrl starts the next real page, so isLoadFailed tells whether the latest page failed.
 */
package com.syvetor.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wendu.dsbridge.DWebView;

/**
 * The app's web view: a JS-bridge web view with JavaScript and DOM storage on, that remembers
 * whether its last page failed to load.
 */
public class BaseWebView extends DWebView {

    private boolean loadFailed;
    private Runnable onPageFinished;
    private QuanWebView.WebViewCallback webViewCallback;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this, so views built in code and views inflated from XML get the same
     * settings and client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This client carries the failure flag and both listeners. A later setWebViewClient call
        // on this view would replace it and stop all three.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webViewCallback != null) {
                    webViewCallback.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The internal Runnable runs before the external callback on each page finish.
                if (onPageFinished != null) {
                    onPageFinished.run();
                }
                if (webViewCallback != null) {
                    webViewCallback.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count, so a failed image or script leaves the page marked
                // as loaded. A null request is treated as the main frame.
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                    if (webViewCallback != null) {
                        webViewCallback.onReceivedError(view);
                    }
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // A javascript: URL runs script in the current page without replacing it, so it leaves the
        // failure flag as it was.
        if (url != null && !url.startsWith("javascript:")) {
            loadFailed = false;
        }
        super.loadUrl(url);
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setOnPageFinished(Runnable onPageFinished) {
        this.onPageFinished = onPageFinished;
    }

    public void setWebViewCallback(QuanWebView.WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }
}
