/*
 * Shows one web page in a full-screen WebView with JavaScript on. The back key walks the page's
 * history before it closes the activity.
 */
package com.dalmevio.chow.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page an action opens: extra "uri" is loaded, extra "title" shown as the screen's title.
 */
public class WapActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Setting a plain WebViewClient keeps followed links inside this view instead of handing
        // them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String uri = getIntent().getStringExtra("uri");
        // A null URI leaves the view blank.
        if (uri != null) {
            webView.loadUrl(uri);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while history exists; only then does it leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
