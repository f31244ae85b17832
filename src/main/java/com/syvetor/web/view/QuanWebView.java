/*
 * Combines a BaseWebView inside a pull-to-refresh layout with a loading spinner, a title bar fed
 * by page titles, and a back button, all inflated from basis_quan_web_view. loadUrl shows the
 * spinner when enabled and starts the load, and BaseWebView's page-finished Runnable hides it
 * again. Both the title bar's back button and the hosts go through onBackPressed, which steps back
 * in the page history and reports whether it did. The web view callback is only forwarded and the
 * touch-area receiver only stored, for hosts to use.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.basis.R;

import unnamed.BoolCallback;
import unnamed.DisableTouchAreaReceiver;

/**
 * The app's H5 container: a {@link BaseWebView} under an optional title bar, with an optional
 * loading spinner and pull-to-refresh.
 */
public class QuanWebView extends FrameLayout {

    /** Hears the page's loading; each method is optional. */
    public interface WebViewCallback {
        /**
         * The default bodies let a listener override only the events it needs.
         */
        default void onPageStarted(WebView view, String url) {
        }

        default void onPageFinished(WebView view, String url) {
        }

        default void onReceivedError(WebView view) {
        }
    }

    /**
     * Every view field is looked up in the inflated layout, and the constructor uses them without
     * null checks, so each id must exist there.
     */
    private final BaseWebView webView;
    private final SwipeRefreshLayout refreshLayout;
    private final ProgressBar loadingView;
    private final View titleBar;
    private final TextView titleTv;
    /**
     * The spinner shows on every loadUrl until setShowLoading(false) is called.
     */
    private boolean showLoading = true;
    private DisableTouchAreaReceiver touchAreaReceiver;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.basis_quan_web_view, this);
        webView = findViewById(R.id.basis_quan_web);
        refreshLayout = findViewById(R.id.basis_quan_refresh);
        loadingView = findViewById(R.id.basis_quan_loading);
        titleBar = findViewById(R.id.basis_quan_title_bar);
        titleTv = findViewById(R.id.basis_quan_title_tv);
        // The title bar's back button passes no callback, so nothing hears whether a history step
        // happened.
        findViewById(R.id.basis_quan_back_iv).setOnClickListener(v -> onBackPressed(null));
        refreshLayout.setOnRefreshListener(() -> {
            // A pull reloads the page and ends the refresh animation at once, not when the reload
            // finishes. The reload does not go through loadUrl, so the spinner stays hidden.
            webView.reload();
            refreshLayout.setRefreshing(false);
        });
        webView.setOnPageFinished(() -> loadingView.setVisibility(View.GONE));
        // The chrome client copies each page title into the title bar text.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTv.setText(title);
            }
        });
    }

    /**
     * Loads the page.
     *
     * @param clearHistory forget the pages visited before
     */
    public void loadUrl(String url, boolean clearHistory) {
        // A null or empty url is ignored, leaving the current page and the spinner unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        webView.loadUrl(url);
        if (clearHistory) {
            webView.clearHistory();
        }
    }

    public void setWebViewCallback(WebViewCallback callback) {
        webView.setWebViewCallback(callback);
    }

    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    /** Where the page's touch areas and back-key wishes go (the owner argument is not used). */
    public void setTouchAreaReceiver(Object owner, DisableTouchAreaReceiver receiver) {
        this.touchAreaReceiver = receiver;
    }

    public DisableTouchAreaReceiver getTouchAreaReceiver() {
        return touchAreaReceiver;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Turning loading off also hides a spinner that is already showing. Turning it back on
        // only takes effect at the next loadUrl.
        if (!showLoading) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setShowTitleBar(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Goes back in the page's history if it can; tells {@code callback} whether it did. */
    public void onBackPressed(BoolCallback<Boolean> callback) {
        // canGoBack is checked first, so goBack runs only when there is an earlier page. With a
        // null callback the step back still happens.
        boolean handled = webView.canGoBack();
        if (handled) {
            webView.goBack();
        }
        if (callback != null) {
            callback.onResult(handled);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isLoadFailed() {
        return webView.isLoadFailed();
    }
}
