/*
 * Shows one web page in a WebView under a CommonActionBar. onCreate reads a title and an address
 * from intent extras, enables JavaScript and DOM storage, and loads the address. Back navigation
 * walks the page history before closing, and onDestroy releases the WebView.
 */
package com.talratra.guang.pack.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CommonActionBar;

import unnamed.StringDecoder;

/**
 * The ad core's web page: shows the page whose address the route handed in, under a title bar.
 */
public class YGSdkWebActivity extends Activity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_sdk_activity_web);
        CommonActionBar actionBar = findViewById(R.id.yg_web_action_bar);
        webView = findViewById(R.id.yg_web_view);
        // The bar's back button goes through onBackPressed, so it steps back through the page
        // history just like the system back key.
        actionBar.setBackButtonOnClickListener(v -> onBackPressed());
        String title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actionBar.setTitle(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a null or empty address nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed once the page
        // closes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
