/*
 * Builds a WebView in code, turns on JavaScript, and exposes a WebViewJS bound to this activity
 * and view under the name android. It then loads the url from the intent.
 */
package com.velnotix.bubu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.velnotix.bubu.components.WebViewJS;

/**
 * Shows the page of the "url" extra with the H5 bridge WebViewJS as window.android.
 */
public class WebViewActivity extends Activity {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl so that the loaded page can already see the interface.
        webView.addJavascriptInterface(new WebViewJS(this, webView), "android");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
