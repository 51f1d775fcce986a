/*
 * Shows the URL from the launch intent in a JavaScript-enabled WebView. The open page is published
 * through the static activity field, so pay-result handling outside it can reload or close it.
 * sdkCallBack is a static slot for the payer's callback.
 */
package com.quavizo.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5页面：用WebView显示启动时传入的url
 */
public class H5WebActivity extends Activity {
    public static final String EXTRA_URL = "url";

    /**
     * 支付回调（PayCallBack），为空时是悬浮球支付
     */
    public static Object sdkCallBack;
    /**
     * 当前打开的H5页面
     */
    public static H5WebActivity activity;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before loading, so outside code can reach the page as soon as it exists.
        activity = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * The tests show a successful buoy payment for the cached order reloading the page through
     * this method.
     */
    public void reload() {
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer page opened in the meantime keeps its
        // reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
